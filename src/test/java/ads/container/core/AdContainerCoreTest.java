/*
 * Robolectric tests for an ad container: JSON-backed value types, folding of an event log into a
 * properties object, finding the views that lie over an ad, app and user-agent details, request
 * sending through a stubbed transport, and the bridge between a container view and its controller.
 * Most tests build real views inside an activity. They drain the main looper with idle() before
 * asserting, because layout and posted work only run then. The request test writes to
 * HttpRequest.transport and to the Config.INSTANCE store, so those values are shared with any
 * later test in the same process.
 */
package ads.container.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The ad container's values, event folding, overlaps, app info, requests and view bridge. */
@RunWith(RobolectricTestRunner.class)
public class AdContainerCoreTest {

    @Test
    public void valuesReadAndWriteTheirJson() throws Exception {
        ExpandProperties properties = new ExpandProperties();
        // height is given as JSON null, and fromJson turns it into -1.
        properties.fromJson(new JSONObject("{\"width\":320,\"height\":null,\"useCustomClose\":true}"));
        assertEquals(320, properties.width);
        assertEquals(-1, properties.height);
        JSONObject out = new JSONObject(properties.toString());
        // isModal never appeared in the input, so toString writes it on its own; the test expects
        // it to be true next to the round-tripped useCustomClose.
        assertTrue(out.getBoolean("useCustomClose") && out.getBoolean("isModal"));

        AdPlacement placement = new AdPlacement();
        placement.offsetX = placement.offsetY = 0;
        placement.width = 100;
        // hasDimensions needs both width and height: with only width 100 set it is false, and it
        // turns true once height is 50.
        assertFalse(placement.hasDimensions());
        placement.height = 50;
        assertTrue(placement.hasDimensions());
        JSONObject json = new JSONObject();
        // putOptionalInt writes width 100. After reset, putOptionalInt skips the height value, so
        // the object holds only width. reset also turns hasDimensions false again.
        placement.putOptionalInt(json, "width", placement.width);
        placement.reset();
        placement.putOptionalInt(json, "height", placement.height);
        assertEquals("{\"width\":100}", json.toString());
        assertFalse(placement.hasDimensions());

        AdGroup group = new AdGroup();
        // The string "x" cannot be read as a creative type, so the constructor logs a warning as
        // the first entry under tag w0 instead of throwing.
        group.creativeTypes = new CreativeTypes(new JSONArray("[1007, 1008, \"x\"]"));
        assertTrue(ShadowLog.getLogsForTag("w0").get(0).msg.startsWith("Unable to parse creative type: "));
        // The logger fills the format with its arguments, so "%d left" with 3 becomes "3 left",
        // and Level.WARN maps to the platform priority Log.WARN under tag w1.
        new LoggingBase().logger.log(Logger.Level.WARN, "%d left", new Object[]{3});
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("w1").get(0);
        assertEquals(android.util.Log.WARN, logged.type);
        assertEquals("3 left", logged.msg);
    }

    @Test
    public void aggregateFoldsAnEventLogIntoProperties() throws Exception {
        Metrics.EventKey load = new Metrics.EventKey("ld"), size = new Metrics.EventKey("sz");
        Metrics.EventKey shown = new Metrics.EventKey("sh"), kind = new Metrics.EventKey("kd");
        EventLog log = new EventLog();
        // Two load intervals: 130 - 100 = 30 and 205 - 200 = 5.
        log.entries.add(new EventLog.Start(load, 100));
        log.entries.add(new EventLog.End(load, 130));
        log.entries.add(new EventLog.Start(load, 200));
        log.entries.add(new EventLog.End(load, 205));
        // This End for sz has no matching Start and is followed by a Value; whatever the End does,
        // sz is expected to end at 42.
        log.entries.add(new EventLog.End(size, 999));
        log.entries.add(new EventLog.Value(size, 42));
        log.entries.add(new EventLog.Count(shown, 2));
        log.entries.add(new EventLog.Count(shown, 3));
        log.entries.add(new EventLog.Text(kind, "html"));
        JSONObject properties = new JSONObject("{\"ld\":10,\"sh\":7}");

        EventAggregator.aggregate(properties, log);
        // Durations are added onto the stored value: 10 + 30 + 5 = 45.
        assertEquals(45, properties.getLong("ld"));
        assertEquals(42, properties.getLong("sz"));
        // Counts 2 and 3 sum to 5, which replaces the stored 7 instead of adding to it, as 12
        // would show.
        assertEquals(5, properties.getInt("sh"));
        assertEquals("html", properties.getString("kd"));
        // A null log leaves the object as it was, still with the four keys ld, sz, sh and kd.
        EventAggregator.aggregate(properties, null);
        assertEquals(4, properties.length());
    }

