package k.o;

import android.content.Context;

/** Stand-in for the support library's multidex installer: one dex file needs no install. */
public class a {
    public static void f(Context context) {
    }
}
