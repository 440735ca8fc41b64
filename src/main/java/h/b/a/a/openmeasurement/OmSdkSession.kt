/*
 * Keeps an Open Measurement session's partner, network controller and thread assertion, and runs
 * its coroutines on the IO dispatcher under a supervisor job, so one failing child does not cancel
 * the others.
 */
package h.b.a.a.openmeasurement

import com.hyprmx.android.sdk.assert_.ThreadAssert
import com.hyprmx.android.sdk.network.NetworkController
import h.c.a.a.a.d.j_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** An Open Measurement session: its partner and the measurement script it fetched. */
class OmSdkSession(
    val partner: j_2?,
    val networkController: NetworkController,
    val assert: ThreadAssert,
) : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO) {
    var omSdkJsLibrary: String? = null

    /**
     * The fetch is delegated to a separate object that is given this session and the URL, and it
     * suspends its caller.
     */
    suspend fun fetchOmSdkJsLibrary(url: String) = FetchOmSdkJsLibrary(this, url).run()
}
