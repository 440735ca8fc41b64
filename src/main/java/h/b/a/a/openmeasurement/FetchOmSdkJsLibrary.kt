/*
 * Fetches a JavaScript library by GET from the given URL and stores the response body on the
 * session; on any failure it only logs, leaving the stored library unchanged.
 */
package h.b.a.a.openmeasurement

import com.hyprmx.android.sdk.network.NetworkResponse
import com.hyprmx.android.sdk.utility.HyprMXLog

class FetchOmSdkJsLibrary(
    private val controller: OmSdkSession,
    private val url: String
) {
    suspend fun run() {
        val response = controller.networkController.makeGetRequest(url)
        if (response is NetworkResponse.Success && response.isResponseCodeSuccessful()) {
            controller.omSdkJsLibrary = response.value
        } else {
            HyprMXLog.e("Error with network call to fetch OM SDK js library. $url")
        }
    }
}
