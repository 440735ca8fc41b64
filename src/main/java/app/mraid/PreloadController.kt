package app.mraid

import android.content.Context
import android.util.DisplayMetrics
import android.webkit.JavascriptInterface
import app.api.data.MraidAd
import app.api.data.Offer
import app.extensions.asString
import app.extensions.pixelsToDp
import app.engine.JsEngine
import app.utility.ImageCacheManager
import app.utility.ParseResult
import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf
import com.hyprmx.android.sdk.utility.HyprMXLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext

/**
 * JavascriptInterface intended to be used as a CoroutineScope, in order to use coroutines from Javascript,
 * which might even arrive off the WebView thread.
 */
class PreloadController(
    internal val jsEngine: JsEngine,
    private val clientErrorController: ClientErrorControllerIf,
    private val cacheController: CacheController,
    private val mraidController: MraidPreloadManager,
    private val imageCacheManager: ImageCacheManager,
    applicationContext: Context,
    displayMetrics: DisplayMetrics = applicationContext.resources.displayMetrics,
    private val screenWidth: Int = displayMetrics.widthPixels.pixelsToDp(applicationContext),
    private val screenHeight: Int = displayMetrics.heightPixels.pixelsToDp(applicationContext),
    private val coroutineScope: CoroutineScope
) : CoroutineScope {

    /**
     * JavaScript reaches this object under the name "HYPRCacheListener". Calls can arrive on a
     * thread other than the WebView's, so most methods hand their work to a coroutine.
     */
    init {
        // add the controller to the JsEngineHost as the "HYPRCacheListener".
        jsEngine.addJavascriptInterface(this, "HYPRCacheListener")
    }

    @JavascriptInterface
    fun cacheVastAssetForOffer(adId: String, assetURL: String, cancelExistingDownloads: Boolean) {
        HyprMXLog.d("cacheVastAssetForOffer adId=$adId cancelExistingDownloads=$cancelExistingDownloads")
        // Control returns to JavaScript at once. Inside the coroutine, cancelling existing
        // downloads always happens before the new download starts.
        launch {
            if (cancelExistingDownloads) {
                cacheController.cancelExistingDownloads(adId)
            }
            cacheController.cacheVastAsset(assetURL, adId)
        }
    }

    @JavascriptInterface
    fun commitVastOffer(adState: String, adId: String) {
        HyprMXLog.d("commitVastOffer offerState=$adState adId=$adId")
        launch {
            val cache = cacheController.getAdCacheEntity(adId)
            // The same state JSON updates both the ad entity and its asset entity.
            cache.updateFromJson(adState)
            cacheController.saveAdCacheEntity(adId, cache)
            // Without a media asset URL, only the ad entity is updated. The asset entity is keyed
            // by that URL.
            val url = cache.mediaAssetURL ?: return@launch
            val assetCache = cacheController.getAssetCacheEntity(url)
            assetCache.updateFromJson(adState)
            cacheController.saveAssetCacheEntity(url, assetCache)
        }
    }

    /**
     * Parses an MRAID offer, creates an instance of PreloadedMraidAd from it unless an ad with the
     * same reward token is already preloaded for the placement, adds it to mraidWebViews, and then
     * loads the ad to be preloaded.
     */
    @JavascriptInterface
    fun onMraidOfferToPreload(adJSONString: String, placementName: String, placementId: Long, catalogFrameParams: String) {
        launch {
            when (val offerParseResult =
                Offer.parse(
                    adJSONString,
                    true,
                    clientErrorController
                )) {
                is ParseResult.Success -> {
                    val mraidAd = offerParseResult.value as MraidAd
                    val mraidOffer = mraidAd.offer

                    // Nothing is preloaded without a positive hold duration and an ad URL.
                    if (mraidOffer.holdDuration > 0 && mraidAd.url != null) {
                        // is the ad already preloaded?
                        val mraidWebView = mraidController.findByPlacementId(placementId)

                        // A null result means the existing preload is kept as it is. A non-null
                        // result is a new ad that still needs its WebView set up and loaded.
                        val preloadedMraidAd: PreloadedMraidAd? =
                            // ongoing preload?
                            if (mraidWebView != null
                                    && mraidOffer.rewardToken != null
                                    && mraidOffer.rewardToken == mraidWebView.rewardToken) {
                                HyprMXLog.d("Mraid ad is already preloaded or is being preloaded")
                                // Restarting the hold timer extends the hold. Seconds become
                                // milliseconds, so a holdDuration of 30 gives 30000.
                                mraidWebView.mraidPreloadHandler.startHoldTimer(mraidOffer.holdDuration * 1000)
                                // refresh page ready timeout, but only if page ready was not yet returned:
                                if (!mraidWebView.pageReadyCalled) {
                                    // Once the page has reported ready, the page ready timeout is
                                    // left alone.
                                    mraidWebView.mraidPreloadHandler.startPageReadyTimer(mraidAd.pageReadyTimeout * 1000)
                                }
                                // do not create new preloaded mraid ad -- keep it in the same state:
                                null
                            } else {
                                // clean up old preload
                                if (mraidWebView != null) {
                                    // With no reward token or a different one, the old preload is
                                    // removed first, so each placement keeps a single preloaded
                                    // ad.
                                    mraidController.removePreloadedAd(mraidWebView)
                                }
                                // add new preloaded mraid ad:
                                PreloadedMraidAd(
                                    mraidController.appContext,
                                    placementName,
                                    MraidTimeoutHandler(mraidController.threadAssert),
                                    mraidController,
                                    null,
                                    mraidController.parameterCollector,
                                    placementId,
                                    mraidController.powerSaveModeListener,
                                    16
                                ).apply {
                                    // The ad is registered before loading, so a repeat call for
                                    // this placement finds it through findByPlacementId.
                                    mraidController.mraidWebViews.add(this)
                                }
                            }
                        preloadedMraidAd?.apply {
                            HyprMXLog.d("preloadMraidOffer for placement $placementName")
                            preloadMraidCalled++

                            rewardToken = mraidOffer.rewardToken
                            blankPage = false
                            pageReadyCalled = false
                            adId = mraidOffer.id

                            // This clears pending handler callbacks, including old timers. It must
                            // run before the timers below start, or it would cancel them too.
                            mraidPreloadHandler.removeCallbacksAndMessages(null)

                            webViewClient = MraidWebViewClient(this)
                            addJavascriptInterface(this, "AndroidOfferViewerJavascriptInterface")
                            addJavascriptInterface(
                                mraidJSInterface,
                                "mraidJSInterface"
                            )
                            // The POST body is the UTF-8 bytes of the catalog frame parameters.
                            postUrl(mraidAd.url, catalogFrameParams.asString().toByteArray(Charsets.UTF_8))

                            mraidPreloadHandler.startPageReadyTimer(mraidAd.pageReadyTimeout * 1000)
                            mraidPreloadHandler.startHoldTimer(mraidOffer.holdDuration * 1000)
                        }
                    }
                }
            }
        }
    }


    /**
     * Preload an image from a Portrait view.
     */
    @JavascriptInterface
    fun preloadPortraitImage(
        portraitUrl: String,
        width: Int,
        height: Int,
        allowCache: Boolean
    ) {
        launch {
            imageCacheManager.preloadImage(portraitUrl)
        }
    }

    /**
     * Preloads an image; the size and display parameters are ignored.
     */
    @JavascriptInterface
    fun preloadUIImage(
        url: String,
        height: Int,
        width: Int,
        scale: Float,
        allowCache: Boolean,
        imgQuality: Int,
        maskType: Int
    ) {
        launch {
            imageCacheManager.preloadImage(url)
        }
    }

    @JavascriptInterface
    fun removeVastOffer(adId: String) {
        launch {
            cacheController.removeAd(adId)
        }
    }

    /**
     * Blocks until the cache is reset, as the result is returned to JavaScript.
     */
    @JavascriptInterface
    fun resetVastCache(): Boolean {
        HyprMXLog.d("resetVastCache")
        // This blocks the calling thread until the reset finishes, because JavaScript receives the
        // Boolean directly.
        return runBlocking(Dispatchers.IO) {
            cacheController.resetVastCache()
        }
    }

    /**
     * Looks up the cached ad for the given offer JSON, saves a changed VAST tag URL
     * and delivers the ad's JSON string.
     */
    @JavascriptInterface
    fun retrieveVastOffer(adToPreload: String) {
        launch {
            val adToPreloadJSON = JSONObject(adToPreload)
            // look up the ad cache entity:
            val adId = adToPreloadJSON.getString("id")
            val adCache = cacheController.getAdCacheEntity(adId)

            val jsOffer = adCache
            //See if the VasturlTag has changed, if it has then we want to save the entity.
            adToPreloadJSON.optString("vast_tag_url").also { ars ->
                if (ars.isNotEmpty() && ars != jsOffer.url) {
                    jsOffer.url = ars
                    cacheController.saveAdCacheEntity(adId, jsOffer)
                }
            }
            val jsOfferJSONString = jsOffer.toJSONString()
            // Delivery runs as its own coroutine in the controller's scope, after any URL change
            // has been saved.
            this@PreloadController.launch {
                adToPreloadJSON.deliverOffer(this@PreloadController, jsOfferJSONString)
            }
        }
    }

    /**
     * All launched work runs in the injected scope, so cancelling that scope stops pending
     * JavaScript-triggered tasks.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext
}