    @Test
    public void overlapDetectorCollectsTheViewsOverAnArea() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        FrameLayout group = new FrameLayout(activity);
        // ad is the area under test. inGroup sits inside a container, apart is pushed 300 px to
        // the right of the 100 px area, and clear is fully transparent.
        View ad = new View(activity), inGroup = new View(activity), apart = new View(activity), clear = new View(activity);
        root.addView(ad, new FrameLayout.LayoutParams(100, 100));
        group.addView(inGroup, new FrameLayout.LayoutParams(50, 50));
        root.addView(group, new FrameLayout.LayoutParams(200, 200));
        FrameLayout.LayoutParams far = new FrameLayout.LayoutParams(10, 10);
        far.leftMargin = 300;
        root.addView(apart, far);
        clear.setAlpha(0f);
        root.addView(clear, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(root);
        // Layout only runs when the main looper does, so screen locations are read after idle().
        shadowOf(Looper.getMainLooper()).idle();

        OverlapDetector detector = new OverlapDetector(null);
        detector.rootView = root;
        detector.clipRect = new Rect(0, 0, 1, 1);
        int[] at = new int[2];
        ad.getLocationOnScreen(at);
        List<OverlapDetector.ViewBounds> found = new ArrayList<>();
        // The ad's 100x100 screen rectangle is checked against root, and only inGroup, 50 px wide,
        // is reported. apart does not intersect the area, clear has alpha 0, and neither the ad
        // nor the group container shows up.
        detector.collectOverlaps(detector.new ViewBounds(at[0], at[1], at[0] + 100, at[1] + 100), 1, root, found, true);
        assertEquals(1, found.size());
        assertEquals(50, found.get(0).rect.width());
        // Ordering is reversed on vertical position: bounds starting at y 5 compare greater than
        // bounds starting at y 9, so an ascending sort puts the lower bounds first.
        assertTrue(detector.new ViewBounds(0, 5, 1, 6).compareTo(detector.new ViewBounds(0, 9, 1, 10)) > 0);
    }

