package ad.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.web.AdException;
import ad.web.Campaign;
import ad.web.Creative;
import ad.web.Media;
import ad.web.Zone;

/** Stand-in for the outside web and video ad SDK (not in the tree): the SDK's helpers: the app context, the SDK clock, media loaded from the media registered on the device, cache files, error reports and opening links. */
public class CoroutineUtils {
    public static Context appContext;
    /** Media configurations on the device, by zone id; the SDK's server is not reached. */
    public static final Map<String, Media> localMedia = new HashMap<>();
    public static final List<Throwable> reported = new ArrayList<>();
    private static long startedAt;

    public static void setAppContext(Context context) {
        appContext = context;
        startedAt = SystemClock.elapsedRealtime();
    }

    public static File getDataDir() {
        return appContext.getFilesDir();
    }

    public static Media loadMedia(String zoneId, boolean refresh) {
        return localMedia.get(zoneId);
    }

    /** Seconds since the SDK was set up. */
    public static long getTime() {
        return (SystemClock.elapsedRealtime() - startedAt) / 1000;
    }

    /** Loads every creative of the media that is not loaded yet. */
    public static void prepareMedia(Media media) {
        for (Zone zone : media.zones.values())
            for (Campaign campaign : zone.getCampaigns())
                for (Creative creative : campaign.creatives)
                    try {
                        if (creative.state != Creative.CreativeState.Loaded) creative.load();
                    } catch (AdException e) {
                        reportError(e);
                    }
    }

    public static void reportError(Throwable error) {
        if (error != null) reported.add(error);
    }

    public static void report(Throwable error) {
        reportError(error);
    }

    public static String getCacheFilePath() {
        return new File(new File(getDataDir(), "WebApiManager"), "cache").getPath();
    }

    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children) deleteFile(child);
        file.delete();
    }

    public static void openUri(Context context, Uri uri, int flags) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(flags));
    }
}
