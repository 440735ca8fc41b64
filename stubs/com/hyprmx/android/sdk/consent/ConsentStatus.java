package com.hyprmx.android.sdk.consent;

/** Stand-in for the outside ad SDK of the app/mraid, placement and initialization fragments (not in the tree): the user's consent. */
public enum ConsentStatus { }
