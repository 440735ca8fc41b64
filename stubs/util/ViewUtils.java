package util;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import app.ads.view.AdWebViewClient;

/** Stand-in for the outside ad SDK of the app/mraid, placement and initialization fragments (not in the tree): its view helpers. */
public class ViewUtils {
    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Links to other apps or to the store open outside the ad. */
    public static boolean shouldOpenExternally(Context context, String url) {
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        return scheme != null && !scheme.equals("http") && !scheme.equals("https") && !scheme.equals("about");
    }

    /** The listener's default answer: the web view loads the page itself. */
    public static boolean shouldOverrideUrlLoadingDefault(AdWebViewClient.Listener listener, WebView view, String url) {
        return false;
    }
}
