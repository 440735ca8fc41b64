package l.l.d.q2;

import l.l.c.b;

/** Stand-in for the outside ad-mediation SDK (not in the tree): session event reporter; sends nothing */
public class g_2 {
    private static final g_2 INSTANCE = new g_2();

    public static g_2 A() {
        return INSTANCE;
    }

    public void k(b event) {
    }
}
