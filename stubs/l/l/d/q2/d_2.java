package l.l.d.q2;

import l.l.c.b;

/** Stand-in for the outside ad-mediation SDK (not in the tree): interstitial event reporter; sends nothing */
public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 A() {
        return INSTANCE;
    }

    public void k(b event) {
    }
}
