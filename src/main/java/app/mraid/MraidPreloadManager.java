/*
 * Keeps the set of preloaded MRAID ads and drops ads that fail. PreloadedMraidAd casts its
 * listener to this class, so an ad that reaches a timeout or failAndClear must have a manager as
 * its listener. The ad's failAndClear first clears its own handler messages, then calls
 * removePreloadedAd here, then destroys itself. Lookups go through findByPlacementId, which scans
 * the same set that removals edit.
 */
package app.mraid;

import android.content.Context;

import app.webview.PowerSaveModeListener;

import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf;
import com.hyprmx.android.sdk.assert_.ThreadAssert;
import com.hyprmx.android.sdk.model.ParameterCollectorIf;
import com.hyprmx.android.sdk.utility.HyprMXLog;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Manages the life cycle of [PreloadedMraidAd] objects.
 */
public final class MraidPreloadManager implements PreloadedMraidAd.PreloadedMraidAdListener {
    public final Context appContext;
    public final ClientErrorControllerIf clientErrorController;
    public final Set<PreloadedMraidAd> mraidWebViews;

    public final ParameterCollectorIf parameterCollector;
    public final PowerSaveModeListener powerSaveModeListener;
    public final ThreadAssert threadAssert;

    /**
     * Only appContext, clientErrorController, powerSaveModeListener and threadAssert are checked;
     * parameterCollector is stored even when null. With the mask bit clear, a null set throws at
     * checkNotNull. A null checked argument throws before any field is assigned.
     */
    public MraidPreloadManager(Context appContext, Set set, ParameterCollectorIf parameterCollector,
            ClientErrorControllerIf clientErrorController, PowerSaveModeListener powerSaveModeListener,
            ThreadAssert threadAssert, int defaultsMask) {

        Set<PreloadedMraidAd> mraidWebViews;
        // Bit 2 of defaultsMask asks for a new empty set; without it the set passed in is used.
        if ((defaultsMask & 2) != 0) {
            mraidWebViews = new LinkedHashSet<>();
        } else {
            mraidWebViews = set;
        }

        if (appContext == null) {
            Intrinsics.checkNotNullParameter(appContext, "applicationContext");
            throw null;
        }
        Intrinsics.checkNotNull(mraidWebViews, "mraidWebViews");
        if (clientErrorController == null) {
            Intrinsics.checkNotNullParameter(clientErrorController, "clientErrorController");
            throw null;
        } else if (powerSaveModeListener == null) {
            Intrinsics.checkNotNullParameter(powerSaveModeListener, "powerSaveModeListener");
            throw null;
        } else if (threadAssert != null) {
            this.appContext = appContext;
            this.mraidWebViews = mraidWebViews;
            this.parameterCollector = parameterCollector;
            this.clientErrorController = clientErrorController;
            this.powerSaveModeListener = powerSaveModeListener;
            this.threadAssert = threadAssert;
        } else {
            Intrinsics.checkNotNullParameter(threadAssert, "assert");
            throw null;
        }
    }

    /**
     * Finds an already loaded MRAID web view based on the placement ID.
     *
     * @param placementId the [Placement]'s placement ID
     */
    public final PreloadedMraidAd findByPlacementId(long placementId) {
        // Walks the set in its iteration order, which for the default LinkedHashSet is insertion
        // order, and returns the first ad whose placement ID matches, or null when none does.
        // Example: with ads of IDs 5 then 7 in the set, a lookup for 7 returns the second ad and a
        // lookup for 9 returns null.
        Object obj;
        Iterator<PreloadedMraidAd> it = this.mraidWebViews.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (placementId == ((PreloadedMraidAd) obj).getPlacementId()) {
                break;
            }
        }
        return (PreloadedMraidAd) obj;
    }

    public void removePreloadedAd(PreloadedMraidAd mraidAd) {
        StringBuilder sb = new StringBuilder();
        sb.append("removing preloaded MRAID ad from set for ");
        sb.append(mraidAd.getPlacementName());
        HyprMXLog.d(sb.toString());

        // Only the page-ready message is cancelled here; failAndClear has already dropped every
        // handler message before it calls this method.
        mraidAd.getMraidPreloadHandler().finishPageReadyTimeout();
        this.mraidWebViews.remove(mraidAd);
    }
}
