/*
 * Keeps an in-memory set of placements, one per name, and links them to a JavaScript engine.
 * registerPlacement merges a JSON array of placements into the set, then builds the script-side
 * controller from that same JSON; preloadPlacement asks that controller to load an ad. The script
 * side reports results through the methods exposed as HYPRPlacementListener, each of which updates
 * availability on the main scope and notifies the placement's listener. Lookups of unknown names
 * create and store INVALID placements.
 */
package h.b.a.a.placement

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import com.hyprmx.android.sdk.model.ParameterCollectorIf
import com.hyprmx.android.sdk.placement.Placement
import com.hyprmx.android.sdk.placement.PlacementType
import com.hyprmx.android.sdk.utility.HyprMXLog
import app.engine.JsEngine
import app.engine.JsEngineHost
import h.b.a.a.m.NamedParameter
import h.b.a.a.m.QueryParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

@SuppressLint("AddJavascriptInterface")
class PlacementControllerImpl(
    private val jsEngine: JsEngine,
    private val parameterCollector: ParameterCollectorIf?
) : PlacementRepository, CoroutineScope by MainScope() {

    /**
     * Both paths that add to this set look up by name first, so each name has one entry;
     * getPlacements hands out this same mutable set.
     */
    private val placementSet = mutableSetOf<PlacementImpl>()

    override fun getPlacements(): Set<PlacementImpl> = placementSet

    init {
        (jsEngine as JsEngineHost).addJavascriptInterface(this, "HYPRPlacementListener")
    }

    /**
     * For a name already present, the existing object keeps its identity and other state, and only
     * its type and callbacks are replaced; new names are appended.
     */
    override fun registerPlacement(json: String, callbacks: PlacementImpl.PlacementCallbacks) {
        with(JSONArray(json)) {
            (0 until length())
                .map {
                    JSONObject(get(it).toString()).run {
                        optLong("id")
                        PlacementImpl(callbacks,
                            PlacementType.fromString(
                                optString("type")),
                            optString("name")
                        )
                    }
                }
                .forEach { newPlacement ->
                    placementSet.firstOrNull {
                        it.name == newPlacement.name
                    }.apply {
                        if (this == null) {
                            placementSet.add(newPlacement)
                        } else {
                            this.type = newPlacement.type
                            this.callbacks = callbacks
                        }
                    }
                }
        }
        // Runs after the Kotlin set is updated, on the main dispatcher, passing the raw JSON
        // unchanged.
        launch {
            jsEngine.evaluate("var HYPRPlacementController = new PlacementController($json);")
        }
    }

    /**
     * Never returns null: an unknown name gets an INVALID placement with default callbacks, stored
     * so later calls return the same object.
     */
    override fun getPlacement(placementName: String): Placement {
        var placement = placementSet.firstOrNull { it.name == placementName }
        if (placement == null) {
            placement = PlacementImpl(DefaultPlacementCallbacks(), PlacementType.INVALID, placementName)
            placementSet.add(placement)
        }
        return placement
    }

    @JavascriptInterface
    fun onAdCleared(placementName: String) {
        // Posts the change to MainScope so it runs on the main dispatcher rather than the calling
        // thread.
        launch {
            HyprMXLog.d("onAdCleared - $placementName")
            (getPlacement(placementName) as PlacementImpl).adAvailable = false
        }
    }


    @JavascriptInterface
    fun onAdExpired(placementName: String) {
        launch {
            HyprMXLog.d("onAdExpired - $placementName")
            (getPlacement(placementName) as PlacementImpl).apply {
                // The flag is cleared before the listener is called, so the listener sees no ad
                // available.
                adAvailable = false
            }.listener?.onAdExpired(getPlacement(placementName))
        }
    }

    @JavascriptInterface
    fun onLoadAdFailure(placementName: String, error: String) {
        launch {
            HyprMXLog.d("onLoadAdFailure - $error")
            (getPlacement(placementName) as PlacementImpl).apply {
                adAvailable = false
            }.listener?.onAdNotAvailable(getPlacement(placementName))
        }
    }

    @JavascriptInterface
    fun onLoadAdSuccess(placementName: String, available: Boolean) {
        launch {
            // An unregistered name falls back to a new INVALID placement, whose listener may be
            // null, so no callback fires.
            val placement = getPlacement(placementName) as PlacementImpl
            val listener = placement.listener
            placement.adAvailable = available
            // The callback follows the reported value: available=true calls onAdAvailable, false
            // calls onAdNotAvailable.
            if (placement.adAvailable)
                listener?.onAdAvailable(getPlacement(placementName))
            else
                listener?.onAdNotAvailable(getPlacement(placementName))
        }
    }

    override fun preloadPlacement(placementName: String) {
        launch {
            // The placement name is passed as a quoted JS string literal
            jsEngine.evaluate("HYPRPlacementController.loadAd(${JSONObject.quote(placementName)}, ${QueryParameters(parameterCollector, NamedParameter("inventoryCheck")).getParameters()})")
        }
    }

}
