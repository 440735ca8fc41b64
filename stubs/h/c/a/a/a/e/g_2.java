package h.c.a.a.a.e;

import android.webkit.WebView;

import org.json.JSONObject;

/** Stand-in for the Open Measurement SDK (not in the tree): calls the measurement script in an ad's web view. */
public class g_2 {
    public static void b(WebView webView, String method, Object... args) {
        if (webView == null) return;
        StringBuilder call = new StringBuilder("javascript: if (window.omidBridge !== undefined) omidBridge.").append(method).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) call.append(',');
            call.append(args[i] instanceof String ? JSONObject.quote((String) args[i]) : String.valueOf(args[i]));
        }
        webView.loadUrl(call.append(')').toString());
    }
}
