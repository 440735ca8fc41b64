/*
 * Holds one ad placement's name, type, listener and availability flag, and routes load and show
 * requests. For a valid type, loadAd and showAd pass the name to the PlacementCallbacks given at
 * construction. For PlacementType.INVALID they report failure to the listener instead and never
 * reach the callbacks. setType can change the type after construction, which changes the path that
 * later calls take.
 */
package h.b.a.a.placement;

import com.hyprmx.android.sdk.core.HyprMXErrors;
import com.hyprmx.android.sdk.placement.Placement;
import com.hyprmx.android.sdk.placement.PlacementListener;
import com.hyprmx.android.sdk.placement.PlacementType;
import com.hyprmx.android.sdk.utility.HyprMXLog;

import kotlin.jvm.internal.Intrinsics;

/**
 * The implementation of [Placement].
 */
public final class PlacementImpl implements Placement {
    /**
     * Volatile so that a read on any thread sees the latest written value.
     */
    public volatile boolean adAvailable;
    public PlacementCallbacks callbacks;
    public PlacementListener listener;
    public PlacementType type;
    public final String name;

    /**
     * Callback for cases when the [Placement] needs to show or load an ad.
     */
    public interface PlacementCallbacks {
        void onLoadRequested(String placementName);

        void onShowRequested(String placementName);
    }

    /**
     * Only the type is checked. A null callbacks or name is accepted here, but for a valid type it
     * makes loadAd and showAd throw.
     */
    public PlacementImpl(PlacementCallbacks placementCallbacks, PlacementType placementType, String name) {
        if (placementType == null) {
            Intrinsics.checkNotNullParameter(placementType, "type");
            throw null;
        }
        this.callbacks = placementCallbacks;
        this.type = placementType;
        this.name = name;
    }

    /**
     * Returns the name of the [Placement].
     */
    public String getName() {
        return this.name;
    }

    /**
     * Returns the type for this placement.
     */
    public PlacementType getType() {
        return this.type;
    }

    /**
     * Returns whether an ad is available.
     */
    public boolean isAdAvailable() {
        return this.adAvailable;
    }

    public void loadAd() {
        // An invalid placement tells the listener, if one is set, that no ad is available, and
        // returns without making a load request.
        if (getType() == PlacementType.INVALID) {
            HyprMXLog.e("loadAd was called on an invalid placement!");
            PlacementListener placementListener = this.listener;
            if (placementListener != null) {
                placementListener.onAdNotAvailable(this);
                return;
            }
            return;
        }
        PlacementCallbacks placementCallbacks = this.callbacks;
        String placementName = this.name;
        if (placementName == null) {
            Intrinsics.throwJavaNpe();
            throw null;
        }
        placementCallbacks.onLoadRequested(placementName);
    }

    public Placement setPlacementListener(PlacementListener placementListener) {
        this.listener = placementListener;
        return this;
    }

    public void setType(PlacementType placementType) {
        if (placementType == null) {
            Intrinsics.checkNotNullParameter(placementType, "<set-?>");
            throw null;
        }
        this.type = placementType;
    }

    public void showAd() {
        // The three notifications run in a fixed order: started, display error with
        // PLACEMENT_DOES_NOT_EXIST, then closed with false. The listener is read again before each
        // one, so a listener swapped inside onAdStarted receives the later ones.
        if (getType() == PlacementType.INVALID) {
            HyprMXLog.e("showAd called on an invalid placement!");
            PlacementListener placementListener = this.listener;
            if (placementListener != null) {
                placementListener.onAdStarted(this);
            }
            PlacementListener placementListener2 = this.listener;
            if (placementListener2 != null) {
                placementListener2.onAdDisplayError(this, HyprMXErrors.PLACEMENT_DOES_NOT_EXIST);
            }
            PlacementListener placementListener3 = this.listener;
            if (placementListener3 != null) {
                placementListener3.onAdClosed(this, false);
                return;
            }
            return;
        }
        // For a valid type the show request goes to the callbacks; with DefaultPlacementCallbacks
        // nothing further happens.
        PlacementCallbacks placementCallbacks = this.callbacks;
        String placementName = this.name;
        if (placementName == null) {
            Intrinsics.throwJavaNpe();
            throw null;
        }
        placementCallbacks.onShowRequested(placementName);
    }
}
