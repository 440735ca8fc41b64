/*
 * Robolectric tests that build the ad screen's views on a real activity and check their starting
 * state and how they react to calls. One test covers the close and learn-more buttons, one the
 * skip control's visibility filter, and one the video bar. Two tests check the video bar's layout
 * parameters on a narrow and a wide screen. The last test drives the new-window container and its
 * web view client, and reads what they write to the shared controller's newWindowClosedByBack
 * flag.
 */
package ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.view.AdWebViewClient;
import app.ads.view.HyprMXWebView;
import com.hyprmx.android.sdk.activity.HyprMXBaseViewController;
import com.hyprmx.android.sdk.assert_.ThreadAssert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlin.Unit;

/** The ad screen's close, learn-more, skip and video-control views and the new-window container. */
@RunWith(RobolectricTestRunner.class)
public class AdScreenViewsTest {
    /**
     * JUnit makes a new test class instance for each test, so every test gets its own activity,
     * already taken through its lifecycle.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void buttonsStartAsTheScreenNeedsThem() {
        // The third argument picks the style: 0 gets a background drawable, while 2 gets none but
        // still shows the ad_close_button image.
        CloseButton round = new CloseButton(activity, true, 0), plain = new CloseButton(activity, true, 2);
        assertNotNull(round.getBackground());
        assertNull(plain.getBackground());
        assertEquals(com.codercell.tongitsofflinelite.R.drawable.ad_close_button, shadowOf(plain.getDrawable()).getCreatedFromResId());

        // The button must keep the very ThreadAssert it was given, which assertSame checks through
        // getAssert.
        ThreadAssert threads = new ThreadAssert();
        LearnMoreButton learnMore = new LearnMoreButton(activity, threads);
        assertEquals(View.INVISIBLE, learnMore.getVisibility());
        assertFalse(learnMore.isClickable());
        assertEquals("Learn more", ((TextView) learnMore.getChildAt(0)).getText().toString());
        assertSame(threads, learnMore.getAssert());
    }

    @Test
    public void skipControllerShowsNearTheSkipOffsetAndStaysUnclickable() {
        // The 5000 is the skip offset in milliseconds, and the counter text starts at "Skip in
        // 30".
        SkipController skip = new SkipController(activity, 5000, new ThreadAssert());
        assertEquals("Skip in 30", skip.skipTextView.getText().toString());
        // A plain Android View becomes clickable when it gets a click listener, but this control
        // stays unclickable.
        skip.setOnClickListener(v -> { });
        assertFalse(skip.isClickable());

        // A GONE request is turned into VISIBLE at currentTime 4500 with visibleTime 1000, but it
        // is honoured at 9000.
        skip.currentTime = 4500;
        skip.visibleTime = 1000;
        skip.setVisibility(View.GONE);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.currentTime = 9000;
        skip.setVisibility(View.GONE);
        assertEquals(View.GONE, skip.getVisibility());
        // A click at currentTime 5000 resets visibleTime to 0.
        skip.currentTime = 5000;
        skip.performClick();
        assertEquals(0, skip.visibleTime);
        skip.setVisibility(View.INVISIBLE);
        assertEquals(View.INVISIBLE, skip.getVisibility());
        // INVISIBLE requests pass the filter unchanged, and setVisibilityRaw skips the filter
        // altogether.
        skip.setVisibilityRaw(View.VISIBLE);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The AssertionError fails the test if a null listener is accepted without a
        // NullPointerException.
        try {
            skip.setSkipControllerListener(null);
            throw new AssertionError();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void videoControllerLaysOutItsCloseButtonAndCallsBack() {
        // With a close button, that button is the first child; without one, the logo comes first
        // and the close button starts invisible.
        VideoController withClose = new VideoController(activity, true), without = new VideoController(activity, false);
        assertSame(withClose.closeButton, withClose.getChildAt(0));
        assertSame(without.logoView, without.getChildAt(0));
        assertEquals(View.INVISIBLE, without.closeButton.getVisibility());
        without.setCloseButtonVisible(true);
        assertEquals(View.VISIBLE, without.closeButton.getVisibility());
        assertEquals("30", without.countdownView.getText().toString());

        // The one-element array lets the lambda record the clicked view, since a captured local
        // must stay effectively final.
        final View[] clicked = {null};
        without.setCloseButtonOnClickListener(view -> {
            clicked[0] = view;
            // The listener is a Kotlin function type, so it must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        without.closeButton.performClick();
        assertSame(without.closeButton, clicked[0]);
    }

    @Test
    @Config(qualifiers = "w300dp-h500dp-xhdpi")
    public void theBottomBarSpansANarrowScreen() {
        // 600 px wide at density 2: 68 + 540 + 68 px do not fit, so the bar spans the width
        RelativeLayout.LayoutParams narrow = VideoController.getBottomCenterLayoutParams(RuntimeEnvironment.getApplication());
        // -1 is MATCH_PARENT, and the 68 px left margin is kept.
        assertEquals(-1, narrow.width);
        assertEquals(68, narrow.leftMargin);
    }

    @Test
    @Config(qualifiers = "w800dp-h400dp-land-xhdpi")
    public void theBottomBarIsCenteredOnAWideScreen() {
        // 800 dp at density 2 is 1600 px, and 68 + 540 + 68 px fit, so the bar is 540 px wide with
        // no left margin.
        RelativeLayout.LayoutParams wide = VideoController.getBottomCenterLayoutParams(RuntimeEnvironment.getApplication());
        assertEquals(540, wide.width);
        assertEquals(0, wide.leftMargin);
    }

    @Test
    public void newWindowContainerClosesOnItsBarAndOnErrors() {
        HyprMXBaseViewController controller = new HyprMXBaseViewController();
        HyprMXWebView web = new HyprMXWebView(activity, null);
        AdWebViewClient client = new AdWebViewClient();
        // The factory also sets the client on the web view, as the shadow check below shows.
        WebViewContainer container = (WebViewContainer) WebViewContainer.FACTORY.invoke(activity, controller, web, client);
        assertSame(web, container.getWebView());
        assertSame(client, container.getWebViewClient());
        assertSame(client, shadowOf(web).getWebViewClient());
        assertEquals(2, container.getChildCount());

        ((RelativeLayout) container.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(Boolean.TRUE, controller.newWindowClosedByBack);
        // A market: link closes the window with FALSE and blanks the page.
        client.onPageStarted(web, "market://details?id=x", null);
        assertEquals(Boolean.FALSE, controller.newWindowClosedByBack);
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        // The flag is reset to null so each later check sees only the new write.
        controller.newWindowClosedByBack = null;
        // An https page leaves the window open, and shouldOverrideUrlLoading returns false, so the
        // WebView loads it itself.
        client.onPageStarted(web, "https://shop.example/", null);
        assertNull(controller.newWindowClosedByBack);
        assertFalse(client.shouldOverrideUrlLoading(web, "https://shop.example/item"));

        // A load error closes the window with TRUE.
        client.onReceivedError(web, -2, "offline", "https://shop.example/");
        assertEquals(Boolean.TRUE, controller.newWindowClosedByBack);
        controller.newWindowClosedByBack = null;
        // When the page can go back, a back press is consumed: goBack runs once and the window
        // stays open.
        shadowOf(web).setCanGoBack(true);
        assertTrue(container.handleBackPressed(controller));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertNull(controller.newWindowClosedByBack);
        // If the render process is gone, the window closes with FALSE.
        client.onRenderProcessGone(web, null);
        assertEquals(Boolean.FALSE, controller.newWindowClosedByBack);
    }
}
