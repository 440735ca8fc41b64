package com.iab.omid.library.ironsrc.d;

import android.view.View;

/** Stand-in for the Open Measurement SDK (not in the tree): view helpers of the tree walk. */
public class f_2 {
    /** A view is measured while it is shown on screen. */
    public static boolean c(View view) {
        return view.isShown();
    }

    /** The view's place in z order. */
    public static float a(View view) {
        return view.getZ();
    }
}
