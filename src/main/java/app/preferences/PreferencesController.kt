/*
 * JavaScript reads values through getSharedValue, which wraps them as JSON, and registers a
 * listener name per key through monitorSharedValue. After registration for change callbacks, each
 * change to a monitored key becomes a JSON payload passed to that listener's onValueChanged,
 * evaluated in the engine from a coroutine of this scope.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.preference.PreferenceManager
import android.webkit.JavascriptInterface
import app.engine.JsEngine
import com.hyprmx.android.sdk.assert_.ThreadAssert
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import org.json.JSONObject
import java.util.Collections
import kotlin.coroutines.CoroutineContext

/**
 * Exposes the default shared preferences to JavaScript as `HYPRSharedDataController`
 * and notifies the registered JavaScript listener when a monitored value changes.
 */
internal class PreferencesController(
    context: Context, 
    private val jsEngine: JsEngine,
    scope: CoroutineScope,
    private val threadAssert: ThreadAssert
) : StorageBridge, SharedPreferences.OnSharedPreferenceChangeListener, CoroutineScope {

    /**
     * Adds a name to the given scope's context, so launched work keeps that scope's job and
     * dispatcher.
     */
    override val coroutineContext: CoroutineContext =
        (scope + CoroutineName("PreferencesController")).coroutineContext

    internal val preferences: SharedPreferences by lazy {
        // From API N on, the default preferences file name is resolved and opened in private mode;
        // older versions use the default accessor.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
        } else {
            PreferenceManager.getDefaultSharedPreferences(context)
        }
    }

    // the bridge thread adds listeners while the main thread reads them
    private val listeners: MutableMap<String, String> = Collections.synchronizedMap(HashMap())

    init {
        jsEngine.addJavascriptInterface(this, "HYPRSharedDataController")
        // Registration runs on the IO dispatcher, so the first lazy load of preferences happens
        // off the constructing thread.
        launch(Dispatchers.IO) {
            preferences.registerOnSharedPreferenceChangeListener(this@PreferencesController)
        }
    }

    @JavascriptInterface
    override fun getSharedValue(key: String): String {
        threadAssert.runningOnBackgroundThread()

        val json = JSONObject()

        // A missing key or an unlisted type gives null, which JSONObject.put drops, so the result
        // is then an empty object.
        val result = when (preferences.all[key]) {
            is Boolean -> preferences.getBoolean(key, false)
            is String -> preferences.getString(key, "")
            is Int -> preferences.getInt(key, 0)
            is Float -> preferences.getFloat(key, 0.0f)
            is Long -> preferences.getLong(key, 0)
            else -> null
        }

        json.put("value", result)

        return json.toString()
    }

    @JavascriptInterface
    override fun monitorSharedValue(listener: String, key: String) {
        listeners[key] = listener
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        if (listeners.containsKey(key) && preferences != null) {
            val value = preferences.all[key]
            val json = JSONObject()
            json.put("key", key)
            json.put("value", value)
            val data = json.toString()
            launch {
                jsEngine.evaluate("${listeners[key]}.onValueChanged(${data});")
            }
        }
    }
}
