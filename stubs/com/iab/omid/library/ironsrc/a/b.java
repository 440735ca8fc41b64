package com.iab.omid.library.ironsrc.a;

/** Stand-in for the Open Measurement SDK (not in the tree): makes the volume observer's settings. */
public class b {
    public a a() {
        return new a();
    }
}
