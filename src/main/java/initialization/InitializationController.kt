/*
 * Drives the JavaScript side of SDK initialization and turns its callbacks into a single result.
 * initialize suspends the caller, registers this object as a load-failure listener on the engine
 * and injects a script that builds and starts the JS controller. The JS then calls back through
 * the methods exposed as HYPRInitListener. Success, failure, rejection, a script update or an
 * engine load failure all go through complete, which resumes the suspended call once and
 * unregisters the listener. Other callbacks need initialize to have run first; they launch
 * coroutines that write endpoints, logging and the Open Measurement session into the application
 * module.
 */
package initialization

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import app.core.InitializationDelegatorImpl
import app.core.InitializationListener
import app.engine.JsEngine
import app.utility.ErrorType
import h.b.a.a.openmeasurement.OmSdkSession
import app.platform.PlatformData
import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf
import com.hyprmx.android.sdk.assert_.ThreadAssert
import com.hyprmx.android.sdk.model.ParameterCollectorIf
import com.hyprmx.android.sdk.utility.HyprMXLog
import com.hyprmx.android.sdk.utility.HyprMXProperties
import h.c.a.a.a.d.j_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import java.net.URL

/**
 * The [InitializationController] handles the javascript initialization step. It kicks off the JS initialization and responds to
 * initialization is complete messages from the JS engine.
 */
