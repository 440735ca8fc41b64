/*
 * Holds the AdWebView that ViewLoadTask and LoadUrlTask load the page into.
 */
package ad.web;

public class WebViewCallback implements LoadCallback {

    public final AdWebView webView;

    public WebViewCallback(AdWebView webView) {
        this.webView = webView;
    }
}
