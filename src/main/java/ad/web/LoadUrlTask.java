/*
 * Runnable that loads one fixed URL into the WebView held by a WebViewCallback.
 */
package ad.web;

public class LoadUrlTask implements Runnable {

    public final WebViewCallback bridge;
    public final String url;

    public LoadUrlTask(WebViewCallback bridge, String url) {
        this.bridge = bridge;
        this.url = url;
    }

    @Override
    public void run() {
        bridge.webView.loadUrl(url);
    }
}
