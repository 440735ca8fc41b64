/*
 * Chrome client that logs each page console message under the CONSOLE tag. It treats the exact
 * ReferenceError for an undefined Maio as a fatal page error: if a failure listener is registered
 * it is notified with the zone key, and the ad is closed. Nothing happens when there is no
 * activity. Returning true marks each message as handled.
 */
package ad.web;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import jp.maio.sdk.android.HtmlBasedAdActivity;

public class ConsoleLogClient extends WebChromeClient {

    public final AdWebView webView;
    public final HtmlBasedAdActivity activity;

    public ConsoleLogClient(AdWebView webView, HtmlBasedAdActivity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Log.d("CONSOLE", consoleMessage.message());
        // activity に JSエラーを伝える
        if (consoleMessage.message().equals("Uncaught ReferenceError: Maio is not defined")) {
            if (activity != null) {
                if (ListenerHolder.listener != null) {
                    ListenerHolder.notifyFailed(activity.zone.getZoneKey());
                }
                activity.closeAd();
            }
        }
        return true;
    }
}
