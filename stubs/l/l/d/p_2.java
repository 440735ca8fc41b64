package l.l.d;

import l.l.d.w2.k_2;

/** Stand-in for the outside ad-mediation SDK (not in the tree): demand-only listener holder */
public class p_2 {
    private static final p_2 INSTANCE = new p_2();
    public k_2 c;

    public static p_2 a() {
        return INSTANCE;
    }
}
