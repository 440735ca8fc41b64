package l.l.d.v2;

/** Stand-in for the outside ad-mediation SDK (not in the tree): a placement */
public class i_2 {
    public String b;
}
