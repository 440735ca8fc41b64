package app.webview;

import android.content.Context;
import android.os.PowerManager;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/** Follows the device's battery saver; the web views attached to it pause when it turns on. */
public class PowerSaveModeMonitor implements PowerSaveModeListener {
    private final PowerManager powerManager;
    public final List<WebView> webViews = new ArrayList<>();

    public PowerSaveModeMonitor(Context context) {
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    @Override
    public void attachWebView(WebView webView) {
        webViews.add(webView);
    }

    @Override
    public void onPowerSaveModeEnabled() {
        for (WebView webView : webViews) webView.onPause();
    }

    @Override
    public boolean isPowerSaveModeEnabled() {
        return powerManager.isPowerSaveMode();
    }
}
