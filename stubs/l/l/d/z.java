package l.l.d;

/** Stand-in for the outside ad-mediation SDK (not in the tree): banner size */
public class z {
    public static final z d = new z();
}
