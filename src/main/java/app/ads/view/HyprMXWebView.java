/*
 * WebView subclass that turns on JavaScript, DOM storage, wide viewport, zoom, autoplaying media,
 * mixed content and third-party cookies when created, and guards its lifecycle with a destroyed
 * flag. Once destroy has run, loadUrl and adding or removing JavaScript interfaces only log an
 * error, and a second destroy is ignored. Interface names are tracked in jsInterfaces so that
 * teardown can unregister each one. onVisibilityChanged reports only real visible/hidden
 * transitions to an optional listener. stopLoading records the URL it interrupted in cancelledUrl,
 * and clearHistory resets it.
 */
package app.ads.view;

import android.content.Context;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.hyprmx.android.sdk.utility.HyprMXLog;

import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public class HyprMXWebView extends WebView {
    /**
     * This flag is set only by destroy and never cleared, and every guarded method checks it
     * first.
     */
    public boolean destroyed;
    public final String userAgent;
    public boolean visible;
    public String cancelledUrl;
    public Function1<? super Boolean, Unit> visibilityChangedListener;
    /**
     * Mirrors the names registered with the platform through this view, so duplicate or unknown
     * names are filtered out before they reach WebView.
     */
    public final Set<String> jsInterfaces;
    
    public HyprMXWebView(Context context, String userAgent) {
        super(context);
        this.userAgent = userAgent;
        WebSettings jsSettings = getSettings();
        jsSettings.setJavaScriptEnabled(true);
        WebSettings storageSettings = getSettings();
        storageSettings.setDomStorageEnabled(true);
        WebSettings overviewSettings = getSettings();
        overviewSettings.setLoadWithOverviewMode(true);
        WebSettings viewportSettings = getSettings();
        viewportSettings.setUseWideViewPort(true);
        WebSettings zoomDisplaySettings = getSettings();
        zoomDisplaySettings.setDisplayZoomControls(false);
        WebSettings zoomSettings = getSettings();
        zoomSettings.setBuiltInZoomControls(true);
        getSettings().setSupportMultipleWindows(true);
        // The platform's application cache is gone (API 33), so there is no app cache to set.
        String agent = this.userAgent;
        // The default user agent is kept when userAgent is null or StringsKt.isBlank(agent) is true.
        if (!(agent == null || StringsKt.isBlank(agent))) {
            WebSettings agentSettings = getSettings();
            agentSettings.setUserAgentString(this.userAgent);
        }
        WebSettings mediaSettings = getSettings();
        mediaSettings.setMediaPlaybackRequiresUserGesture(false);
        WebSettings mixedContentSettings = getSettings();
        // Mode 2 is WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, which sits between always
        // allowing and never allowing insecure content on secure pages.
        mixedContentSettings.setMixedContentMode(2);
        // Third-party cookie acceptance is set per WebView, so this call affects only this
        // instance.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        this.jsInterfaces = new HashSet();
        // Seeds visible from the current visibility, so the first onVisibilityChanged fires the
        // listener only if the state really differs.
        this.visible = getVisibility() == View.VISIBLE;
    }
    
    // Removes every interface added through this view directly from the underlying WebView
    public static final void removeAllJavascriptInterfaces(HyprMXWebView webView) {
        Set<String> jsInterfaces = webView.jsInterfaces;
        for (String jsInterfaceName : jsInterfaces) {
            // Calls WebView's removal directly instead of the override. The override would remove
            // from jsInterfaces while it is being iterated and throw
            // ConcurrentModificationException, so the set is cleared after the loop instead.
            webView.superRemoveJavascriptInterface(jsInterfaceName);
        }
        jsInterfaces.clear();
    }
    
    public final String getCancelledUrl() {
        return this.cancelledUrl;
    }
    
    public final String getUserAgent() {
        return this.userAgent;
    }
    
    public final Function1<Boolean, Unit> getVisibilityChangedListener() {
        // Unchecked cast from the wildcard listener type that the setter accepts.
        return (Function1<Boolean, Unit>) this.visibilityChangedListener;
    }
    
    @Override
    public void addJavascriptInterface(Object jsInterface, String jsInterfaceName) {
        
        class AddJavascriptInterfaceAction extends Lambda implements Function0 {
            AddJavascriptInterfaceAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Set.add returns false for a name already present, so re-adding a name keeps the
                // first object and skips the platform call.
                if (HyprMXWebView.this.jsInterfaces.add(jsInterfaceName)) {
                    HyprMXWebView.super.addJavascriptInterface(jsInterface, jsInterfaceName);
                }
                return Unit.INSTANCE;
            }
        }
        AddJavascriptInterfaceAction action = new AddJavascriptInterfaceAction();
        // After destroy the call only logs an error, and the interface is neither tracked nor
        // registered.
        if (this.destroyed) {
            HyprMXLog.e("addJavascriptInterface called when webview destroyed");
        } else {
            action.invoke();
        }
    }
    
    @Override
    public void destroy() {
        
        class DestroyAction extends Lambda implements Function0 {
            DestroyAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                // The blank page must load before destroyed is set, because the loadUrl override
                // refuses to load once the flag is true.
                HyprMXWebView.this.loadUrl("about:blank");
                HyprMXWebView.this.onPause();
                HyprMXWebView.this.removeAllViews();
                removeAllJavascriptInterfaces(HyprMXWebView.this);
                HyprMXWebView.this.destroyed = true;
                // With the listener and both clients set to null, none of them receives callbacks
                // for the rest of the teardown.
                HyprMXWebView.this.setVisibilityChangedListener(null);
                HyprMXWebView.this.setWebChromeClient(null);
                HyprMXWebView.this.setWebViewClient(null);
                // The platform's own destroy is not called here. A DestroyWebViewTask for this
                // view is posted to run later, and post's boolean result is returned.
                return HyprMXWebView.this.post(new DestroyWebViewTask(HyprMXWebView.this));
            }
        }
        DestroyAction action = new DestroyAction();
        // A second call logs an error and returns, so the teardown steps run at most once.
        if (this.destroyed) {
            HyprMXLog.e("Multiple calls to on HyprMXWebView.destroy().  Ignoring.");
        } else {
            action.invoke();
        }
    }
    
    @Override
    public void loadUrl(String url) {
        class LoadUrlAction extends Lambda implements Function0 {
            LoadUrlAction() {
                super(0);
            }
        
            @Override
            public final Object invoke() {
                HyprMXWebView.super.loadUrl(url);
            
                return Unit.INSTANCE;
            }
        }
        LoadUrlAction action = new LoadUrlAction();
        if (this.destroyed) {
            HyprMXLog.e("Load URL called when webview destroyed");
        } else {
            action.invoke();
        }
    }
    
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // 0 is View.VISIBLE, and INVISIBLE and GONE both count as hidden, so a change from
        // INVISIBLE to GONE reports nothing.
        boolean nowVisible = (visibility == 0);
        if (nowVisible != this.visible) {
            this.visible = nowVisible;
            // The listener is read into a local so that the null check and the invoke see the same
            // listener.
            Function1<? super Boolean, Unit> visibilityChangedListener = this.visibilityChangedListener;
            if (visibilityChangedListener != null) {
                visibilityChangedListener.invoke(Boolean.valueOf(nowVisible));
            }
        }
    }
    
    @Override
    public void removeJavascriptInterface(String jsInterfaceName) {
        
        class RemoveJavascriptInterfaceAction extends Lambda implements Function0 {
            RemoveJavascriptInterfaceAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Only names this view registered are forwarded; an unknown or already removed
                // name is ignored without calling the platform.
                if (HyprMXWebView.this.jsInterfaces.remove(jsInterfaceName)) {
                    HyprMXWebView.super.removeJavascriptInterface(jsInterfaceName);
                }
                return Unit.INSTANCE;
            }
        }
        RemoveJavascriptInterfaceAction action = new RemoveJavascriptInterfaceAction();
        if (this.destroyed) {
            HyprMXLog.e("removeJavascriptInterface called when webview destroyed");
        } else {
            action.invoke();
        }
    }

    // Runs WebView's own destroy(), used once the posted cleanup runs
    public static final void destroyWebView(HyprMXWebView webView) {
        webView.superDestroy();
    }

    /**
     * Lets the static helper reach WebView's destroy, bypassing this class's guarded override.
     */
    private void superDestroy() {
        super.destroy();
    }

    /**
     * Lets removeAllJavascriptInterfaces call WebView's removal without the override's bookkeeping
     * on jsInterfaces.
     */
    private void superRemoveJavascriptInterface(String jsInterfaceName) {
        super.removeJavascriptInterface(jsInterfaceName);
    }
    
    @Override
    public void clearHistory() {
        // Clearing history also forgets the last interrupted URL.
        this.cancelledUrl = null;
        super.clearHistory();
    }
    
    public final void setVisibilityChangedListener(Function1<? super Boolean, Unit> visibilityChangedListener) {
        this.visibilityChangedListener = visibilityChangedListener;
    }
    
    @Override
    public void stopLoading() {
        HyprMXLog.d("stopLoading called for " + getUrl());
        // The URL is captured before stopping, so the interrupted URL is kept, possibly null if
        // nothing was loaded; a later stopLoading overwrites it.
        this.cancelledUrl = getUrl();
        super.stopLoading();
    }
}
