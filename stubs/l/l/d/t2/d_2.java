package l.l.d.t2;

/** Stand-in for the outside ad-mediation SDK (not in the tree): log tags */
public class d_2 {
    public enum a { API }
}
