package app.webview;

import android.webkit.WebView;

import k.k.f_2;

/**
 * Declares attaching a WebView, the enabled event, and a query of the current power save state.
 */
public interface PowerSaveModeListener extends f_2 {
    void attachWebView(WebView webView);

    void onPowerSaveModeEnabled();

    boolean isPowerSaveModeEnabled();
}
