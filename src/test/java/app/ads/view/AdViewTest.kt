/*
 * Robolectric tests for an ad web view, for the listeners that drive a VAST video controller, and
 * for the click listener of a required-information form. All tests share one activity that is
 * built with the test instance, and they call the listeners directly instead of raising real
 * events.
 */
package app.ads.view

import android.app.Activity
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import com.hyprmx.android.sdk.activity.HyprMXRequiredInformationActivity
import com.hyprmx.android.sdk.activity.HyprMXVastViewController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ad web view, the VAST video listeners and the required-information form. */
@RunWith(RobolectricTestRunner::class)
class AdViewTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun theWebViewAddsEachBridgeOnceAndIgnoresCallsOnceDestroyed() {
        val web = HyprMXWebView(activity, "agent/1")
        assertEquals("agent/1", web.settings.userAgentString)
        web.addJavascriptInterface(Any(), "bridge")
        // Adding the same name twice leaves one entry, and removing a name that was never added
        // changes nothing.
        web.addJavascriptInterface(Any(), "bridge")
        assertEquals(setOf("bridge"), web.jsInterfaces)
        web.removeJavascriptInterface("other")
        assertEquals(setOf("bridge"), web.jsInterfaces)

        activity.setContentView(web)
        val seen = mutableListOf<Boolean>()
        // The listener hears only changes between shown and hidden: GONE reports false, INVISIBLE
        // is still hidden and reports nothing, and VISIBLE reports true.
        web.setVisibilityChangedListener { seen += it }
        web.visibility = View.GONE
        web.visibility = View.INVISIBLE
        web.visibility = View.VISIBLE
        assertEquals(listOf(false, true), seen)

        web.loadUrl("https://ads.example/a")
        // destroy loads about:blank and clears the interfaces at once. After that, loadUrl and
        // addJavascriptInterface are ignored, as the next lines check.
        web.destroy()
        assertTrue(web.destroyed && web.jsInterfaces.isEmpty())
        assertEquals("about:blank", shadowOf(web).lastLoadedUrl)
        web.loadUrl("https://ads.example/b")
        web.addJavascriptInterface(Any(), "late")
        assertEquals("about:blank", shadowOf(web).lastLoadedUrl)
        assertTrue(web.jsInterfaces.isEmpty())
        // The underlying WebView destroy is posted, so it is seen only after the main looper
        // idles, and by then the visibility listener is cleared as well.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(web).wasDestroyCalled())
        assertNull(web.visibilityChangedListener)
    }

    @Test
    fun videoListenersDriveTheVastPlayer() {
        val controller = HyprMXVastViewController(activity)
        val video = controller.e0()
        // Preparing the video starts playback and raises each of the three j0 counters to 1.
        VideoPreparedListener(controller, video).onPrepared(null)
        assertTrue(controller.d0 && controller.started && video.isPlaying)
        assertEquals(listOf(1, 1, 1), listOf(controller.j0.started, controller.j0.progress, controller.j0.controls))

        // Clicks toggle pause: the first click pauses and the second resumes.
        VideoClickListener(controller, video).onClick(video)
        assertTrue(controller.paused)
        VideoClickListener(controller, video).onClick(video)
        assertFalse(controller.paused)
        // -1 and 1 are the AudioManager codes for focus loss and focus gain. Loss pauses, and
        // after i0() a gain resumes.
        AudioFocusListener(controller).onAudioFocusChange(-1)
        assertTrue(controller.paused)
        controller.i0()
        AudioFocusListener(controller).onAudioFocusChange(1)
        assertFalse(controller.paused)

        VideoCompletionListener(controller).onCompletion(MediaPlayer())
        assertTrue(controller.V && controller.completed)
        // Once the video has completed, a click no longer pauses.
        VideoClickListener(controller, video).onClick(video)
        assertFalse(controller.paused)

        // A page error hides the view returned by M() and counts one web error.
        ErrorWebViewClient(controller).onReceivedError(HyprMXWebView(activity, null), -2, "offline", "https://ads.example/")
        assertEquals(View.GONE, controller.M().visibility)
        assertEquals(1, controller.webErrors)
    }

    @Test
    fun theRequiredInformationFormIsSubmittedWithItsEntries() {
        val form = Robolectric.buildActivity(HyprMXRequiredInformationActivity::class.java).setup().get()
        val entries = listOf("age", "country")
        val submit = View(form)
        // The listener hands the form the very same entries list and the clicked view.
        RequiredInfoClickListener(form, entries).onClick(submit)
        assertSame(entries, form.submitted)
        assertSame(submit, form.submittedFrom)
    }
}
