package androidx.multidex;

import android.content.Context;

/** Stand-in for the support library's multidex installer, which Maven Central serves only as an AAR: one dex file needs no install. */
public class MultiDex {
    public static void install(Context context) {
    }
}
