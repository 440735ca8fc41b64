package app.mraid

import app.data.UrlKeys
import com.hyprmx.android.sdk.api.data.AssetCacheEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Registers for video caching. Associates the asset entity for the url with the given ad
 */
internal class StartVideoCacheJob(
    private val controller: CacheController,
    private val url: String,
    private val adId: String
) {
    suspend fun run() {
        // Holding the mutex across lookup, add and save keeps other jobs using it from
        // interleaving updates to one entity.
        controller.mutex.withLock {
            // associate entity with the ad
            withContext(Dispatchers.IO) {
                val assetCache = controller.assetCache
                val key = UrlKeys.keyFor(url)
                // putIfAbsent returns any entity already stored, so adId goes onto the shared
                // instance rather than a discarded copy.
                val entity = assetCache[key] ?: AssetCacheEntity(url).let {
                    assetCache.putIfAbsent(key, it) ?: it
                }

                entity.adsToPreloadIdSet.add(adId)

                withContext(controller.scope.coroutineContext) {
                    controller.saveAssetEntity(entity)
                }
            }
        }
    }
}
