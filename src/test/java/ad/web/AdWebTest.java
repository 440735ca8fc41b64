package ad.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebResourceRequest;

import java.time.Duration;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import ad.util.CoroutineUtils;
import jp.maio.sdk.android.AdFullscreenActivity;
import jp.maio.sdk.android.HtmlBasedAdActivity;

/** The ad manager, the page's native bridge, its web view and the video player. */
@RunWith(RobolectricTestRunner.class)
public class AdWebTest {

    /**
     * Runs the main looper tasks that fall due within the next 100 ms of Robolectric's paused
     * clock, so that callbacks posted by background work have run before anything is checked.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * A creative with the given id, type and priority and a small HTML body that names its id; for
     * example, id 7 gives "<p>ad 7</p>".
     */
    private static Creative creative(int id, Creative.Type type, int priority) {
        Creative creative = new Creative(id, type);
        creative.priority = priority;
        creative.html = "<p>ad " + id + "</p>";
        return creative;
    }

    @Test
    public void aZoneIsInitializedShownRefreshedAndReset() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Media media = new Media();
        Zone zone = new Zone("z1");
        // Two campaigns: id 10 with an HTML video creative of priority 5, and id 20 with a plain
        // video of priority 1. The show below is expected to pick campaign 10, and the preload
        // creative 2.
        Campaign first = new Campaign(10), second = new Campaign(20);
        first.creatives.add(creative(1, Creative.Type.HtmlVideo, 5));
        second.creatives.add(creative(2, Creative.Type.Video, 1));
        zone.campaigns.add(first);
        zone.campaigns.add(second);
        media.zones.put("z1", zone);
        // The media is registered under the zone id in CoroutineUtils.localMedia, where the
        // initialization below is expected to find it.
        CoroutineUtils.localMedia.put("z1", media);
        // A one-element array, so the lambda can set the flag while the variable stays effectively
        // final.
        final boolean[] told = {false};
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdManager.initializeAsync(activity, "z1", () -> told[0] = true);
        // Initialization finishes off the main thread, so readiness is polled first, and then the
        // looper is idled so that the ready callback has set told[0].
        for (int i = 0; i < 100 && !AdManager.isZoneReady("z1"); i++) Thread.sleep(20);
        idle();
        assertTrue(told[0]);
        assertTrue(AdManager.isZoneReady("z1"));
        // z2 was never registered, so it must not be reported ready.
        assertFalse(AdManager.isZoneReady("z2"));

