package com.hyprmx.android.sdk.core;

/** Stand-in for the outside ad SDK of the app/mraid, placement and initialization fragments (not in the tree): the errors of showing an ad. */
public enum HyprMXErrors { PLACEMENT_DOES_NOT_EXIST }
