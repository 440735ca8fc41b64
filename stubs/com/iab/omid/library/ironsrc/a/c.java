package com.iab.omid.library.ironsrc.a;

/** Stand-in for the Open Measurement SDK (not in the tree): hears the device volume. */
public interface c {
    void a(float deviceVolume);
}
