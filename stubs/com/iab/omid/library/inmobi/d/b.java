package com.iab.omid.library.inmobi.d;

/** Stand-in for the Open Measurement SDK (not in the tree): JSON helpers of the tree walk, as in the other vendor's copy. */
public class b extends com.iab.omid.library.ironsrc.d.b {
}
