/*
 * WebView that hosts an HTML ad. The constructor keeps the options in an AdSettingsHolder that
 * NativeBridgeClient reads, installs the console and native-bridge clients, and enables JavaScript
 * and file access. While the HtmlLoader source has no URL, it also starts a thread that fetches
 * one.
 */
package ad.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.widget.LinearLayout;

import jp.maio.sdk.android.HtmlBasedAdActivity;

@SuppressLint("ViewConstructor")
public class AdWebView extends WebView {

    public final AdSettingsHolder settings;

    public AdWebView(
            Context context,
            AdOptions options,
            AdSource source,
            HtmlBasedAdActivity activity) {
        super(context);
        settings = new AdSettingsHolder(options);

        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setWebChromeClient(new ConsoleLogClient(this, activity));
        setWebViewClient(new NativeBridgeClient(this));

        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true);

        // The callback carries this view to ViewLoadTask, which later loads the fetched URL into
        // it.
        WebViewCallback callback = new WebViewCallback(this);
        // URL がまだ無いときだけ読み込みを始める
        if (((HtmlLoader)source).url == null) {
            Thread thread = new Thread(new ViewLoadTask((HtmlLoader)source, callback));
            thread.start();
        }
    }
}
