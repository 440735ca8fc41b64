package ad.web;

import android.content.Context;

/** Stand-in for the outside web and video ad SDK (not in the tree): its one-time setup. */
public class Util {
    public static Context context;

    public static void setup(Context appContext) {
        context = appContext;
    }
}
