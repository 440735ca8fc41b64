/*
 * Checks three page bridges under Robolectric against a recording JS engine: local storage that
 * keeps items in the app, a preferences controller that reads shared values and reports their
 * changes as scripts, and a parameter controller that calls page-named callbacks with JSON from
 * its collectors. Each bridge must put itself in the engine's interface map when constructed.
 * Results are read back from the scripts the engine records.
 */
package app.preferences

import android.preference.PreferenceManager
import android.webkit.WebView
import app.analytics.ParameterController
import app.engine.RecordingJsEngine
import app.vast.VastCache
import app.webview.PowerSaveModeListener
import com.hyprmx.android.sdk.assert_.ThreadAssert
import com.hyprmx.android.sdk.model.ParameterCollectorIf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The page's local storage, its view of the app's shared values, and its request parameters. */
@RunWith(RobolectricTestRunner::class)
class StorageAndParametersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val engine = RecordingJsEngine()
    /**
     * Unconfined runs a launched coroutine on the calling thread up to its first suspension.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    /**
     * Runs block on a new thread and joins it, which makes the thread's write to result visible
     * here. If block throws, only that thread ends, and null comes back through the unchecked
     * cast.
     */
    private fun <T> onBackground(block: () -> T): T {
        var result: T? = null
        Thread { result = block() }.apply { start() }.join()
        @Suppress("UNCHECKED_CAST") return result as T
    }

    @Test
    fun localStorageKeepsItemsAcrossBridges() {
        val storage = LocalStorageInterface(app, engine)
        assertSame(storage, engine.interfaces["hyprMXLocalStorage"])
        storage.setItem("volume", "7")
        // A second instance on a new engine still reads the value, so items live in app storage
        // and not in the object.
        assertEquals("7", LocalStorageInterface(app, RecordingJsEngine()).getItem("volume"))
        assertNull(storage.getItem("missing"))
        assertEquals("false", storage.getItem("ad_id_opted_out"))
    }

    @Test
    fun sharedValuesAreReadAndTheirChangesReported() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        prefs.edit().putInt("level", 3).putString("name", "Ana").commit()
        val shared = PreferencesController(app, engine, scope, ThreadAssert())
        assertEquals(3, JSONObject(onBackground { shared.getSharedValue("level") }).getInt("value"))
        assertEquals("Ana", JSONObject(onBackground { shared.getSharedValue("name") }).getString("value"))
        // An unknown key gives a JSON object with no value field rather than null.
        assertFalse(JSONObject(onBackground { shared.getSharedValue("none") }).has("value"))

        shared.monitorSharedValue("levelListener", "level")
        // the change listener is registered on a background thread: change until it hears
        var level = 4
        // Writes 4, 5, 6 and so on every 5 ms, up to 399 at most, and stops once a script is
        // recorded. Because level is raised after each write, level - 1 is the last value written:
        // a script heard after writing 6 leaves level at 7.
        while (engine.scripts.isEmpty() && level < 400) {
            prefs.edit().putInt("level", level++).commit()
            Thread.sleep(5)
        }
        assertEquals("""levelListener.onValueChanged({"key":"level","value":${level - 1}});""", engine.lastScript())
        prefs.edit().putInt("other", 1).commit()
        // A change to a key nobody monitors adds no script.
        assertEquals(1, engine.scripts.size)
    }

    @Test
    fun parametersGoToTheCallbacksThePageNames() {
        val base = ParameterCollectorIf { JSONObject().put("app", "game") }
        val vast = ParameterCollectorIf { JSONObject().put("vast", 1) }
        val mraid = ParameterCollectorIf { JSONObject().put("mraid", 2) }
        val cache = VastCache().apply { parameters["menu"] = JSONObject().put("preloaded", 3) }
        val powerSave = object : PowerSaveModeListener {
            override fun attachWebView(webView: WebView) {}
            override fun onPowerSaveModeEnabled() {}
            override fun isPowerSaveModeEnabled() = true
        }
        val params = ParameterController(engine, base, vast, mraid, cache, powerSave, scope)
        assertSame(params, engine.interfaces["HYPRRequestParamListener"])

        params.getCacheParams("c1", null, "cb")
        assertEquals(JSONObject("""{"vast":1,"mraid":2}""").toString(), JSONObject(engine.lastScript()!!.substringAfter(", ").removeSuffix(")")).toString())
        params.getCacheParams("c2", "menu", "cb")
        assertEquals(3, JSONObject(engine.lastScript()!!.substringAfter(", ").removeSuffix(")")).getInt("preloaded"))
        params.getCatalogFrameParams("menu", "frame")
        assertEquals("""frame("menu", {"app":"game"})""", engine.lastScript())
        params.getTrackingParams("menu", "https://t.example/", "track")
        assertEquals("""track("menu", "https:\/\/t.example\/", {"app":"game"})""", engine.lastScript())
        params.getErrorParams("boom", "err")
        assertEquals("""err("boom", {"app":"game"})""", engine.lastScript())
        assertTrue(params.getIsLowPowerEnabled())
    }
}
