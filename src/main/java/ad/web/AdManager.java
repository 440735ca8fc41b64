/*
 * Sets up ads, tracks which zones can show an ad, and launches full-screen ad activities, all
 * through one shared instance. initializeAsync runs on AdThreads.executor under the static lock.
 * It initializes the context on the first call, registers the zone's listener, loads that zone's
 * Media, rebuilds the zone-to-media map and prepares media files. On its first successful pass it
 * starts a one-minute poll timer and a refresh timer; later passes report zone state changes
 * instead. isShowable and isAdAvailable read mediaMap and zoneToMediaId to find a ready campaign.
 * showAd starts an activity chosen by creative type, then queues preloads for every media.
 */
package ad.web;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import ad.util.CoroutineUtils;
import jp.maio.sdk.android.AdFullscreenActivity;
import jp.maio.sdk.android.HtmlBasedAdActivity;

public class AdManager {
    /**
     * Created once in the static initializer; initializeAsync, isZoneReady and showAd all act on
     * this object.
     */
    public static final AdManager instance;
    /**
     * Set only when initialize finishes without an AdException; until then isShowable and
     * isZoneReady return false.
     */
    public static boolean initialized = false;
    /**
     * Guards the mediaMap changes in initializeAsync, the preload loop in showAd and the scan in
     * getMaxRefreshInterval; isAdAvailable and isShowable read the maps without it.
     */
    public static Object lock = new Object();

    /**
     * Maps each zone id to its last reported availability, "true" or "false". updateZoneMap seeds
     * new zones with an empty string, so the first notifyZoneStates always sees a change and fires
     * a callback.
     */
    public final HashMap<String, String> zoneAvailability = new HashMap<>();
    /**
     * Keyed by the zone id passed to initializeAsync. A value is null when loading failed, and
     * hasMedia treats that like a missing key.
     */
    public final HashMap<String, Media> mediaMap =
            new HashMap<>();
    /**
     * Maps each zone id found in any loaded media to the mediaMap key holding it. The first media
     * to list a zone keeps it; later media never overwrite it.
     */
    public final HashMap<String, String> zoneToMediaId = new HashMap<>();
    public final HashMap<String, ListenerEntry> listeners = new HashMap<>();

    /**
     * 呼び出し元activityのcontext
     */
    public Context context;
    /**
     * Created at most once, in initializeAsync, and runs PollTask every 60 seconds starting at
     * once.
     */
    public Timer pollTimer;
    public TimerTask pollTask;
    /**
     * 広告表示状態
     */
    public boolean showing;
    /**
     * Set by showAd before it starts the activity; when true, the preloads that follow the show
     * are skipped.
     */
    public boolean skipInterstitial;
    /**
     * Zone id of the latest initializeAsync pass; isShowable requires the requested zone to be
     * listed in this zone's media.
     */
    public String currentZone;
    public Timer refreshTimer;
    public TimerTask refreshTask;

    /**
     * Flipped by the first initializeAsync pass that gets past the mediaMap check; it decides
     * between starting timers and calling notifyZoneStates.
     */
    public static boolean pollingStarted = false;

    static {
        instance = new AdManager();
    }

    /**
     * Return whether the app process is in the foreground or visible.
     *
     * @param manager Ad manager.
     * @return Foreground or not.
     */
    public static boolean isForeground(AdManager manager) {
        // getMyMemoryState fills the info for this app's own process, so no Context is needed.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        int importance = info.importance;
        // Only FOREGROUND and VISIBLE count; any lower importance, such as a service or cached
        // process, gives false.
        return importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }

