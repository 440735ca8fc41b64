package com.hyprmx.android.sdk.assert_;

import android.os.Looper;

/** Stand-in for the outside ad SDK of the app/mraid, placement and initialization fragments (not in the tree): checks which thread the code runs on and fails on the wrong one. */
public class ThreadAssert {
    public void runningOnMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Not on the main thread");
    }

    public void runningOnBackgroundThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) throw new IllegalStateException("On the main thread");
    }
}
