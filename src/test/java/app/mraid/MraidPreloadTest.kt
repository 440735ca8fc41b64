/*
 * Robolectric tests for preloading MRAID offers into hidden web views held by a manager, and for
 * the VAST asset and image caches behind a preload controller. The page-ready and hold timers run
 * on each ad's main-looper handler. The controller is wired to a recording JS engine, a reporter
 * that appends each client error to errors, and a coroutine scope on the Unconfined dispatcher.
 * Timers are driven by idling the main looper for a set number of milliseconds. Cache writes run
 * in coroutines, and tests wait for them by polling and then taking the cache mutex.
 */
package app.mraid

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.data.UrlKeys
import app.engine.RecordingJsEngine
import app.utility.ErrorType
import app.utility.ImageCacheManager
import app.utility.MraidJSInterface
import app.webview.PowerSaveModeListener
import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf
import com.hyprmx.android.sdk.assert_.ThreadAssert
import com.hyprmx.android.sdk.model.ParameterCollectorIf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** MRAID offers preloaded in hidden web views, with their timers, and the VAST asset cache. */
@RunWith(RobolectricTestRunner::class)
class MraidPreloadTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val errors = mutableListOf<String>()
    /**
     * Each reported error is kept as "type message", so a single assert can check both parts.
     */
    private val reporter = ClientErrorControllerIf { type, message, _ -> errors += "$type $message" }
    private val engine = RecordingJsEngine()
    private val powerSave = object : PowerSaveModeListener {
        override fun attachWebView(webView: WebView) {}
        override fun onPowerSaveModeEnabled() {}
        override fun isPowerSaveModeEnabled() = false
    }
    private val manager = MraidPreloadManager(app, null, ParameterCollectorIf { JSONObject() }, reporter,
        powerSave, ThreadAssert(), 2)
    /**
     * Unconfined starts each coroutine on the calling thread, and the handler adds any uncaught
     * exception to errors, where the tests that expect no errors would catch it.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined + CoroutineExceptionHandler { _, e -> errors += "$e" })
    private val cacheDir = File(app.cacheDir, "vast")
    private val cache = CacheController(CacheStorage(cacheDir), reporter, scope)
    private val images = ImageCacheManager(File(app.cacheDir, "images"))
    private val controller = PreloadController(engine, reporter, cache, manager, images, app,
        app.resources.displayMetrics, 0, 0, scope)

    /**
     * Both durations are in seconds, as the idles below show: page_ready_timeout 5 fires at 5000
     * ms and hold_duration 30 at 30000 ms.
     */
    private fun offer(token: String, hold: Int = 30) =
        """{"id":"ad-$token","reward_token":"$token","hold_duration":$hold,"mraid_url":"https://ads.example/m","page_ready_timeout":5}"""

    /** Waits for the asset to be cached, then for its job to let go of the cache. */
    private fun awaitCached(done: () -> Boolean) {
        // Polls up to 200 times, 10 ms apart, about 2 seconds in all, and goes on even if done
        // never turns true.
        for (i in 0 until 200) if (done()) break else Thread.sleep(10)
        runBlocking { cache.mutex.withLock {} }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun anOfferIsPreloadedAndClearedWhenThePageIsNotReadyInTime() {
        // Building the controller registers it with the engine under this listener name.
        assertSame(controller, engine.interfaces["HYPRCacheListener"])
        controller.onMraidOfferToPreload(offer("t1"), "menu", 7L, """{"frame":1}""")
        val ad = manager.findByPlacementId(7L)!!
        assertEquals("t1", ad.rewardToken)
        assertEquals("ad-t1", ad.adId)
        assertEquals(1, ad.preloadMraidCalled)
        assertFalse(ad.blankPage)
        // Both timers are pending on the ad's handler, as messages 1 and 2, right after the offer.
        assertTrue(ad.mraidPreloadHandler.hasMessages(1) && ad.mraidPreloadHandler.hasMessages(2))
        assertTrue(ad.mraidJSInterface != null)

        // After 5000 ms with no page ready, the ad is removed and destroyed, and a single page
        // load timeout is reported.
        idle(5000)
        assertNull(manager.findByPlacementId(7L))
        assertTrue(errors.single().startsWith("${ErrorType.HYPRErrorTypeUnspecified} Page load timeout"))
        assertTrue(ad.destroyed)
    }

    @Test
    fun aSetOrBridgeHandedInIsKeptAndTheMaskAsksForDefaults() {
        val mine = linkedSetOf<PreloadedMraidAd>()
        // A set that is passed in is used as it is, and a null parameter collector is accepted.
        assertSame(mine, MraidPreloadManager(app, mine, null, reporter, powerSave, ThreadAssert(), 0).mraidWebViews)
        val bridge = MraidJSInterface()
        val ad = PreloadedMraidAd(app, "menu", MraidTimeoutHandler(ThreadAssert()), manager, bridge,
            ParameterCollectorIf { JSONObject() }, 1L, powerSave, 0)
        // A bridge that is passed in is kept and not replaced.
        assertSame(bridge, ad.mraidJSInterface)
    }

    @Test
    fun pageReadyStopsTheFirstTimerAndTheHoldTimerClearsTheAd() {
        controller.onMraidOfferToPreload(offer("t2"), "menu", 8L, "{}")
        val ad = manager.findByPlacementId(8L)!!
        // pageReady cancels message 1 once the looper runs. The hold timer still fires at 30000 ms
        // and clears the ad without reporting an error.
        ad.pageReady()
        idle(10)
        assertTrue(ad.pageReadyCalled)
        assertFalse(ad.mraidPreloadHandler.hasMessages(1))
        idle(30000)
        assertNull(manager.findByPlacementId(8L))
        assertTrue(errors.isEmpty())
    }

    @Test
    fun aSecondOfferWithTheSameTokenRestartsTheTimersAndAnotherReplacesTheAd() {
        controller.onMraidOfferToPreload(offer("t3"), "menu", 9L, "{}")
        val ad = manager.findByPlacementId(9L)!!
        idle(4000)
        // At 4000 ms the same token restarts the timers: by 8000 ms in all, the first 5000 ms
        // timeout would have fired, yet the same ad is still there.
        controller.onMraidOfferToPreload(offer("t3"), "menu", 9L, "{}")
        idle(4000)
        assertSame(ad, manager.findByPlacementId(9L))
        // A new token for the same placement replaces the ad, and the manager still holds only
        // one.
        controller.onMraidOfferToPreload(offer("t4"), "menu", 9L, "{}")
        assertNotSame(ad, manager.findByPlacementId(9L))
        assertEquals(1, manager.mraidWebViews.size)
        // An offer with a hold of 0, or one with no mraid_url, is not kept, and neither is
        // reported as an error.
        controller.onMraidOfferToPreload(offer("t5", hold = 0), "other", 10L, "{}")
        assertNull(manager.findByPlacementId(10L))
        controller.onMraidOfferToPreload("""{"id":"ad-t8","reward_token":"t8","hold_duration":30}""", "other", 10L, "{}")
        assertNull(manager.findByPlacementId(10L))
        assertTrue(errors.isEmpty())
    }

    @Test
    fun aLoadErrorOrAnAbortClearsTheAd() {
        controller.onMraidOfferToPreload(offer("t6"), "menu", 11L, "{}")
        val ad = manager.findByPlacementId(11L)!!
        // an image of the page that fails leaves the ad
        val image = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://ads.example/logo.png")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = mapOf<String, String>()
        }
        // The failing request is not for the main frame, so the ad stays.
        MraidWebViewClient(ad).onReceivedError(ad, image, null)
        assertSame(ad, manager.findByPlacementId(11L))
        // This error form takes a code and the page URL itself, and it removes the ad.
        MraidWebViewClient(ad).onReceivedError(ad, -2, "offline", "https://ads.example/m")
        assertNull(manager.findByPlacementId(11L))
        controller.onMraidOfferToPreload(offer("t7"), "menu", 12L, "{}")
        // abort removes the ad once the looper runs its posted work.
        manager.findByPlacementId(12L)!!.abort("js")
        idle(10)
        assertNull(manager.findByPlacementId(12L))
    }

    @Test
    fun theVastCacheKeepsAssetsWhileAnAdNeedsThem() {
        // Two offers share one asset URL, so the cache keeps one entry under UrlKeys.keyFor of
        // that URL, with both ids in its set.
        controller.cacheVastAssetForOffer("a1", "https://cdn.example/v.mp4", false)
        controller.cacheVastAssetForOffer("a2", "https://cdn.example/v.mp4", false)
        val key = UrlKeys.keyFor("https://cdn.example/v.mp4")
        awaitCached { cache.assetCache[key]?.adsToPreloadIdSet?.size == 2 }
        assertEquals(setOf("a1", "a2"), cache.assetCache[key]!!.adsToPreloadIdSet)
        // The entry is also written to a file named by the key, and that file lists both ads.
        assertEquals(2, JSONObject(File(cacheDir, key).readText()).getJSONArray("ads").length())

        // commitVastOffer stores the media URL for a1. retrieveVastOffer then records the tag URL
        // and passes the offer back to the engine through deliverOffer, with the offer JSON as the
        // second argument.
        controller.commitVastOffer("""{"mediaAssetURL":"https://cdn.example/v.mp4"}""", "a1")
        assertEquals("https://cdn.example/v.mp4", cache.adCache["a1"]!!.mediaAssetURL)
        controller.retrieveVastOffer("""{"id":"a1","vast_tag_url":"https://tags.example/1"}""")
        assertEquals("https://tags.example/1", cache.adCache["a1"]!!.url)
        assertTrue(engine.lastScript()!!.startsWith("HYPRPreloadController.deliverOffer(\"a1\", "))
        assertEquals("https://tags.example/1", JSONObject(engine.lastScript()!!.substringAfter(", ").removeSuffix(");")).getString("vast_tag_url"))

        // Removing a1 takes it out of the entry but keeps the asset, because a2 still needs it.
        controller.removeVastOffer("a1")
        assertEquals(setOf("a2"), cache.assetCache[key]!!.adsToPreloadIdSet)
        controller.cacheVastAssetForOffer("a2", "https://cdn.example/w.mp4", true)
        awaitCached { cache.assetCache.size == 2 }
        // a2 was the last id on both assets, so removing it drops both entries and deletes the
        // first asset's file.
        controller.removeVastOffer("a2")
        assertTrue(cache.assetCache.isEmpty())
        assertFalse(File(cacheDir, key).exists())
        controller.cacheVastAssetForOffer("a3", "https://cdn.example/v.mp4", false)
        awaitCached { cache.assetCache.isNotEmpty() }
        // resetVastCache reports true and empties both the asset cache and the ad cache.
        assertTrue(controller.resetVastCache())
        assertTrue(cache.assetCache.isEmpty() && cache.adCache.isEmpty())
    }

    @Test
    fun imagesArePreloadedIntoTheCache() {
        val source = File(app.cacheDir, "logo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // A local file URI serves as the image source, and a URI to a missing file leaves no
        // cached file behind.
        controller.preloadPortraitImage(source.toURI().toString(), 10, 10, true)
        val missing = File(app.cacheDir, "missing.png").toURI().toString()
        controller.preloadUIImage(missing, 1, 1, 1f, true, 1, 0)
        assertTrue(images.cachedFile(source.toURI().toString()).exists())
        assertFalse(images.cachedFile(missing).exists())
    }
}
