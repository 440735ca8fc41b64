package h.c.a.a.a.j;

import android.webkit.WebView;

/** Stand-in for the Open Measurement SDK (not in the tree): an ad session's state: its web view, its ad state and when that state was set. */
public class a {
    public enum a_2 { AD_STATE_IDLE, AD_STATE_VISIBLE, AD_STATE_HIDDEN }

    private final WebView webView;
    public a_2 d = a_2.AD_STATE_IDLE;
    public long e;

    public a(WebView webView, long since) {
        this.webView = webView;
        this.e = since;
    }

    public WebView f() {
        return webView;
    }
}
