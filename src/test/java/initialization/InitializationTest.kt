/*
 * Checks the initialization controller through a recording JS engine, with client errors collected
 * as strings and coroutines run on an unconfined scope. The initialize helper starts the call so
 * that it is already waiting for the page, plays one page answer and returns the result, and each
 * answer maps to one InitializationResult. Another test checks that the endpoint setters fill the
 * module's endpoint config, that logging and measurement setup take effect, and that a failed
 * upgrade reaches the page as an escaped script. A third checks that the measurement script is
 * stored only when its fetch succeeds.
 */
package initialization

import app.core.InitializationDelegatorImpl
import app.engine.RecordingJsEngine
import app.platform.PlatformData
import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf
import com.hyprmx.android.sdk.assert_.ThreadAssert
import com.hyprmx.android.sdk.model.ParameterCollectorIf
import com.hyprmx.android.sdk.network.NetworkController
import h.b.a.a.openmeasurement.FetchOmSdkJsLibrary
import h.b.a.a.openmeasurement.OmSdkSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The SDK's initialization through the page, its endpoints and measurement setup. */
@RunWith(RobolectricTestRunner::class)
class InitializationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val engine = RecordingJsEngine()
    private val errors = mutableListOf<String>()
    private val platform = PlatformData()
    private val controller = InitializationController(engine, platform,
        ClientErrorControllerIf { type, message, _ -> errors += "$type $message" }, app, CoroutineScope(Dispatchers.Unconfined), ThreadAssert())
    private val module = h.b.a.a.f.a(app)
    private val delegator = InitializationDelegatorImpl(module)

    /**
     * UNDISPATCHED runs initialize on this thread up to its first suspension, so its scripts are
     * evaluated and it is waiting before answer() is called; otherwise the answer could arrive
     * before anything waits for it.
     */
    private fun initialize(answer: () -> Unit): InitializationResult = runBlocking {
        val result = async(start = CoroutineStart.UNDISPATCHED) {
            controller.initialize(delegator, ParameterCollectorIf { JSONObject().put("v", 1) })
        }
        answer()
        result.await()
    }

    @Test
    fun eachAnswerOfThePageEndsTheInitialization() {
        assertSame(controller, engine.interfaces["HYPRInitListener"])
        // A success carries the placement JSON and a banner size of 2, which must land in
        // platform.bannerSize; the engine's initialization listeners must be removed afterwards.
        val success = initialize { controller.initializationSuccessWithPlacements("""[{"name":"menu"}]""", 2) }
        assertEquals(InitializationResult.Success("""[{"name":"menu"}]"""), success)
        assertEquals(2, platform.bannerSize)
        assertTrue(engine.scripts[0].contains("""new InitializationController("localhost:8080")"""))
        assertTrue(engine.scripts[0].contains("""HYPRInitializationController.initialize({"v":1})"""))
        assertTrue(engine.initializationListeners.isEmpty())

        // A failure text of "status 406" gives Rejected, while "timeout" gives Failure carrying
        // that text.
        assertEquals(InitializationResult.Rejected, initialize { controller.initializationFailed("status 406") })
        assertEquals(InitializationResult.Failure("timeout"), initialize { controller.initializationFailed("timeout") })
        // An update answer gives JavascriptUpdated with the URL and the last number; the middle
        // argument is not part of the result.
        assertEquals(InitializationResult.JavascriptUpdated("https://js.example/2", 4), initialize { controller.updateJavascript("https://js.example/2", 2, 4) })
        // A load failure reported through the engine's single listener ends the call with a
        // Failure carrying the URL.
        assertEquals(InitializationResult.Failure("https://js.example/x"), initialize { engine.initializationListeners.single().onLoadFailed("https://js.example/x") })

        // With nothing waiting, a late answer must be reported once as an SDK internal error.
        controller.initializationFailed("late")
        assertTrue(errors.single().startsWith("HYPRErrorTypeSDKInternalError"))
    }

    @Test
    fun endpointsLoggingAndMeasurementAreSetUp() {
        initialize { controller.initializationFailed("x") }
        controller.setCompletionEndpoint("https://done.example/c")
        // A value that is not a URL is not stored; it is listed in invalidEndpoints.
        controller.setDurationUpdateEndpoint("not a url")
        controller.setSharingEndpoint("https://share.example/s")
        controller.setEnableAllLogs(true)
        assertEquals("https://done.example/c", module.endpointConfig.completionEndpoint)
        assertEquals(listOf("not a url"), module.endpointConfig.invalidEndpoints)
        assertEquals("https://share.example/s", module.endpointConfig.sharedAssociatedDomainEndpoint)
        assertTrue(com.hyprmx.android.sdk.utility.HyprMXLog.allLoggingEnabled)

        // Even with a file path that does not exist, the session must be created with the given
        // partner and the library flag turned on.
        controller.initializeOMSDK("file:///nowhere/omsdk.js", "partner", "1.0")
        val session = module.omSdkSession!!
        assertEquals("partner", session.partner!!.name)
        assertTrue(h.c.a.a.a.a.a.active)

        JavascriptUpgradeFailedNotifier(controller, controller, "https://js.example/3?a='b'").let { runBlocking { it.notifyFailed() } }
        // The URL is sent as a JSON string, so each slash is escaped and the single quotes are
        // left as they are.
        assertEquals("""HYPRInitializationController.javascriptUpgradeFailed("https:\/\/js.example\/3?a='b'");""", engine.lastScript())
    }

    @Test
    fun theMeasurementScriptIsFetchedOnlyFromAGoodAnswer() {
        val script = File(app.cacheDir, "omsdk.js").apply { writeText("var omid = 1;") }
        val session = OmSdkSession(null, NetworkController(), ThreadAssert())
        // A remote fetch without a good answer must leave the library null, while reading the
        // cache file through its file URI must store its text.
        runBlocking { FetchOmSdkJsLibrary(session, "https://cdn.example/omsdk.js").run() }
        assertNull(session.omSdkJsLibrary)
        runBlocking { session.fetchOmSdkJsLibrary(script.toURI().toString()) }
        assertEquals("var omid = 1;", session.omSdkJsLibrary)
    }
}
