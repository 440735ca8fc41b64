package ads.container.core;

import android.content.Context;
import android.webkit.WebView;

/** Stand-in for the outside ad-container SDK (not in the tree): makes the web view whose user agent the SDK reads. */
public class UserAgentSettings {
    public static final UserAgentSettings instance = new UserAgentSettings();

    public WebView createWebView(Context context) {
        return new WebView(context);
    }
}
