package l.j.a.a.c;

import android.app.Activity;

import l.l.d.t2.c;

/** Stand-in for the outside ad-mediation SDK (not in the tree): static helpers */
public class e_2 {
    public static boolean L0() {
        return false;
    }

    public static void D1(Activity activity) {
    }

    /** Would load the next interstitial; there is none to load. */
    public static void V0() {
    }

    public static c D(String message, String adUnit) {
        return new c(510, adUnit + ": " + message);
    }
}
