package com.hyprmx.android.sdk.placement;

/** Stand-in for the outside ad SDK of the app/mraid, placement and initialization fragments (not in the tree): the kinds of placement. */
public enum PlacementType {
    INTERSTITIAL, REWARDED, BANNER, INVALID;

    /** The kind named, in any case; an unknown name is INVALID. */
    public static PlacementType fromString(String name) {
        for (PlacementType type : values())
            if (type.name().equalsIgnoreCase(name)) return type;
        return INVALID;
    }
}