@SuppressLint("AddJavascriptInterface")
internal class InitializationController(
    val jsEngine: JsEngine,
    private val platformData: PlatformData,
    private val errorCaptureController: ClientErrorControllerIf,
    private val context: Context,
    scope: CoroutineScope,
    assert: ThreadAssert
) : InitializationCallback, InitializationListener, CoroutineScope {

    /**
     * Every bare launch in this class runs in this named scope, because coroutineContext below
     * returns its context.
     */
    private val scope = scope + CoroutineName("InitializationController")

    /**
     * Set only by initialize; callbacks that read it before then throw
     * UninitializedPropertyAccessException, and the casts below throw ClassCastException for any
     * other implementation.
     */
    private lateinit var initializationDelegator: InitializationDelegator
    /**
     * Non-null only while an initialize call is waiting for its first result.
     */
    private var initializationContinuation: Continuation<InitializationResult>? = null

    init {
        // Registered at construction so the bridge name exists before any script that calls it is
        // injected.
        jsEngine.addJavascriptInterface(this, "HYPRInitListener")
    }

    /**
     * Initializes JS engine then returns an InitializationResult
     */
    suspend fun initialize(initializationDelegator: InitializationDelegator, parameterCollector: ParameterCollectorIf): InitializationResult {
        // Suspends until complete resumes this continuation; the delegator and continuation are
        // stored before the listener is added and the script injected, so an early callback finds
        // them.
        return suspendCoroutine { continuation ->
            this.initializationDelegator = initializationDelegator
            initializationContinuation = continuation
            val baseUrl = URL(HyprMXProperties.baseUrl)
            // A base URL with host api and port 8080 gives "api:8080"; with no explicit port
            // URL.port returns -1 and only "api" is used.
            val baseEndpoint = if (baseUrl.port != -1) baseUrl.host + ':' + baseUrl.port else baseUrl.host

            jsEngine.initializationListeners.add(this)

            // The injected script interpolates getParameters() directly as the argument to
            // initialize.
            launch {
                val javascriptCommand = """
          const HYPRInitializationController = new InitializationController("$baseEndpoint");
          HYPRInitializationController.initialize(${parameterCollector.getParameters()});
          """
                jsEngine.injectJS(javascriptCommand)
            }
        }
    }

    private fun complete(result: InitializationResult) {
        val completion = initializationContinuation
        // A second result, for example a load failure after success, is reported as an internal
        // error and dropped.
        if (completion == null) {
            errorCaptureController.sendClientError(
                ErrorType.HYPRErrorTypeSDKInternalError,
                "Initialization received complete already. Ignoring ${result::class.java.simpleName}",
                4
            )
        } else {
            // Cleared before resuming because resuming the same continuation twice throws
            // IllegalStateException.
            initializationContinuation = null
            completion.resume(result)
            // Removed after resuming so later engine load failures no longer reach this
            // controller.
            jsEngine.initializationListeners.remove(this)
        }
    }

    @JavascriptInterface
    fun initializationFailed(error: String) {
        // This is a substring match: "error 406" yields Rejected, while "timeout" yields Failure
        // carrying the full text.
        if (error.contains("406")) {
            complete(InitializationResult.Rejected)
        } else {
            complete(InitializationResult.Failure(error))
        }
    }

    @JavascriptInterface
    fun initializationSuccessWithPlacements(placementsJsonString: String, bannerSize: Int) {
        // Stored before completing so the size is already set when the suspended initialize
        // returns.
        platformData.bannerSize = bannerSize
        complete(InitializationResult.Success(placementsJsonString))
    }

    @JavascriptInterface
    fun initializeOMSDK(omSdkUrl: String, omPartnerName: String, omApiVersion: String) {
        launch {
            val applicationModule = (initializationDelegator as InitializationDelegatorImpl).applicationModule
            applicationModule.assert.runningOnMainThread()
            val appContext = applicationModule.appContext
            val networkController = applicationModule.networkController
            val threadAssert = applicationModule.assert
            threadAssert.runningOnMainThread()
            // Activate the Open Measurement SDK before creating the session
            val activated = try {
                h.c.a.a.a.a.a.a(appContext.applicationContext)
                true
            } catch (exception: IllegalArgumentException) {
                HyprMXLog.e("Open Measurement SDK failed to activate with exception: ${exception.localizedMessage}")
                false
            }
            // If the call above threw, the session gets a null partner and no library fetch is
            // started.
            val omSdkSession = if (!activated) {
                HyprMXLog.e("Open Measurement SDK failed to activate")
                OmSdkSession(null, networkController, threadAssert)
            } else {
                val partner = try {
                    // A failed require throws IllegalArgumentException, caught below, so an empty
                    // name or version also yields a null partner.
                    require(omPartnerName.isNotEmpty()) { "Name is null or empty" }
                    require(omApiVersion.isNotEmpty()) { "Version is null or empty" }
                    j_2(omPartnerName, omApiVersion)
                } catch (exception: IllegalArgumentException) {
                    HyprMXLog.e("Error creating Open Measurement Partner with error: ${exception.localizedMessage}")
                    null
                }
                val session = OmSdkSession(partner, networkController, threadAssert)
                // The fetch runs in the session's own scope, so the session is assigned below
                // without waiting for the download.
                session.launch {
                    session.fetchOmSdkJsLibrary(omSdkUrl)
                }
                session
            }
            applicationModule.omSdkSession = omSdkSession
        }
    }

    @JavascriptInterface
    fun setCompletionEndpoint(completionEndpoint: String) {
        launch {
            val config = (initializationDelegator as InitializationDelegatorImpl).applicationModule.endpointConfig
            // Only a URL that passes URLUtil.isValidUrl is stored; anything else goes to
            // onInvalidEndpoint and leaves the field unassigned here.
            if (URLUtil.isValidUrl(completionEndpoint)) {
                config.completionEndpoint = completionEndpoint
            } else {
                config.onInvalidEndpoint(completionEndpoint)
            }
        }
    }

    @JavascriptInterface
    fun setDurationUpdateEndpoint(durationUpdateEndpoint: String) {
        launch {
            val config = (initializationDelegator as InitializationDelegatorImpl).applicationModule.endpointConfig
            if (URLUtil.isValidUrl(durationUpdateEndpoint)) {
                config.durationUpdateEndpoint = durationUpdateEndpoint
            } else {
                config.onInvalidEndpoint(durationUpdateEndpoint)
            }
        }
    }

    @JavascriptInterface
    fun setSharingEndpoint(sharingEndpoint: String) {
        launch {
            val config = (initializationDelegator as InitializationDelegatorImpl).applicationModule.endpointConfig
            if (URLUtil.isValidUrl(sharingEndpoint)) {
                config.sharedAssociatedDomainEndpoint = sharingEndpoint
            } else {
                config.onInvalidEndpoint(sharingEndpoint)
            }
        }
    }

    @JavascriptInterface
    fun updateJavascript(url: String, revision: Int, patchVersion: Int) {
        HyprMXLog.d("updateJavascript to version $revision")
        // Ends initialization with the new script url and patchVersion; revision is only logged.
        complete(InitializationResult.JavascriptUpdated(url, patchVersion))
    }

    @JavascriptInterface
    fun setEnableAllLogs(enableAllLogs: Boolean) {
        launch {
            HyprMXLog.setAllLoggingEnabled(context, enableAllLogs)
        }
    }

    override fun onLoadFailed(url: String) {
        // Called through the engine listener registration made in initialize; the failed url
        // becomes the failure message.
        complete(InitializationResult.Failure(url))
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
