package l.l.d;

import l.l.d.w2.k_2;

/** Stand-in for the outside ad-mediation SDK (not in the tree): interstitial listener holder */
public class h0 {
    private static final h0 INSTANCE = new h0();
    public k_2 a_4;

    public static h0 b() {
        return INSTANCE;
    }
}
