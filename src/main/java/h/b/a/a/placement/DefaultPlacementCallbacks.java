/*
 * Placement callbacks that ignore load and show requests: each method throws only when the
 * placement name is null and otherwise returns without doing anything.
 */
package h.b.a.a.placement;

import kotlin.jvm.internal.Intrinsics;

/**
 * Default implementation of [PlacementCallbacks] that does nothing.
 */
public final class DefaultPlacementCallbacks implements PlacementImpl.PlacementCallbacks {
    public void onLoadRequested(String placementName) {
        if (placementName == null) {
            Intrinsics.checkNotNullParameter(placementName, "placementName");
            throw null;
        }
    }

    public void onShowRequested(String placementName) {
        if (placementName == null) {
            Intrinsics.checkNotNullParameter(placementName, "placementName");
            throw null;
        }
    }
}
