/*
 * Collects device facts into static fields during init: package name, language, app versionCode,
 * display density and screen size measured in portrait. The advertising id is fetched on a
 * separate thread. Everything reads CoroutineUtils.appContext, so it must be set before init or
 * any getter runs. getAudioDevices and getNetworkType build their strings fresh on each call.
 */
package ad.web;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.Locale;

import ad.util.CoroutineUtils;

public class DeviceInfo {
    public static String packageName = "";
    public static String language = "";
    /**
     * Stays empty when ad tracking is limited, when the lookup fails, or until the background
     * lookup finishes.
     */
    public static String advertisingId = "";
    /**
     * デバイスのdensityを取得
     */
    public static float density = 0.0f;
    /**
     * デバイスの幅を取得(縦向き)
     */
    public static int screenWidth = 0;
    /**
     * デバイスの高さを取得(縦向き)
     */
    public static int screenHeight = 0;
    public static int versionCode;

    /**
     * Initialize device information.
     */
    public static void init() {
        packageName = CoroutineUtils.appContext.getPackageName();
        language = Locale.getDefault().getLanguage();
        Context context = CoroutineUtils.appContext;

        PackageManager packageManager = context.getPackageManager();
        try {
            versionCode =
                    packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found leaves versionCode at 0.
            versionCode = 0;
        }

        // getAdvertisingIdInfo blocks and must not run on the main thread, so it runs on its own
        // thread. init returns before the id is known.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(CoroutineUtils.appContext);
                    // The id is stored only when the user has not limited ad tracking.
                    if (idInfo != null && !idInfo.isLimitAdTrackingEnabled()) {
                        advertisingId = idInfo.getId();
                    }
                    CoroutineUtils.reportError(null);
                } catch (IOException | NullPointerException | GooglePlayServicesNotAvailableException | VerifyError | GooglePlayServicesRepairableException e) {
                    // The listed failures are reported and swallowed, and advertisingId keeps its
                    // old value.
                    CoroutineUtils.reportError(e);
                } catch (IllegalStateException e) {
                    CoroutineUtils.reportError(e);
                    // IllegalStateException is reported and then rethrown, which ends this thread
                    // with an uncaught exception.
                    throw e;
                }
            }
        }).start();

        DeviceInfo.density = DeviceInfo.getDisplayMetrics().density;

        Point point = new Point(0, 0);
        DisplayMetrics metrics = DeviceInfo.getDisplayMetrics();
        final int orientation = CoroutineUtils.appContext.getResources().getConfiguration().orientation;
        String orientationStr = "";
        // Any other orientation value leaves the string empty and is treated as portrait.
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                orientationStr = "p";
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                orientationStr = "l";
                break;
        }
        // In landscape the sides are swapped. For example, metrics of 1920x1080 give screenWidth
        // 1080 and screenHeight 1920.
        if (orientationStr.equals("l")) {
            point.x = metrics.heightPixels;
            point.y = metrics.widthPixels;
        } else {
            point.x = metrics.widthPixels;
            point.y = metrics.heightPixels;
        }

        DeviceInfo.screenWidth = point.x;
        DeviceInfo.screenHeight = point.y;
    }

    /**
     * Return types of connected audio output devices.
     *
     * @return Comma separated device types.
     */
    public static String getAudioDevices() {
        StringBuilder stringBuilder = new StringBuilder();
        // getDevices needs API 23 (M); older versions get an empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioManager audioManager =
                    (AudioManager) CoroutineUtils.appContext.getSystemService(Context.AUDIO_SERVICE);

            if (audioManager == null) {
                return stringBuilder.toString();
            }

            AudioDeviceInfo[] audioDevices =
                    audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);

            // Each AudioDeviceInfo type constant gets a leading comma, and the first comma is then
            // removed. For example, types 2 and 8 give ",2,8" and then "2,8"; no devices give "".
            for (AudioDeviceInfo info : audioDevices) {
                stringBuilder.append("," + info.getType());
            }

            if (stringBuilder.length() > 0) {
                stringBuilder.delete(0, 1);
            }
            return stringBuilder.toString();
        } else {
            return stringBuilder.toString();
        }
    }

    /**
     * ネットワーク種別を文字列で取得
     *
     * @return ネットワークタイプ
     */
    public static String getNetworkType() {
        Context context = CoroutineUtils.appContext;
        // Without ACCESS_NETWORK_STATE, "mobile" is assumed without checking.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_DENIED) {
            return "mobile";
        } else {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return "mobile";
            } else {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isConnectedOrConnecting()) {
                    // The connected or connecting network's type name is lowercased with
                    // Locale.ROOT, so "WIFI" becomes "wifi"; no active network gives "".
                    return info.getTypeName().toLowerCase(Locale.ROOT);
                }
                return "";
            }
        }
    }

    public static DisplayMetrics getDisplayMetrics() {
        // Fills metrics from the default display; init calls this twice.
        DisplayMetrics metrics = new DisplayMetrics();
        final WindowManager mWindowManager =
                (WindowManager) CoroutineUtils.appContext
                        .getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
