/*
 * Reacts to the WebView loading events of one preloaded MRAID ad. Page start and page finish are
 * only logged. Load errors on the ad's own page call the ad's failAndClear, which cancels its
 * timers, removes it from the preload manager and destroys the view. Each callback throws on a
 * null view or a null required argument before doing anything else.
 */
package app.mraid;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hyprmx.android.sdk.utility.HyprMXLog;

import kotlin.jvm.internal.Intrinsics;

/**
 * A [WebViewClient] for handling events for a preloaded MRAID WebView.
 */
public final class MraidWebViewClient extends WebViewClient {
    public final PreloadedMraidAd preloadedAd;

    public MraidWebViewClient(PreloadedMraidAd preloadedAd) {
        this.preloadedAd = preloadedAd;
    }

    public void onPageFinished(WebView webView, String url) {
        if (webView == null) {
            Intrinsics.checkNotNullParameter(webView, "view");
            throw null;
        } else if (url != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("WebView onPageFinished for url - ");
            sb.append(url);
            HyprMXLog.d(sb.toString());
            // blankPage starts true in PreloadedMraidAd's constructor and is tested before the
            // URL, so while it is true even an about:blank finish logs the cleared-ad message.
            if (this.preloadedAd.getBlankPage()) {
                HyprMXLog.i("Mraid ad was cleared before WebView was finished loading.");
            } else if (Intrinsics.areEqual("about:blank", url)) {
                HyprMXLog.i("about:blank finished loading so ignoring firing MRAID events.");
            }
        } else {
            Intrinsics.checkNotNullParameter(url, "url");
            throw null;
        }
    }

    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        if (webView == null) {
            Intrinsics.checkNotNullParameter(webView, "view");
            throw null;
        } else if (url != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("WebView onPageStarted for url - ");
            sb.append(url);
            HyprMXLog.d(sb.toString());
        } else {
            Intrinsics.checkNotNullParameter(url, "url");
            throw null;
        }
    }

    /**
     * Legacy error callback: any error it reports clears the ad, and the description is added to
     * the logged message.
     */
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        if (webView == null) {
            Intrinsics.checkNotNullParameter(webView, "view");
            throw null;
        } else if (description == null) {
            Intrinsics.checkNotNullParameter(description, "description");
            throw null;
        } else if (failingUrl != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("deprecated onReceivedError called while loading in MRAID ad: ");
            sb.append(description);
            this.preloadedAd.failAndClear(sb.toString());
        } else {
            Intrinsics.checkNotNullParameter(failingUrl, "failingUrl");
            throw null;
        }
    }

    /**
     * Platform variant that receives request objects; a null request throws, and the message
     * logged for the cleared ad carries no error details.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError error) {
        if (webView == null) {
            Intrinsics.checkNotNullParameter(webView, "view");
            throw null;
        } else if (webResourceRequest != null) {
            // only the page itself failing clears the ad, not one of its images or scripts
            if (webResourceRequest.isForMainFrame())
                this.preloadedAd.failAndClear("onReceivedError called while loading in MRAID ad");
        } else {
            Intrinsics.checkNotNullParameter(webResourceRequest, "request");
            throw null;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        if (webView == null) {
            Intrinsics.checkNotNullParameter(webView, "view");
            throw null;
        } else if (webResourceRequest == null) {
            Intrinsics.checkNotNullParameter(webResourceRequest, "request");
            throw null;
        } else if (webResourceResponse != null) {
            // An HTTP error clears the ad only when the request URL string exactly equals the ad's
            // current getUrl(). Example: a 404 for the page itself clears the ad, while a 404 for
            // an image on that page, or for a URL that differs even by a trailing slash, is
            // ignored.
            if (webResourceRequest.getUrl() != null
                    && Intrinsics.areEqual(webResourceRequest.getUrl().toString(), this.preloadedAd.getUrl())) {
                this.preloadedAd.failAndClear("onReceivedHttpError called while loading in MRAID ad");
            }
        } else {
            Intrinsics.checkNotNullParameter(webResourceResponse, "errorResponse");
            throw null;
        }
    }
}
