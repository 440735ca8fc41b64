package com.hyprmx.android.sdk.placement;

import com.hyprmx.android.sdk.core.HyprMXErrors;

/** Stand-in for the outside ad SDK of the app/mraid, placement and initialization fragments (not in the tree): the app's placement callbacks. */
public interface PlacementListener {
    void onAdAvailable(Placement placement);

    void onAdNotAvailable(Placement placement);

    void onAdExpired(Placement placement);

    void onAdStarted(Placement placement);

    void onAdDisplayError(Placement placement, HyprMXErrors error);

    void onAdClosed(Placement placement, boolean finished);
}
