/*
 * Removes one ad by key: it leaves the in-memory ad cache, is deleted from storage in the
 * controller's scope context, then the journal and cleanup steps run.
 */
package app.mraid

import com.hyprmx.android.sdk.utility.HyprMXLog
import kotlinx.coroutines.withContext

internal class RemoveAdJob(
    private val controller: CacheController,
    private val key: String
) {

    suspend fun run() {
        HyprMXLog.d("remove ad with id $key")
        val ad = controller.adCache[key]
        controller.adCache.remove(key)
        withContext(controller.scope.coroutineContext) {
            controller.removeAdFromStorage(key)
        }
        controller.removeAdFromJournal()
        controller.cleanupAfterRemoval()
    }
}
