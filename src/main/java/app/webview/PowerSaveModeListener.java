/*
 * Observer of power save mode that is handed web views; as a LifecycleObserver it can be added to
 * an Android Lifecycle.
 */
package app.webview;

import android.webkit.WebView;

import androidx.lifecycle.LifecycleObserver;

public interface PowerSaveModeListener extends LifecycleObserver {
    void attachWebView(WebView webView);

    void onPowerSaveModeEnabled();

    boolean isPowerSaveModeEnabled();
}
