package app.ads.view;

import android.graphics.Bitmap;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Stand-in for the outside ad SDK of the app/mraid, placement and initialization fragments (not in the tree): the web view client that hands the page's events to its listener. */
public class AdWebViewClient extends WebViewClient {
    /** Hears the page's events. */
    public interface Listener {
        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

        void onRenderProcessGone(WebView view);

        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(String url);

        boolean shouldOverrideUrlLoading(WebView view, String url);
    }

    public Listener listener;

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (listener != null) listener.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        if (listener != null) listener.onRenderProcessGone(view);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (listener != null) listener.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (listener != null) listener.onPageFinished(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return listener != null && listener.shouldOverrideUrlLoading(view, url);
    }
}