    /**
     * Set up the context, device information and listeners.
     *
     * @param activity Calling activity.
     * @param listener 各イベント通知用callback.
     * @param zoneId   ゾーンID.
     */
    public final void initialize(Activity activity, AdListener listener, String zoneId) {
        try {
            // Keeps the application context rather than the activity. Later ad activities are
            // started from it, which is why showAd sets FLAG_ACTIVITY_NEW_TASK.
            context = activity.getApplicationContext();

            // DeviceInfo.init reads CoroutineUtils.appContext, so the context is handed over
            // before device information is collected.
            CoroutineUtils.setAppContext(context);
            Util.setup(context);
            DeviceInfo.init();

            String state = Environment.getExternalStorageState();

            // Without mounted external storage, setup stops with UNKNOWN. initialized stays false
            // and the error goes to Callbacks.onError for this zone.
            if (!state.equals(Environment.MEDIA_MOUNTED)) {
                throw new AdException(ErrorType.UNKNOWN);
            }

            File audioCacheDirectory = new File(
                    CoroutineUtils.getDataDir(),
                    "WebApiManager");

            if (context != null) {
                // Puts the caller's listener in Callbacks.listeners under the zone and installs a
                // listener bound to this manager in ListenerHolder.
                AdManagerListener managerListener = new AdManagerListener(this);
                Callbacks.listeners.put(zoneId, listener);
                ListenerHolder.listener = managerListener;
            }

            initialized = true;
        } catch (AdException e) {
            // Only AdException is caught here; any other exception propagates to the caller.
            Callbacks.onError(e.code, zoneId);
        }
    }

    /**
     * Initialize the ad manager asynchronously.
     *
     * @param activity Calling activity.
     * @param zoneId   Zone id.
     * @param listener Callbacks.
     */
    public static void initializeAsync(final Activity activity, final String zoneId, final AdListener listener) {
        // Runs on the executor so the caller is not blocked. The lock makes calls for different
        // zones run one after another.
        AdThreads.executor.execute(new Runnable() {
            @Override
            public void run() {
                AdManager manager = AdManager.instance;
                synchronized (lock) {
                    // A zone already in mediaMap returns at once, even if its media is null, so
                    // repeat calls neither reload nor notify again.
                    if (manager.mediaMap.containsKey(zoneId)) return;
                    if (manager.context == null) {
                        // Only the first call initializes; later zones reuse the saved context and
                        // pass their listener in through the put below.
                        manager.initialize(activity, listener, zoneId);
                    }
                    Callbacks.listeners.put(zoneId, listener);

                    if (Callbacks.listeners.containsKey(zoneId)) {
                        AdListener callback = Callbacks.listeners.get(zoneId);
                        if (callback != null) {
                            // Posts onInitialized through AdThreads.mainHandler before the media
                            // is loaded, so the callback can arrive before the zone is showable.
                            AdThreads.mainHandler.post(new InitNotifier(callback));
                        }
                    }

                    manager.currentZone = zoneId;

                    Media mediaInfo = CoroutineUtils.loadMedia(zoneId, false);

                    // A null result is stored as well; it marks the zone as seen for the check
                    // above.
                    manager.mediaMap.put(zoneId, mediaInfo);

                    if (mediaInfo != null) {
                        manager.updateZoneMap();

                        try {
                            FutureList cacheTasks = new FutureList();
                            cacheTasks.add(AdThreads.executor.submit(new CacheLoadTask(mediaInfo)));
                            // Blocks this executor thread, while holding the lock, until
                            // prepareMedia finishes. Any failure is swallowed so the timers below
                            // still start.
                            cacheTasks.awaitAll();
                        } catch (Exception e) {
                        }
                    }
                    // The timers start once per process; pollingStarted is static, unlike the
                    // timer fields.
                    if (!AdManager.pollingStarted) {
                        AdManager.pollingStarted = true;
                        if (manager.pollTimer == null) {
                            manager.pollTimer = new Timer();
                            manager.pollTask = new PollTask(manager);
                            try {
                                // A delay of 0 polls at once, then every 60,000 ms. An
                                // IllegalStateException from a cancelled timer is ignored.
                                manager.pollTimer.schedule(manager.pollTask, 0, 60 * 1000);
                            } catch (IllegalStateException ignored) {
                            }
                        }

                        // refreshInterval is in seconds, so 300 becomes 300,000 ms. When loading
                        // failed, 10 minutes (600,000 ms) is used.
                        manager.scheduleRefresh(mediaInfo == null ? 10 * 60 * 1000 : mediaInfo.settings.refreshInterval * 1000);
                    } else {
                        // After polling has started, a new zone only triggers callbacks for zones
                        // whose availability changed.
                        manager.notifyZoneStates();
                    }
                }
            }
        });
    }