    @Test
    public void appInfoAndUserAgentDescribeTheApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppInfoCollector info = new AppInfoCollector(app);
        // The collector fills info when it is built: the package name under pn and the version
        // name under vn, both read through the package manager.
        assertEquals(app.getPackageName(), info.info.getString("pn"));
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, info.info.getString("vn"));
        assertTrue(info.info.has("lbl") && info.info.has("v"));

        UserAgentHolder holder = new UserAgentHolder();
        // run() is called directly on the test thread. It reads the agent from a WebView, so the
        // expected value is taken the same way.
        new UserAgentLoader(holder, app).run();
        String agent = new android.webkit.WebView(app).getSettings().getUserAgentString();
        assertEquals(agent, holder.lastUserAgent);
        // userAgent is the plain agent, a space and SdkInfo.userAgentSuffix, while lastUserAgent
        // keeps the plain agent.
        assertEquals(agent + " " + SdkInfo.userAgentSuffix, holder.userAgent);
        // Setting the already suffixed agent back leaves lastUserAgent at the plain value.
        holder.setUserAgent(holder.userAgent);
        assertEquals(agent, holder.lastUserAgent);
    }

    @Test
    public void eventSenderBuildsEachRequestAndSendsTheStoredAppEvents() throws Exception {
        // The host value carries a path: ads.example/v2 is split into the domain ads.example and a
        // /v2 prefix that both URL paths below start with.
        Config.INSTANCE.store.values.put("host", "ads.example/v2");
        final List<HttpRequest> sent = new ArrayList<>();
        // The transport stub records each request and answers with rcode 1 and msg ok, so no
        // network is used.
        HttpRequest.transport = request -> {
            sent.add(request);
            try {
                return new HttpRequest.HttpResponse(new JSONObject("{\"rcode\":1,\"msg\":\"ok\"}"));
            } catch (org.json.JSONException e) {
                throw new HttpRequest.HttpException(e.getMessage());
            }
        };
        Request request = new Request() {
            @Override
            public java.util.HashMap<String, String> params() {
                java.util.HashMap<String, String> params = new java.util.HashMap<>();
                params.put("slot", "top");
                // A null value is dropped from the sent params instead of being sent as a key.
                params.put("gone", null);
                return params;
            }
        };
        request.path = "/ad";
        AdComponents components = new AdComponents();
        // This id appears as adId on the app-events request.
        components.advertisingIdentifier.info = new AdvertisingIdentifier.Info("dev-1");
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        components.appEventRegistrar.storage.filesDirectory = dir;
        // Two app events, one JSON object per line, in the file that the event registrar reads
        // from its files directory.
        try (FileWriter out = new FileWriter(new File(dir, "AppEventsJsonFile"))) {
            out.write("{\"evt\":\"install\"}\n{\"evt\":\"open\"}\n");
        }

        // execute runs on its own thread and is joined, so everything it sends is recorded before
        // the asserts.
        Thread background = new Thread(() -> new EventSender(new AdComponents.ComponentsHolder(components), request).execute());
        background.start();
        background.join();

        assertEquals(2, sent.size());
        HttpRequest first = sent.get(0);
        assertEquals("ads.example", first.domain);
        // The path is /v2 from the host, then /api3, then the request's own path /ad.
        assertEquals("/v2/api3/ad", first.urlPath);
        assertEquals(HttpRequest.HttpMethod.POST, first.method);
        assertEquals("top", first.params.get("slot"));
        assertFalse(first.params.containsKey("gone"));
        // The response to the first request is handed to the request once.
        assertEquals(1, request.handled.size());
        HttpRequest events = sent.get(1);
        assertEquals("/v2/api3/appevents", events.urlPath);
        assertEquals("dev-1", events.params.get("adId"));
        // Each line of the file became one entry of the events array in the body.
        assertEquals(2, ((JSONObject) events.body).getJSONArray("events").length());
        // Cleared so that the stub does not stay on the shared field for later tests.
        HttpRequest.transport = null;
    }

    @Test
    public void viewBridgeAnswersFromItsController() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdContainerView container = new AdContainerView(activity, null);
        AdController controller = new AdController(activity, container);
        AdViewBridge bridge = new AdViewBridge(controller);
        // Before the container is laid out and loaded, both values come back null.
        assertNull(bridge.getMaxExpandableSize());
        assertNull(bridge.getAdPosition());

        FrameLayout root = new FrameLayout(activity);
        root.addView(container, new FrameLayout.LayoutParams(300, 50));
        activity.setContentView(root);
        // Content loads into the container's web view, and idle() runs the posted layout and load
        // work.
        container.loadContent("https://ads.example/", "<p>ad</p>", false, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, bridge.getScreenSize().width);
        assertNotNull(bridge.getMaxExpandableSize());
        // getAdPosition takes its size from the controller's adWidth and adHeight.
        controller.adWidth = 300;
        controller.adHeight = 50;
        assertEquals(300, bridge.getAdPosition().size.width);

        controller.setState(AdState.SHOWING);
        assertTrue(bridge.isShowingOrExpanded());
        assertFalse(bridge.isInterstitial());
        // isInterstitial follows the controller's dimension type, not its state.
        controller.adDimensions.type = AdDimensions.Type.INTERSTITIAL;
        assertTrue(bridge.isInterstitial());
        controller.closeEnabled = controller.adReady = true;
        assertTrue(bridge.isCloseEnabled() && bridge.isAdReady());

        bridge.registerViewabilityInterest();
        assertTrue(controller.viewabilityObserver.tracking);
        bridge.deregisterViewabilityInterest();
        assertFalse(controller.viewabilityObserver.tracking);
        // A second deregister, with no interest left, keeps the count at 0 and does not take it to
        // -1.
        bridge.deregisterViewabilityInterest();
        assertEquals(0, controller.viewabilityObserver.interestCount.get());

        final List<AdEvent> heard = new ArrayList<>();
        controller.eventListener = heard::add;
        bridge.fireAdEvent(new AdEvent("clicked"));
        controller.ready = true;
        // With ready set, ConditionalDispatch delivers its event once the looper runs. Together
        // with the clicked event from fireAdEvent, the listener hears 2 events.
        new ConditionalDispatch(controller, new AdEvent("closed")).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, heard.size());

        FrameLayout expanded = new FrameLayout(activity);
        root.addView(expanded);
        // expandInto moves the container from root into expanded, remembers root as originalParent
        // and sets the state to EXPANDED.
        bridge.expandInto(expanded, new FrameLayout.LayoutParams(-1, -1), true);
        assertSame(expanded, container.getParent());
        assertSame(root, controller.originalParent);
        assertEquals(AdState.EXPANDED, controller.state);
        // Releasing the back key on the web view collapses the ad and takes the state back to
        // SHOWING.
        container.webBridge.keyListener.onKey(container.webBridge.getWebView(), KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(AdState.SHOWING, controller.state);

        // sendMessage posts the script, which is loaded as a javascript: URL once the looper runs.
        bridge.sendMessage("mraid.fireReadyEvent()");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:mraid.fireReadyEvent()", shadowOf(container.webBridge.getWebView()).getLastLoadedUrl());
        bridge.resetViewability();
        // resetViewability leaves the container's viewability tracker flagged as notified.
        assertTrue(container.viewability.viewableNotified);
    }

    @Test
    public void listenersAndNotifiersReachTheirTargets() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdContainerView container = new AdContainerView(activity, null);
        FrameLayout root = new FrameLayout(activity);
        root.addView(container, new FrameLayout.LayoutParams(300, 50));
        activity.setContentView(root);
        container.webBridge.getWebView();
        shadowOf(Looper.getMainLooper()).idle();
        AdController controller = new AdController(activity, container);
        controller.adWidth = 300;
        controller.adHeight = 50;
        AdViewBridge bridge = new AdViewBridge(controller);

        AdExpander expander = new AdExpander(bridge);
        // One global layout pass reports one position change to the expander.
        new ViewportLayoutListener(new ExpanderReference(expander), bridge).onGlobalLayout();
        assertEquals(1, expander.positionChanges);
        AdPlacement placement = new AdPlacement();
        // A width of 100000 is more than the screen allows, so the expanded width is clamped to
        // the bridge's maximum expandable width; the height of 40 fits and is kept.
        new ExpandLayoutListener(expander, placement, new AdSize(100000, 40)).onGlobalLayout();
        assertEquals(bridge.getMaxExpandableSize().width, expander.expandedSize.width);
        assertEquals(40, expander.expandedSize.height);

        ViewabilityTracker tracker = container.viewability;
        // A click on the container is counted once by the tracker's click handler.
        new ViewClickListener(tracker).onClick(container);
        assertEquals(1, tracker.clickHandler.clicks);
        android.graphics.drawable.BitmapDrawable up = new android.graphics.drawable.BitmapDrawable(activity.getResources(), android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        android.graphics.drawable.BitmapDrawable down = new android.graphics.drawable.BitmapDrawable(activity.getResources(), android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888));
        PressFeedbackListener press = new PressFeedbackListener(tracker, up, down);
        // ACTION_DOWN shows the pressed drawable, and ACTION_UP restores the normal one.
        press.onTouch(tracker.buttonImage, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertSame(down, tracker.buttonImage.getDrawable());
        press.onTouch(tracker.buttonImage, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertSame(up, tracker.buttonImage.getDrawable());
        // When run directly, the task removes all of the container's children.
        new ClearViewTask(tracker).run();
        assertEquals(0, container.getChildCount());

        final List<String> told = new ArrayList<>();
        AdListenerWrapper wrapper = new AdListenerWrapper(new AdListenerWrapper.Listener() {
            @Override
            public void onAdCollapsed(AdData data) {
                told.add("collapsed");
            }

            @Override
            public void onAdExpanded(AdData data) {
                told.add("expanded");
            }
        });
        // Each notifier calls its matching listener method when run, so the order of the run()
        // calls is the order that is heard.
        new AdExpandedNotifier(wrapper, new AdData()).run();
        new AdCollapsedNotifier(wrapper, new AdData()).run();
        assertEquals("[expanded, collapsed]", told.toString());

        // The retriever is put into the shared settings under the key directedIdRetriever.
        SettingsStore.instance.objects.put("directedIdRetriever", (DirectedIdRetriever) () -> "d-7");
        DirectedIdSignal signal = new DirectedIdSignal();
        // Without sendDirectedId in the configuration, the signal yields null even though a
        // retriever is present. Once the flag is true, it returns the retriever's value d-7.
        assertNull(signal.resolveValue(new AdRequest.RequestContext()));
        Configuration.instance.settings.values.put("sendDirectedId", true);
        assertEquals("d-7", signal.resolveValue(new AdRequest.RequestContext()));
    }
}
