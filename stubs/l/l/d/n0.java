package l.l.d;

import l.l.d.v2.i_2;

/** Stand-in for the outside ad-mediation SDK (not in the tree): the interstitial adapter; never ready */
public class n0 {
    /** Placement holder. */
    public static class Placement {
        public i_2 f;
    }

    public i_2 r;
    public final Placement n = new Placement();

    public boolean j() {
        return false;
    }

    public void r() {
    }
}
