package com.iab.omid.library.ironsrc.a;

/** Stand-in for the Open Measurement SDK (not in the tree): the settings the volume observer is built with. */
public class a {
}
