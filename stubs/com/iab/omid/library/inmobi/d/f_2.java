package com.iab.omid.library.inmobi.d;

/** Stand-in for the Open Measurement SDK (not in the tree): view helpers of the tree walk, as in the other vendor's copy. */
public class f_2 extends com.iab.omid.library.ironsrc.d.f_2 {
}
