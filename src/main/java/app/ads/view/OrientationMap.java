package app.ads.view;

public final class OrientationMap {
    // Case number for each orientation, indexed by its ordinal
    public static final int[] ORIENTATION_CASES = new int[h.b.a.a.d.a.k_2.values().length];

    static {
        // Constants not listed here map to 0; indexing by ordinal stays correct if the enum is
        // reordered.
        ORIENTATION_CASES[h.b.a.a.d.a.k_2.PORTRAIT.ordinal()] = 1;
        ORIENTATION_CASES[h.b.a.a.d.a.k_2.LANDSCAPE.ordinal()] = 2;
        ORIENTATION_CASES[h.b.a.a.d.a.k_2.ANY.ordinal()] = 3;
    }
}
