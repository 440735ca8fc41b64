package l.l.d;

/** Stand-in for the outside ad-mediation SDK (not in the tree): device info holder */
public class f_2 {
    public static final f_2 b = new f_2();
    public String a_4;
}
