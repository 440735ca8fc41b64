/*
 * Exercises the placement controller through a recording JS engine, which keeps each evaluated
 * script and each added interface. Placements arrive as JSON from the page and are kept by name,
 * so registering a name again changes its type instead of adding an entry. A name never registered
 * yields an INVALID placement that reports failure through its listener. Load and show requests go
 * to the callbacks, and preloading evaluates a loadAd script with the collected parameters plus
 * inventoryCheck. The page's answers reach the listener as available, not available and expired.
 */
package h.b.a.a.placement

import android.os.Looper
import app.engine.RecordingJsEngine
import com.hyprmx.android.sdk.core.HyprMXErrors
import com.hyprmx.android.sdk.model.ParameterCollectorIf
import com.hyprmx.android.sdk.placement.Placement
import com.hyprmx.android.sdk.placement.PlacementListener
import com.hyprmx.android.sdk.placement.PlacementType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Placements: registered from the page, looked up, loaded, shown and told the page's answers. */
@RunWith(RobolectricTestRunner::class)
class PlacementTest {
    private val engine = RecordingJsEngine()
    /**
     * The parameter collector returns {"sdk":1}, which reappears inside the preload script.
     */
    private val controller = PlacementControllerImpl(engine, object : ParameterCollectorIf {
        override fun getParameters() = JSONObject().put("sdk", 1)
    })
    /**
     * Each listener callback appends one line, so a test checks both which callbacks fired and
     * their order.
     */
    private val heard = mutableListOf<String>()
    private val listener = object : PlacementListener {
        override fun onAdAvailable(placement: Placement) { heard += "available ${placement.name}" }
        override fun onAdNotAvailable(placement: Placement) { heard += "not available ${placement.name}" }
        override fun onAdExpired(placement: Placement) { heard += "expired ${placement.name}" }
        override fun onAdStarted(placement: Placement) { heard += "started ${placement.name}" }
        override fun onAdDisplayError(placement: Placement, error: HyprMXErrors) { heard += "error $error" }
        override fun onAdClosed(placement: Placement, finished: Boolean) { heard += "closed $finished" }
    }
    private val requested = mutableListOf<String>()
    private val callbacks = object : PlacementImpl.PlacementCallbacks {
        override fun onLoadRequested(placementName: String) { requested += "load $placementName" }
        override fun onShowRequested(placementName: String) { requested += "show $placementName" }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun placementsAreRegisteredLoadedAndShown() {
        // Building the controller must register it on the engine under HYPRPlacementListener.
        assertSame(controller, engine.interfaces["HYPRPlacementListener"])
        val json = """[{"id":1,"type":"interstitial","name":"menu"},{"id":2,"type":"rewarded","name":"bonus"}]"""
        controller.registerPlacement(json, callbacks)
        // Registering menu again with another type must not add a third placement; its type
        // becomes REWARDED, while the first script holds only the first JSON.
        controller.registerPlacement("""[{"id":1,"type":"rewarded","name":"menu"}]""", callbacks)
        idle()
        assertEquals(2, controller.placements.size)
        assertEquals(PlacementType.REWARDED, controller.getPlacement("menu").type)
        assertEquals("var HYPRPlacementController = new PlacementController($json);", engine.scripts[0])

        val menu = controller.getPlacement("menu").setPlacementListener(listener)
        menu.loadAd()
        menu.showAd()
        assertEquals(listOf("load menu", "show menu"), requested)

        controller.preloadPlacement("menu")
        idle()
        // The preload script carries the collected parameters with inventoryCheck set to true.
        assertEquals("""HYPRPlacementController.loadAd("menu", {"sdk":1,"inventoryCheck":true})""", engine.lastScript())
    }

    @Test
    fun anUnknownPlacementIsInvalidAndSaysSo() {
        val unknown = controller.getPlacement("nowhere").setPlacementListener(listener)
        assertEquals(PlacementType.INVALID, unknown.type)
        // The invalid placement is cached, so a second lookup returns the same object.
        assertSame(unknown, controller.getPlacement("nowhere"))
        unknown.loadAd()
        unknown.showAd()
        // Loading an invalid placement reports not available; showing it reports started, a
        // PLACEMENT_DOES_NOT_EXIST display error and a close with finished false, in that order.
        assertEquals(listOf("not available nowhere", "started nowhere", "error PLACEMENT_DOES_NOT_EXIST", "closed false"), heard)
    }

    @Test
    fun thePagesAnswersReachThePlacementListener() {
        controller.registerPlacement("""[{"id":1,"type":"interstitial","name":"menu"}]""", callbacks)
        val menu = controller.getPlacement("menu").setPlacementListener(listener)
        // The flag passed on success sets availability: true gives an available callback, false a
        // not-available one.
        controller.onLoadAdSuccess("menu", true)
        idle()
        assertTrue(menu.isAdAvailable)
        // Clearing makes the placement unavailable without telling the listener; six answers give
        // only five entries in the expected list.
        controller.onAdCleared("menu")
        idle()
        assertFalse(menu.isAdAvailable)
        controller.onLoadAdSuccess("menu", false)
        controller.onLoadAdFailure("menu", "no fill")
        controller.onLoadAdSuccess("menu", true)
        // Expiry after a success must also leave isAdAvailable false.
        controller.onAdExpired("menu")
        idle()
        assertFalse(menu.isAdAvailable)
        assertEquals(listOf("available menu", "not available menu", "not available menu", "available menu", "expired menu"), heard)
    }
}
