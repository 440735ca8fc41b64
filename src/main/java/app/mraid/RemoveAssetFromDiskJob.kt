/*
 * Deletes one asset's file through the controller's storage by key; when deletion reports failure,
 * it logs an error and sends a cache-journal client error through the error reporter.
 */
package app.mraid

import app.utility.ErrorType
import com.hyprmx.android.sdk.utility.HyprMXLog

internal class RemoveAssetFromDiskJob(
    private val controller: CacheController,
    private val key: String

) {
    suspend fun run() {
        HyprMXLog.d("Removing asset from disk with key: $key")
        val wasDeleted = controller.storage.removeFromDisk(key)
        if (!wasDeleted) {
            val errorMsg = "There was an error removing the asset with assetKey: $key"
            HyprMXLog.e(errorMsg)
            controller.errorReporter.sendClientError(
                ErrorType.HYPRErrorTypeCacheJournal,
                errorMsg,
                4
            )
        }
    }
}