    /**
     * Schedule refresh timer.
     *
     * @param refreshInterval Delay and period in milliseconds.
     */
    public final void scheduleRefresh(long refreshInterval) {
        // Only the first call creates a timer; intervals passed to later calls are ignored.
        if (refreshTimer != null) return;

        refreshTimer = new Timer();
        refreshTask = new RefreshTask(this);
        try {
            // The same value serves as both the first delay and the period.
            refreshTimer.schedule(refreshTask, refreshInterval, refreshInterval);
        } catch (IllegalStateException ignored) {
        }
    }

    public final boolean isShowable(String zoneId) {
        // hasMedia must pass before mediaMap.get(currentZone) is dereferenced on the next checks.
        if (!hasMedia(currentZone)) return false;
        if (!initialized) return false;
        if (!mediaMap.get(currentZone).zones.containsKey(zoneId)) return false;
        return isAdAvailable(zoneId);
    }

    /**
     * Return whether or not current zone is showable.
     *
     * @param zone Zone id.
     * @return true or false.
     */
    public static boolean isZoneReady(String zone) {
        // Checks initialized before touching the instance; isShowable checks it again.
        return initialized && instance.isShowable(zone);
    }

    /**
     * Return library version.
     *
     * @return Library version.
     */
    public static String getVersion() {
        return "1.1.13";
    }

    public static void reset(AdManager manager) {
        manager.resetState();
    }

    /**
     * Show an ad of the specified zone.
     *
     * @param zoneId Zone id.
     */
    public static void showAd(String zoneId) {
        if (!instance.isShowable(zoneId)) return;
        instance.showing = true;

        if (!instance.zoneToMediaId.containsKey(zoneId)) return;

        // mediaId is a mediaMap key, the zone id under which initializeAsync loaded the media that
        // lists this zone.
        String mediaId = instance.zoneToMediaId.get(zoneId);

        if (!instance.hasMedia(mediaId)) return;

        Media media = instance.mediaMap.get(mediaId);
        Zone zone = null;

        CoroutineUtils.reportError(null);
        zone = media.zones.get(zoneId);

        // If no campaign is ready, or the campaign has no creative, nothing is started.
        Campaign campaign = zone.selectCampaign();

        if (campaign != null) {
            Creative creative = campaign.pickCreative();

            if (creative != null) {
                Intent intent;

                MediaSession media2 = new MediaSession(zone, media.settings, media.bannerId, media.extra);

                // Video opens AdFullscreenActivity. HtmlVideo opens HtmlBasedAdActivity and also
                // receives the campaign. Any other type throws UnsupportedOperationException.
                switch (creative.type) {
                    case Video:
                        intent = new Intent(instance.context, AdFullscreenActivity.class);

                        intent.putExtra("media", media2);
                        intent.putExtra("zone", zone);
                        intent.putExtra("creative", creative);

                        break;
                    case HtmlVideo:
                        intent = new Intent(instance.context, HtmlBasedAdActivity.class);

                        intent.putExtra("media", media2);
                        intent.putExtra("zone", zone);
                        intent.putExtra("creative", creative);
                        intent.putExtra("campaign", campaign);

                        break;
                    default:
                        throw new UnsupportedOperationException();
                }

                // Needed because the stored context is the application context, not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                long currentTime = CoroutineUtils.getTime();
                int maxRefreshInterval = instance.getMaxRefreshInterval();

                // Compares CoroutineUtils.getTime() with the largest maxRefresh. For example, a
                // time of 40 against the default of 30 sets the flag and skips preloading.
                instance.skipInterstitial = currentTime > maxRefreshInterval;

                instance.context.startActivity(intent);

                // initializeAsync adds media under the lock on the executor thread.
                if (!instance.skipInterstitial) {
                    synchronized (lock) {
                        // Submits one PreloadTask per loaded media, excluding the campaign just
                        // shown so that a different ready campaign is prepared next.
                        for (Map.Entry<String, Media> media3 : instance.mediaMap.entrySet()) {
                            Media m = media3.getValue();
                            int id = campaign.id;

                            try {
                                // Submit failures, such as a rejected task, are ignored, and the
                                // loop goes on with the next media.
                                AdThreads.executor.submit(new PreloadTask(m, id));
                            } catch (Exception e) {
                            }
                            media3.setValue(m);
                        }
                    }
                }
            }
        }
    }

