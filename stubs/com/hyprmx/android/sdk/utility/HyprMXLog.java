package com.hyprmx.android.sdk.utility;

import android.content.Context;
import android.util.Log;

/** Stand-in for the outside ad SDK of the app/mraid, placement and initialization fragments (not in the tree): its log, written to the platform log. */
public class HyprMXLog {
    public static boolean allLoggingEnabled;

    public static void d(String message) {
        Log.d("AdSdk", message);
    }

    public static void i(String message) {
        Log.i("AdSdk", message);
    }

    public static void e(String message) {
        Log.e("AdSdk", message);
    }

    public static void setAllLoggingEnabled(Context context, boolean enabled) {
        allLoggingEnabled = enabled;
    }
}
