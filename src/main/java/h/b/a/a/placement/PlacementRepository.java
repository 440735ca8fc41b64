package h.b.a.a.placement;

import com.hyprmx.android.sdk.placement.Placement;

import java.util.Set;

/**
 * A [PlacementRepository] holds the [Placement]s.
 */
public interface PlacementRepository {

    /**
     * The placements managed by this [PlacementRepository].
     */
    Set<PlacementImpl> getPlacements();

    /**
     * Registers a placementName together with its callbacks.
     */
    void registerPlacement(String placementName, PlacementImpl.PlacementCallbacks placementCallbacks);

    /**
     * Returns the [Placement] matching [placementName].
     */
    Placement getPlacement(String placementName);

    /**
     * Preloads an ad for the matching placementName.
     */
    void preloadPlacement(String placementName);
}
