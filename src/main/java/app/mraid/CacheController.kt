package app.mraid

import app.data.UrlKeys
import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf
import com.hyprmx.android.sdk.api.data.AssetCacheEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/** The cached state of one ad: the page's state as last committed, and its VAST tag address. */
class AdCacheEntity(val adId: String) {
    var state = JSONObject()
    var url: String? = null

    /** The asset the ad plays, once the page names it. */
    val mediaAssetURL: String?
        get() = state.optString("mediaAssetURL").ifEmpty { null }

    fun updateFromJson(json: String) {
        state = JSONObject(json)
    }

    fun toJSONString(): String = JSONObject(state.toString()).put("id", adId).put("vast_tag_url", url ?: "").toString()
}

/** The cache's files: one per ad and per asset, and the journal of the ads kept. */
class CacheStorage(private val dir: File) {
    fun save(key: String, text: String) {
        dir.mkdirs()
        File(dir, key).writeText(text)
    }

    /** Gives whether the file is gone. */
    fun removeFromDisk(key: String): Boolean = File(dir, key).let { !it.exists() || it.delete() }
}

/**
 * The cache of VAST ads and the media assets they play, kept on disk with a journal of the ads.
 * Its work runs as jobs: caching an asset, removing an ad, removing an asset, cleaning up.
 */
class CacheController(
    val storage: CacheStorage,
    val errorReporter: ClientErrorControllerIf,
    val scope: CoroutineScope,
) {
    val assetCache: MutableMap<String, AssetCacheEntity> = ConcurrentHashMap()
    val adCache: MutableMap<String, AdCacheEntity> = ConcurrentHashMap()
    val mutex = Mutex()

    suspend fun cacheVastAsset(url: String, adId: String) = StartVideoCacheJob(this, url, adId).run()

    /** The ad no longer waits for the assets it asked for before. */
    fun cancelExistingDownloads(adId: String) {
        assetCache.values.forEach { it.adsToPreloadIdSet.remove(adId) }
    }

    fun saveAssetEntity(entity: AssetCacheEntity) {
        storage.save(UrlKeys.keyFor(entity.url), JSONObject().put("url", entity.url)
            .put("ads", JSONArray(entity.adsToPreloadIdSet)).put("state", entity.state).toString())
    }

    fun getAdCacheEntity(adId: String): AdCacheEntity = adCache.getOrPut(adId) { AdCacheEntity(adId) }

    fun saveAdCacheEntity(adId: String, entity: AdCacheEntity) {
        adCache[adId] = entity
        storage.save("ad_$adId", entity.toJSONString())
        writeJournal()
    }

    fun getAssetCacheEntity(url: String): AssetCacheEntity =
        assetCache.getOrPut(UrlKeys.keyFor(url)) { AssetCacheEntity(url) }

    fun saveAssetCacheEntity(url: String, entity: AssetCacheEntity) {
        assetCache[UrlKeys.keyFor(url)] = entity
        saveAssetEntity(entity)
    }

    suspend fun removeAd(adId: String) = RemoveAdJob(this, adId).run()

    /** Drops the ad's file, and the ad from the assets that waited for it. */
    fun removeAdFromStorage(adId: String) {
        storage.removeFromDisk("ad_$adId")
        assetCache.values.forEach { it.adsToPreloadIdSet.remove(adId) }
    }

    fun removeAdFromJournal() = writeJournal()

    suspend fun cleanupAfterRemoval() = CacheCleanupJob(this).run()

    suspend fun removeAsset(entity: AssetCacheEntity) {
        val key = UrlKeys.keyFor(entity.url)
        assetCache.remove(key)
        RemoveAssetFromDiskJob(this, key).run()
    }

    /** Removes every ad, and with them every asset; gives whether the cache is empty. */
    suspend fun resetVastCache(): Boolean {
        adCache.keys.toList().forEach { removeAd(it) }
        assetCache.values.toList().forEach { removeAsset(it) }
        return adCache.isEmpty() && assetCache.isEmpty()
    }

    private fun writeJournal() = storage.save("journal", adCache.keys.sorted().joinToString("\n"))
}

/** Hands the cached offer to the page that asked for it. */
fun JSONObject.deliverOffer(controller: PreloadController, offer: String) {
    controller.jsEngine.evaluate("HYPRPreloadController.deliverOffer(${optString("id").let(JSONObject::quote)}, $offer);")
}
