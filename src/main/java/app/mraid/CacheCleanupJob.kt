package app.mraid

import com.hyprmx.android.sdk.api.data.AssetCacheEntity

internal class CacheCleanupJob(
    private val controller: CacheController
) {
    /**
     * Removes every cached asset that is no longer referenced by any ad to preload.
     */
    suspend fun run() {
        // filter builds a separate list first, so removeAsset never runs while the map is
        // iterated.
        controller.assetCache.values.filter {
            it.adsToPreloadIdSet.isEmpty()
        }.forEach {
            controller.removeAsset(it)
        }
    }
}