        AdManager.showAd("z1");
        // Robolectric records the intent that showAd started, and getNextStartedActivity takes it.
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HtmlBasedAdActivity.class.getName(), shown.getComponent().getClassName());
        // The intent must resolve through the package manager, which means the ad activity has to
        // be declared in the manifest.
        assertNotNull(shown.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0));
        assertEquals(first.id, ((Campaign) shown.getSerializableExtra("campaign")).id);
        assertEquals("z1", ((Zone) shown.getSerializableExtra("zone")).zoneId);
        assertNotNull(shown.getSerializableExtra("media"));
        // the preload takes the other campaign, not the one just shown
        for (int i = 0; i < 100 && !CreativeCache.contains(2); i++) Thread.sleep(20);
        assertTrue(CreativeCache.contains(2));
        assertFalse(CreativeCache.contains(1));

        // Zone states are published into Callbacks.zoneStates: true while z1 is ready, and false
        // after the reset.
        AdManager.instance.notifyZoneStates();
        assertEquals(Boolean.TRUE, Callbacks.zoneStates.get("z1"));
        // The reset returns the shown creative to None and empties the creative cache.
        AdManager.reset(AdManager.instance);
        assertEquals(Creative.CreativeState.None, first.creatives.get(0).state);
        assertTrue(CreativeCache.creatives.isEmpty());
        AdManager.instance.notifyZoneStates();
        assertEquals(Boolean.FALSE, Callbacks.zoneStates.get("z1"));
        assertFalse(AdManager.isZoneReady("z1"));
    }

    /**
     * Starts the HTML ad activity through its whole lifecycle with zone z9 as an extra. The tests
     * read z9 back from the page's log items and from the failed zones.
     */
    private HtmlBasedAdActivity adScreen() {
        Zone zone = new Zone("z9");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlBasedAdActivity.class).putExtra("zone", zone);
        return Robolectric.buildActivity(HtmlBasedAdActivity.class, intent).setup().get();
    }

    private static String call(String action, String json) {
        return "native://" + action + "/" + Uri.encode(json);
    }

    @Test
    public void theNativeBridgeCarriesOutEachActionOfThePage() throws Exception {
        CoroutineUtils.setAppContext(RuntimeEnvironment.getApplication());
        HtmlBasedAdActivity screen = adScreen();
        Creative creative = creative(7, Creative.Type.HtmlVideo, 1);
        HtmlAdController controller = new HtmlAdController(creative, screen.zone, new MediaSession(screen.zone, new Media.Settings(), "", ""), screen);
        // Only hosts under .allowed.example may be requested, which is why the sendRequest to
        // cdn.allowed.example gets 200 below and the one to other.example gets -1.
        controller.clickConfig.allowedHosts.add(".allowed.example");
        HtmlLoader loader = new HtmlLoader(creative);
        AdWebView web = new AdWebView(screen, controller, loader, screen);
        screen.setAdWebView(web);
        // The bridge is the WebViewClient that AdWebView installed, so page navigations can be
        // driven by calling it directly.
        NativeBridgeClient bridge = (NativeBridgeClient) shadowOf(web).getWebViewClient();
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The loader sets its URL in the background, and the web view loads it on the main looper.
        for (int i = 0; i < 100 && loader.url == null; i++) Thread.sleep(20);
        idle();
        assertEquals(loader.url, shadowOf(web).getLastLoadedUrl());

        // A URL outside the native scheme returns false, so the web view loads it itself.
        assertFalse(bridge.shouldOverrideUrlLoading(web, "https://elsewhere.example/"));
        assertTrue(bridge.shouldOverrideUrlLoading(web, call("loadAdInfo", "{\"__callbackId\":3}")));
        String script = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(script.startsWith("javascript:native_callback(3,{"));
        // The callback's JSON runs from the "{" after "3," to just before the closing ");", which
        // is why two characters are cut from the end.
        assertEquals("z9", new JSONObject(script.substring(script.indexOf(",{") + 1, script.length() - 2)).getJSONObject("baseLogItems").getString("zone_id"));

        bridge.shouldOverrideUrlLoading(web, call("sendViewLog", "{\"queryString\":\"view_completed=true&view_time=12.5\"}"));
        assertEquals(1, controller.logStore.saved.size());
        assertFalse(controller.logStore.saved.get(0).skipped);
        // Sending a view log saves one entry that is not marked skipped, and "&cd=" is appended to
        // its URL.
        assertTrue(controller.logStore.saved.get(0).url.contains("&cd="));

        bridge.shouldOverrideUrlLoading(web, call("requestOrientation", "{\"orientation\":2}"));
        assertEquals(RequestedOrientation.LANDSCAPE, screen.orientation);

        // the host answers only after the page's call has returned
        CountDownLatch answered = new CountDownLatch(1);
        // A transport stub that blocks for up to 2 s on the latch and then answers 200, or answers
        // -1 if it is interrupted.
        SendRequestTask.transport = url -> {
            try {
                answered.await(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                return -1;
            }
            return 200;
        };
        bridge.shouldOverrideUrlLoading(web, call("sendRequest", "{\"__callbackId\":\"a\",\"url\":\"https://cdn.allowed.example/x\"}"));
        // Callback "a" is still missing while the stub blocks, so the request must run off the
        // thread that called the bridge.
        assertFalse(shadowOf(web).getLastEvaluatedJavascript().contains("\"a\""));
        answered.countDown();
        for (int i = 0; i < 100 && !shadowOf(web).getLastEvaluatedJavascript().contains("\"a\""); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("javascript:native_callback(\"a\",200);", shadowOf(web).getLastEvaluatedJavascript());
        // other.example is not an allowed host, so its callback carries -1 at once, without any
        // polling.
        bridge.shouldOverrideUrlLoading(web, call("sendRequest", "{\"__callbackId\":\"b\",\"url\":\"https://other.example/x\"}"));
        assertEquals("javascript:native_callback(\"b\",-1);", shadowOf(web).getLastEvaluatedJavascript());
        // The transport is static, so it is cleared to keep the stub out of other tests.
        SendRequestTask.transport = null;

        bridge.shouldOverrideUrlLoading(web, call("sendRequestForClickUrl", "{\"url\":\"https://t.example/c?a=1\"}"));
        for (int i = 0; i < 100 && ClickRequestTask.sent.isEmpty(); i++) Thread.sleep(20);
        assertTrue(ClickRequestTask.sent.get(0).startsWith("https://t.example/c?"));

        bridge.shouldOverrideUrlLoading(web, call("openClickUrl", "{\"url\":\"https://shop.example/p?q=2\"}"));
        Intent click = shadowOf(screen).getNextStartedActivity();
        // Opening a click URL starts an activity whose data has "&cd=" appended.
        assertTrue(click.getData().toString().contains("&cd="));
        bridge.shouldOverrideUrlLoading(web, call("openStoreWithId", "{\"id\":\"com.example.game\"}"));
        assertEquals("market://details?id=com.example.game", shadowOf(screen).getNextStartedActivity().getData().toString());
        // a device without a store
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(bridge.shouldOverrideUrlLoading(web, call("openStoreWithId", "{\"id\":\"com.example.game\"}")));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        WebResourceRequest local = request("file:///data/ad.html"), remote = request("https://cdn.example/x.js");
        // A null return lets the web view load the local file itself, while the remote script gets
        // a response from the bridge.
        assertNull(bridge.shouldInterceptRequest(web, local));
        assertNotNull(bridge.shouldInterceptRequest(web, remote));

        bridge.shouldOverrideUrlLoading(web, call("closeAd", "{\"showEndCard\":true}"));
        // With the end card requested, the card is shown and the web view is detached. Without it,
        // the activity finishes.
        assertEquals(View.VISIBLE, screen.endCardView.getVisibility());
        assertNull(web.getParent());
        bridge.shouldOverrideUrlLoading(web, call("closeAd", "{\"showEndCard\":false}"));
        assertTrue(screen.isFinishing());
    }

    /**
     * A minimal GET request where only the URL carries data: there are no headers, no gesture and
     * no redirect, and it is not for the main frame.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return new java.util.HashMap<>();
            }
        };
    }

    @Test
    public void consoleAndOverlayCloseTheAd() {
        HtmlBasedAdActivity screen = adScreen();
        screen.setAdWebView(new android.webkit.WebView(screen));
        new OverlayTask(screen, screen).run();
        assertSame(screen.h, screen.i.getParent());
        screen.i.performClick();
        assertEquals("javascript:setTimeout(Maio.closeAd(true), 0);", shadowOf(screen.g).getLastEvaluatedJavascript());

        // A listener is installed first, so the failure below is recorded in
        // ListenerHolder.failedZones.
        ListenerHolder.listener = new AdManagerListener(AdManager.instance);
        ConsoleLogClient console = new ConsoleLogClient(null, screen);
        console.onConsoleMessage(new ConsoleMessage("hello", "", 1, ConsoleMessage.MessageLevel.LOG));
        // A log-level message leaves the ad open. Only the error saying that Maio is undefined
        // finishes the activity and marks z9 as failed.
        assertFalse(screen.isFinishing());
        console.onConsoleMessage(new ConsoleMessage("Uncaught ReferenceError: Maio is not defined", "", 1, ConsoleMessage.MessageLevel.ERROR));
        assertTrue(screen.isFinishing());
        assertTrue(ListenerHolder.failedZones.contains("z9"));
    }

    @Test
    public void queryParamsReadAndWriteAQueryString() {
        QueryParams params = new QueryParams("a=1&b=&c");
        assertEquals("1", params.getValue("a"));
        // "c" has no "=", yet it reads as an empty value, just as "b=" does.
        assertEquals("", params.getValue("c"));
        params.putInt("d", 4);
        params.put("a", null);
        Map<String, String> all = params.getParams();
        // The keys are a, b, c and d: writing null to a replaces its value, and a stays in the
        // output as "a=".
        assertEquals(4, all.size());
        assertTrue(params.toString().contains("d=4") && params.toString().contains("a="));
        try {
            params.getValue("z");
            // This AssertionError is not caught by the NoSuchElementException handler, so the test
            // fails if no exception is thrown for the missing key.
            throw new AssertionError();
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void deviceInfoDescribesTheDevice() {
        CoroutineUtils.setAppContext(RuntimeEnvironment.getApplication());
        // DeviceInfo.init reads from the app context that was set just before.
        DeviceInfo.init();
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), DeviceInfo.packageName);
        assertTrue(DeviceInfo.screenWidth > 0 && DeviceInfo.density > 0);
        assertNotNull(DeviceInfo.getNetworkType());
    }

    @Test
    public void theVideoPlayerDrivesItsViewTimerAndEndCard() throws Exception {
        AdFullscreenActivity screen = Robolectric.buildActivity(AdFullscreenActivity.class).setup().get();
        final String[] closed = {null};
        // The listener records the id passed to onClose, which is checked at the end.
        screen.listener = id -> closed[0] = id;
        AdInfo info = new AdInfo("z5");
        AdVideoView video = new AdVideoView(screen, info, (error, zone) -> { });
        EndCardView endCard = new EndCardView(screen);
        ProgressTimer timer = new ProgressTimer();
        VideoPlayer player = new VideoPlayer(screen, video, endCard, timer, info);
        // The event log is static, so it is cleared to let the exact event lists below hold.
        AdEventLogger.events.clear();

        player.play();
        player.resume();
        assertTrue(timer.running);
        // Playing and then resuming starts the progress timer and logs exactly one start event.
        assertEquals("[start z5]", AdEventLogger.events.toString());
        player.pause0();
        player.onProgress(true);
        player.onProgress(false);
        assertFalse(timer.running);
        assertEquals(View.VISIBLE, endCard.getVisibility());
        assertTrue(endCard.skipped == false && AdEventLogger.events.get(1).endsWith("skipped"));
        // After the pause and the two progress calls, the timer has stopped, the end card is
        // visible and a skipped view has become the second event.
        assertEquals(2, AdEventLogger.events.size());
        player.onError(ErrorType.VIDEO);
        player.openUrl("https://shop.example/");
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // The error and the opened URL each add an event, and the URL is opened with an
        // ACTION_VIEW intent.
        assertEquals("[start z5, view z5 0/0 skipped, error z5 VIDEO, click z5]", AdEventLogger.events.toString());
        // The prepared latch is released before the durations are read, and the player must then
        // report the view's duration.
        video.preparedLatch.countDown();
        assertEquals(video.getDuration(), player.getDuration2());
        player.restart();
        player.skipToEnd();
        player.onClose("id-1");
        assertEquals("id-1", closed[0]);
        // Closing passes its id to the listener and finishes the activity.
        assertTrue(screen.isFinishing());
    }
}
