/*
 * Exposes ad parameter collections to JavaScript running in the JS engine. On construction the
 * controller registers itself as a JavaScript interface, so script can call its annotated methods.
 * Each getter except the power-save query launches a coroutine in the controller's own scope,
 * collects parameters, builds a call to the script-supplied callback and evaluates it in the
 * engine. The power-save query answers synchronously.
 */
package app.analytics

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import app.engine.JsEngine
import app.util.putAll
import app.vast.VastCache
import app.webview.PowerSaveModeListener
import com.hyprmx.android.sdk.model.ParameterCollectorIf
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlin.coroutines.CoroutineContext
import org.json.JSONObject

/**
 * ParameterController json parameters provider for JavaScript.
 */
@SuppressLint("AddJavascriptInterface")
class ParameterController(private val jsEngine: JsEngine,
                          private val baseParameters: ParameterCollectorIf,
                          private val vastParameters: ParameterCollectorIf,
                          private val preloadedMraidParameters: ParameterCollectorIf,
                          private val preloadedVastCache: VastCache,
                          private val powerSaveModeListener: PowerSaveModeListener,
                          scope: CoroutineScope
) : ParameterBridge, CoroutineScope {

    /**
     * The name tags each coroutine this controller starts; coroutineContext below returns this
     * context, so every launch in the methods runs here.
     */
    private val scope = scope + CoroutineName("ParameterControllerImpl")

    init {
        // Registration happens in init, so the interface is reachable from script as soon as the
        // object exists.
        jsEngine.addJavascriptInterface(this, "HYPRRequestParamListener")
    }

    @JavascriptInterface
    fun getCacheParams(context: String, placement: String?, callback: String) {
        launch {
            val param = JSONObject()
            param putAll getVastParams(placement)
            param putAll preloadedMraidParameters.getParameters()
            println(getVastParams(placement).toString())
            println(preloadedMraidParameters.getParameters().toString())
            // The callback name is inserted verbatim, context is quoted as a string literal and
            // param is written as a JSON object, so callback "cb" and context "x" give cb("x",
            // {...}).
            val expr = "$callback(${JSONObject.quote(context)}, $param)"
            jsEngine.evaluate(expr)
        }
    }

    // Without a placement the generic VAST parameters are used, otherwise the preloaded ones.
    private suspend fun getVastParams(placement: String?): JSONObject {
        if (placement.isNullOrEmpty()) {
            return vastParameters.getParameters()
        }

        // Here placement is known to be non-null and non-empty, so it is smart-cast to String.
        return preloadedVastCache.getParameters(placement)
    }

    @JavascriptInterface
    fun getCatalogFrameParams(placementName: String, callback: String) {
        launch {
            val expr = "$callback(${JSONObject.quote(placementName)}, ${baseParameters.getParameters()})"
            jsEngine.evaluate(expr)
        }
    }

    @JavascriptInterface
    fun getTrackingParams(placement: String, trackingURL: String, callback: String) {
        launch {
            // Both strings are quoted so script sees them as literals; the base parameters follow
            // as a JSON object.
            val expr = "$callback(${JSONObject.quote(placement)}, ${JSONObject.quote(trackingURL)}, ${baseParameters.getParameters()})"
            jsEngine.evaluate(expr)
        }
    }

    @JavascriptInterface
    fun getErrorParams(errorAsString: String, callback: String) {
        launch {
            val expr = "$callback(${JSONObject.quote(errorAsString)}, ${baseParameters.getParameters()})"
            jsEngine.evaluate(expr)
        }
    }

    @JavascriptInterface
    fun getIsLowPowerEnabled(): Boolean {
        // The value goes straight back to the calling script rather than through a callback.
        return powerSaveModeListener.isPowerSaveModeEnabled
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
