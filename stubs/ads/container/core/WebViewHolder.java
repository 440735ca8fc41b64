package ads.container.core;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/** Stand-in for the outside ad-container SDK (not in the tree): holds the container's web views: the ad's own, made on first use, and the hosted one. */
public class WebViewHolder {
    /** Follows a page that was loaded with a content callback. */
    public class ContentClient extends WebViewClient {
        public final AdContentCallback callback;
        public String finishedUrl;

        public ContentClient(AdContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            finishedUrl = url;
        }
    }

    public final View container;
    public String pendingUrl, pendingData;
    public AdContentCallback pendingCallback;
    public int layoutWidth = -1, layoutHeight = -1, gravity = Gravity.CENTER;
    public View.OnKeyListener keyListener;
    private WebView webView, hostedWebView;

    public WebViewHolder(AdContainerView container) {
        this.container = container;
    }

    /** Loads the page into the ad's web view; without data there is nothing to load. */
    public void loadContent(String url, String data, AdContentCallback callback) {
        if (data == null) return;
        if (callback != null) getWebView().setWebViewClient(new ContentClient(callback));
        getWebView().loadDataWithBaseURL(url, data, "text/html", "UTF-8", null);
    }

    public WebView getWebView() {
        if (webView == null) {
            webView = new WebView(container.getContext());
            ((ViewGroup) container).addView(webView, new FrameLayout.LayoutParams(layoutWidth, layoutHeight, gravity));
        }
        return webView;
    }

    public WebView getHostedWebView() {
        if (hostedWebView == null) {
            hostedWebView = new WebView(container.getContext());
            ((ViewGroup) container).addView(hostedWebView, new FrameLayout.LayoutParams(-1, -1));
        }
        return hostedWebView;
    }

    public boolean hasWebView() {
        return webView != null;
    }

    public void updateLayoutParams() {
        if (webView != null) webView.setLayoutParams(new FrameLayout.LayoutParams(layoutWidth, layoutHeight, gravity));
    }
}
