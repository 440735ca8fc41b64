package h.b.a.a.f

import android.content.Context
import com.hyprmx.android.sdk.assert_.ThreadAssert
import com.hyprmx.android.sdk.network.NetworkController
import h.b.a.a.openmeasurement.OmSdkSession

/** Stand-in for the outside ad SDK's application module (not in the tree): what the whole SDK shares. */
class a(
    val appContext: Context,
    val networkController: NetworkController = NetworkController(),
    val assert: ThreadAssert = ThreadAssert(),
) {
    /** Where the SDK reports completions, durations and shares. */
    class EndpointConfig {
        var completionEndpoint = ""
        var durationUpdateEndpoint = ""
        var sharedAssociatedDomainEndpoint = ""
        val invalidEndpoints = mutableListOf<String>()

        fun onInvalidEndpoint(url: String) {
            invalidEndpoints.add(url)
        }
    }

    var omSdkSession: OmSdkSession? = null
    val endpointConfig = EndpointConfig()
}
