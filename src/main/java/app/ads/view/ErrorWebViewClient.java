/*
 * When a page fails to load, this WebView client logs the error code, description and failing URL,
 * hides the controller's M() view and then calls the controller's g0.
 */
package app.ads.view;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hyprmx.android.sdk.activity.HyprMXVastViewController;
import com.hyprmx.android.sdk.utility.HyprMXLog;

public final class ErrorWebViewClient extends WebViewClient {
    public final HyprMXVastViewController controller;

    public ErrorWebViewClient(HyprMXVastViewController hyprMXVastViewController) {
        this.controller = hyprMXVastViewController;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        HyprMXLog.d("ERROR: " + errorCode + ' ' + description);
        HyprMXLog.d("ERROR: " + failingUrl);
        // The view is hidden before g0 runs, so it is already GONE whatever g0 then does.
        this.controller.M().setVisibility(View.GONE);
        this.controller.g0();
    }
}
