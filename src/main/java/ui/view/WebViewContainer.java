/*
 * Builds a vertical container for a secondary web window: a 45 dp black bar with a close button on
 * top, and the supplied web view filling the rest. The constructor connects the close button and
 * an error and navigation listener to the given base view controller, whose closeNewWindow ends
 * the window. FACTORY exposes the constructor as a four-argument Kotlin function taking an
 * activity, a controller, a web view and a client. handleBackPressed steps back through the web
 * view's history and closes the window once no history is left.
 */
package ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController;
import com.hyprmx.android.sdk.utility.HyprMXLog;

import app.ads.view.HyprMXWebView;
import app.ads.view.AdWebViewClient;

import util.ViewUtils;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebViewContainer extends LinearLayout {
    public static final WebViewContainer EMPTY = null;
    public static final Function4<Activity, HyprMXBaseViewController, HyprMXWebView, AdWebViewClient, WebViewContainer> FACTORY = WebViewFactory.INSTANCE;
    public final HyprMXWebView webView;
    public final AdWebViewClient webViewClient;

    /**
     * Close-button handler that logs and then closes the window through the controller, passing
     * true.
     */
    public static final class NewWindowCloseListener implements OnClickListener {
        public final HyprMXBaseViewController controller;

        public NewWindowCloseListener(HyprMXBaseViewController hyprMXBaseViewController) {
            this.controller = hyprMXBaseViewController;
        }

        @Override
        public final void onClick(View view) {
            HyprMXLog.d("Closing new window.");
            this.controller.closeNewWindow(true);
        }
    }

    /**
     * Singleton adapter whose invoke casts its four untyped arguments and calls the constructor;
     * an argument of the wrong type fails with ClassCastException.
     */
    public static final class WebViewFactory extends Lambda implements Function4 {
        public static final WebViewFactory INSTANCE = new WebViewFactory();

        public WebViewFactory() {
            // 4 is the arity reported to Kotlin's Lambda base class.
            super(4);
        }

        @Override
        public Object invoke(Object activityArg, Object controllerArg, Object webViewArg, Object clientArg) {
            Activity activity = (Activity) activityArg;
            HyprMXBaseViewController hyprMXBaseViewController = (HyprMXBaseViewController) controllerArg;
            HyprMXWebView adWebView = (HyprMXWebView) webViewArg;
            AdWebViewClient adWebViewClient = (AdWebViewClient) clientArg;
            return new WebViewContainer(activity, hyprMXBaseViewController, adWebView, adWebViewClient);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private final void setupWebView(HyprMXBaseViewController hyprMXBaseViewController) {
        // With multiple-window support off, the web view does not ask its chrome client to create
        // new windows.
        this.webView.getSettings().setSupportMultipleWindows(false);
        AdWebViewClient.Listener listener = new AdWebViewClient.Listener() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (description == null) {
                    Intrinsics.checkNotNullParameter(description, "description");
                    throw null;
                }
                // A load error takes the same path as the back key: it goes back in history if it
                // can, and otherwise closes the window. A null description throws first.
                HyprMXLog.e("Error loading url, " + failingUrl + " with error message, " + description);
                WebViewContainer.this.handleBackPressed(hyprMXBaseViewController);
            }

            @Override
            public void onRenderProcessGone(WebView view) {
                if (view != null) {
                    // After the render process is gone, the page is blanked and the window is
                    // closed, passing false.
                    view.loadUrl("about:blank");
                    hyprMXBaseViewController.closeNewWindow(false);
                    return;
                }
                Intrinsics.checkNotNullParameter(view, "view");
                throw null;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Context context = WebViewContainer.this.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // If the started URL should open outside this view, the page is blanked and the
                // window is closed instead of loading it.
                if (ViewUtils.shouldOpenExternally(context, url)) {
                    view.loadUrl("about:blank");
                    hyprMXBaseViewController.closeNewWindow(false);
                }
            }

            @Override
            public void onPageFinished(String url) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Delegates the decision, passing this listener along with the view and the URL.
                return ViewUtils.shouldOverrideUrlLoadingDefault(this, view, url);
            }
        };
        // The listener is set before the client is attached, so the client's first callbacks
        // already see it.
        this.webViewClient.listener = listener;
        this.webView.setWebViewClient(this.webViewClient);
    }

    public final boolean handleBackPressed(HyprMXBaseViewController hyprMXBaseViewController) {
        // Returns true for any non-null controller, so callers treat the back press as consumed
        // whether it went back or closed the window; a null controller throws.
        if (hyprMXBaseViewController != null) {
            if (this.webView.canGoBack()) {
                HyprMXLog.d("HyprMXWebViewWithClosableNavBar WebView going back. WebView going back.");
                this.webView.goBack();
            } else {
                HyprMXLog.d("HyprMXWebViewWithClosableNavBar - hiding and showing primary.");
                hyprMXBaseViewController.closeNewWindow(true);
            }
            return true;
        }
        Intrinsics.checkNotNullParameter(hyprMXBaseViewController, "baseViewController");
        throw null;
    }

    public final HyprMXWebView getWebView() {
        return this.webView;
    }

    public final AdWebViewClient getWebViewClient() {
        return this.webViewClient;
    }

    public WebViewContainer(Context context, HyprMXBaseViewController hyprMXBaseViewController, HyprMXWebView webView, AdWebViewClient webViewClient) {
        super(context);
        this.webView = webView;
        this.webViewClient = webViewClient;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.BLACK);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setBackgroundColor(Color.BLACK);
        // Places the close button vertically centered at the bar's left, with a 10 dp left margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        int bottomMargin = 0;
        layoutParams.setMargins(ViewUtils.dpToPx(10, context), 0, 0, bottomMargin);
        // Mask 2 forces no backdrop behind the close image.
        ImageView closeButton = new CloseButton(context, false, 2);
        closeButton.setOnClickListener(new NewWindowCloseListener(hyprMXBaseViewController));
        relativeLayout.addView(closeButton, layoutParams);
        this.webView.setBackgroundColor(Color.BLACK);
        setupWebView(hyprMXBaseViewController);
        // The bar spans the full width (-1) at a fixed height of 45 dp.
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, ViewUtils.dpToPx(45, context));
        addView(relativeLayout, layoutParams2);
        // The web view takes the remaining space below the bar.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(this.webView, layoutParams3);
    }
}
