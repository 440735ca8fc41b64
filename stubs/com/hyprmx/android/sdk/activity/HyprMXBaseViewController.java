package com.hyprmx.android.sdk.activity;

/** Stand-in for the outside ad SDK of the app/mraid, placement and initialization fragments (not in the tree): the controller of an ad screen. */
public class HyprMXBaseViewController {
    /** How the last secondary window was closed: true by back, false otherwise; null while none was. */
    public Boolean newWindowClosedByBack;

    public void closeNewWindow(boolean byBack) {
        newWindowClosedByBack = byBack;
    }
}
