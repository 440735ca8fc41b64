package ad.web;

import android.content.Context;

/** Stand-in for the outside web and video ad SDK (not in the tree): the debug switch and one-time setup. */
public class Util {
    public static boolean debugEnabled;
    public static Context context;

    public static void setup(Context appContext) {
        context = appContext;
    }
}
