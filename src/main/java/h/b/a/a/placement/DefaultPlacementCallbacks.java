package h.b.a.a.placement;

import p.p.c.g_2;

/**
 * Default implementation of [PlacementCallbacks] that does nothing.
 */
public final class DefaultPlacementCallbacks implements PlacementImpl.PlacementCallbacks {
    /**
     * Does nothing beyond rejecting a null placement name. onShowRequested behaves the same way.
     */
    public void onLoadRequested(String placementName) {
        if (placementName == null) {
            g_2.g("placementName");
            throw null;
        }
    }

    public void onShowRequested(String placementName) {
        if (placementName == null) {
            g_2.g("placementName");
            throw null;
        }
    }
}
