package com.hyprmx.android.sdk.placement;

/** Stand-in for the outside ad SDK of the app/mraid, placement and initialization fragments (not in the tree): a placement the app shows ads in. */
public interface Placement {
    String getName();

    PlacementType getType();

    boolean isAdAvailable();

    void loadAd();

    void showAd();

    Placement setPlacementListener(PlacementListener listener);
}
