package h.c.a.a.a.a;

import android.content.Context;

/** Stand-in for the outside ad SDK of the app/mraid, placement and initialization fragments (not in the tree): the Open Measurement SDK's activation. */
public class a {
    public static boolean active;

    public static void a(Context context) {
        if (context == null) throw new IllegalArgumentException("Application Context cannot be null");
        active = true;
    }
}