    /**
     * Return whether an ad is available for the zone.
     *
     * @param zoneId Ad zone id.
     * @return Available or not.
     */
    public final boolean isAdAvailable(String zoneId) {
        // Follows the chain from zone to media key, to media, to Zone, to a ready campaign; any
        // missing link gives false.
        if (!zoneToMediaId.containsKey(zoneId)) return false;
        CoroutineUtils.reportError(null);
        String id = zoneToMediaId.get(zoneId);

        if (!hasMedia(id)) return false;

        Media mediaInfo = mediaMap.get(id);

        if (!mediaInfo.zones.containsKey(zoneId)) return false;

        Zone zone = mediaInfo.zones.get(zoneId);

        // The zones map can hold a null value even when the key is present.
        if (zone == null) return false;

        return zone.selectCampaign() != null;
    }

    /**
     * Return whether the media is registered and loaded.
     *
     * @param mediaId Media id.
     * @return Has or not.
     */
    public final boolean hasMedia(String mediaId) {
        // Because get returns null for a missing key, this is true only for a key whose load
        // succeeded.
        return mediaMap.containsKey(mediaId) && mediaMap.get(mediaId) != null;
    }

    public final void updateZoneMap() {
        for (Map.Entry<String, Media> media : mediaMap.entrySet()) {
            // Looks the media up again by key, which yields the same value as the entry itself.
            String mediaId = String.valueOf(media.getKey());

            Media mediaInfo = mediaMap.get(mediaId);

            if (mediaInfo == null) continue;

            for (Zone zone : mediaInfo.zones.values()) {
                // New zones start as an empty string so that notifyZoneStates reports them the
                // first time.
                if (!zoneAvailability.containsKey(zone.zoneId)) {
                    zoneAvailability.put(zone.zoneId, "");
                }

                if (!zoneToMediaId.containsKey(zone.zoneId)) {
                    zoneToMediaId.put(zone.zoneId, mediaId);
                }
            }
        }
        // Callbacks gets the same map object, so later additions are visible there too.
        Callbacks.zoneMap = zoneToMediaId;
    }

    public final void notifyZoneStates() {
        for (Map.Entry<String, String> zoneStatus : zoneAvailability.entrySet()) {
            System.out.println(zoneStatus.getKey() + " = " + zoneStatus.getValue());
            String oldString = zoneStatus.getValue();

            boolean newStatus = isAdAvailable(zoneStatus.getKey());

            // For example, a stored "" with the zone now available stores "true" and calls
            // onZoneState(zone, true); a second call that still finds it available is skipped.
            if (oldString.equals(String.valueOf(newStatus))) continue;

            String key = zoneStatus.getKey();
            String newStatusStr = String.valueOf(newStatus);

            // Writing through the entry updates the map safely during iteration.
            zoneStatus.setValue(newStatusStr);

            Callbacks.onZoneState(key, newStatus);
        }
    }

    public final void resetState() {
        // Clears the static creative cache and deletes the cache file first. Then every creative
        // in the loaded media gets state None, no trackers and an empty url and html, while the
        // Zone and Campaign objects stay in place.
        CreativeCache.creatives.clear();

        File f = new File(CoroutineUtils.getCacheFilePath());

        if (f.exists()) {
            CoroutineUtils.deleteFile(f);
        }

        for (Map.Entry<String, Media> media : mediaMap.entrySet()) {
            Media mediaInfo = media.getValue();

            if (mediaInfo != null) {
                for (Zone zone : mediaInfo.zones.values()) {

                    for (Campaign campaign : zone.getCampaigns()) {
                        // Null campaigns and creatives are skipped instead of failing the reset.
                        if (campaign == null) continue;

                        for (Creative creative : campaign.creatives) {
                            if (creative == null) continue;

                            creative.state = Creative.CreativeState.None;
                            creative.trackers.clear();
                            creative.url = creative.html = "";
                        }
                    }
                }
            }

            media.setValue(mediaInfo);
        }
    }

    public final int getMaxRefreshInterval() {
        // Finds the largest maxRefresh over loaded media, read under the lock. For example, values
        // 20 and 45 give 45; only null media, or all zeros, give the default of 30.
        int max = 0;
        synchronized (lock) {
            for (Map.Entry<String, Media> media : mediaMap.entrySet()) {
                Media mediaInfo = media.getValue();
                if (mediaInfo == null) continue;
                max = Math.max(max, mediaInfo.maxRefresh);
            }
        }
        return max == 0 ? 30 : max;
    }
}
