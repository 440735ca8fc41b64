/*
 * Holds one preloaded MRAID ad as a web view that also serves as the page's JavaScript bridge and
 * as the timeout listener of its MraidTimeoutHandler. Bridge calls from the page go to
 * appJSInterface when one is set; until then most are dropped, while abort and pageReady act on
 * the preload itself by posting work to the handler. The handler's page-ready and hold timeouts
 * clear the ad unless displayed is true. Every failure path ends in failAndClear, which cancels
 * the handler's messages, removes the ad from its MraidPreloadManager and destroys the view.
 */
package app.mraid;

import android.content.Context;
import android.webkit.JavascriptInterface;

import app.ads.view.HyprMXWebView;
import app.js.AppJSInterface;
import app.utility.ErrorType;
import app.utility.MraidJSInterface;
import app.webview.PowerSaveModeListener;

import com.hyprmx.android.sdk.model.ParameterCollectorIf;
import com.hyprmx.android.sdk.utility.HyprMXLog;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents an MRAID web view that is preloaded.
 */
public final class PreloadedMraidAd extends HyprMXWebView implements MraidTimeoutHandler.MraidTimeoutListener,
 AppJSInterface {
    public AppJSInterface appJSInterface;
    public String adId;
    public int preloadMraidCalled;
    public String rewardToken;
    /**
     * Once this is true, both timeout callbacks return without clearing the ad.
     */
    public boolean displayed;
    /**
     * Starts true; MraidWebViewClient reads it each time a page finishes loading.
     */
    public boolean blankPage;
    public final long placementId;
    public final MraidJSInterface mraidJSInterface;

    /**
     * Must be an MraidPreloadManager, because onPageReadyTimeout and failAndClear cast it to that
     * class.
     */
    public final PreloadedMraidAdListener listener;

    /**
     * Shared with the timeout handler, whose listenerRef points back at this ad.
     */
    public final MraidTimeoutHandler mraidPreloadHandler;

    public final String placementName;
    public boolean pageReadyCalled;

    /**
     * Listens for events from the [PreloadedMraidAd].
     */
    public interface PreloadedMraidAdListener  {
    }

    public PreloadedMraidAd(Context context, String placementName, MraidTimeoutHandler mraidPreloadHandler,
            PreloadedMraidAdListener listener, MraidJSInterface mraidJSInterface, ParameterCollectorIf parameterCollectorIf,
            long placementId, PowerSaveModeListener powerSaveModeListener, int defaultsMask) {

        // Java requires the super call to come first, so a null context reaches HyprMXWebView's
        // constructor before the check below.
        super(context, null);

        // Bit 16 of the mask asks for a default interface; without it the one passed in is used.
        MraidJSInterface jsInterface;
        if ((defaultsMask & 16) != 0) {
            jsInterface = new MraidJSInterface();
        } else {
            jsInterface = mraidJSInterface;
        }

        // context, the chosen interface, parameterCollectorIf and powerSaveModeListener must be
        // non-null; with bit 16 clear, a null mraidJSInterface throws at checkNotNull.
        // placementName, the handler and the listener are not checked.
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "applicationContext");
            throw null;
        }
        Intrinsics.checkNotNull(jsInterface, "mraidJSInterface");
        if (parameterCollectorIf == null) {
            Intrinsics.checkNotNullParameter(parameterCollectorIf, "queryParams");
            throw null;
        } else if (powerSaveModeListener != null) {
            this.placementName = placementName;
            this.mraidPreloadHandler = mraidPreloadHandler;
            this.listener = listener;
            this.mraidJSInterface = jsInterface;
            this.placementId = placementId;

            // Held weakly so the handler does not keep this view alive. It must be set before any
            // timer starts, or handleMessage throws.
            this.mraidPreloadHandler.listenerRef = new WeakReference<>(this);
            this.blankPage = true;
        } else {
            Intrinsics.checkNotNullParameter(powerSaveModeListener, "powerSaveModeListener");
            throw null;
        }
    }

    public final String getAdId() {
        return this.adId;
    }

    public final AppJSInterface getAppJSInterface() {
        return this.appJSInterface;
    }

    public final boolean getBlankPage() {
        return this.blankPage;
    }

    public final boolean getDisplayed() {
        return this.displayed;
    }

    public final MraidJSInterface getMraidJSInterface() {
        return this.mraidJSInterface;
    }

    public final MraidTimeoutHandler getMraidPreloadHandler() {
        return this.mraidPreloadHandler;
    }

    public final boolean getPageReadyCalled() {
        return this.pageReadyCalled;
    }

    /**
     * The placement ID
     */
    public final long getPlacementId() {
        return this.placementId;
    }

    public final String getPlacementName() {
        return this.placementName;
    }

    public final int getPreloadMraidCalled() {
        return this.preloadMraidCalled;
    }

    public final String getRewardToken() {
        return this.rewardToken;
    }

    /**
     * Bridge methods are called by page JavaScript on a WebView background thread, not the main
     * thread.
     */
    @JavascriptInterface
    public void abort(String context) {
        if (context != null) {
            AppJSInterface jsInterface = this.appJSInterface;

            if (jsInterface != null) {
                jsInterface.abort(context);
            }
            AppJSInterface jsInterface2 = this.appJSInterface;

            // Without an app interface the preloaded ad is cleared on the handler's thread
            if (jsInterface2 == null) {
                // Posting moves failAndClear onto the handler's thread, which the handler's own
                // checks expect to be the main thread. The wrapper function only posts and
                // returns.
                new Function0() {
                    public Object invoke() {
                        getMraidPreloadHandler().post(new Runnable() {
                            public final void run() {
                                failAndClear("onError called from js for preloaded mraid");
                            }
                        });
                        return Unit.INSTANCE;
                    }
                }.invoke();
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(context, "context");
        throw null;
    }

    /**
     * Runs from the page-ready message when the page has not called pageReady in time. If the ad
     * is not displayed, it reports a client error through the manager's clientErrorController and
     * then clears the ad; once the ad is displayed it does nothing. Example: an undisplayed ad for
     * placement P times out, so the error text names P and P's ad is removed from the preload set
     * and destroyed.
     */
    public final void onPageReadyTimeout() {
        if (!this.displayed) {
            PreloadedMraidAdListener preloadedMraidAdListener = this.listener;
            String name = this.placementName;
            MraidPreloadManager mraidPreloadManager = (MraidPreloadManager) preloadedMraidAdListener;
            if (name != null) {
                mraidPreloadManager.clientErrorController.sendClientError(ErrorType.HYPRErrorTypeUnspecified, "Page load timeout. pageReady was not called for placement name - " + name + ".", 3);
                StringBuilder sb = new StringBuilder();
                sb.append("Page ready timer timed out during preload for ");
                sb.append(this.placementName);
                sb.append(". Clearing from MRAID cache.");
                failAndClear(sb.toString());
                return;
            }
            Intrinsics.checkNotNullParameter(name, "placementName");
            throw null;
        }
    }

    public final void failAndClear(String errorMsg) {
        if (errorMsg != null) {
            HyprMXLog.e(errorMsg);
            // Passing null removes every pending message and posted runnable of the handler, so
            // neither timer nor a queued abort or pageReady can run against the destroyed view.
            this.mraidPreloadHandler.removeCallbacksAndMessages(null);
            ((MraidPreloadManager) this.listener).removePreloadedAd(this);

            // Removal comes before destroy, so findByPlacementId stops returning this ad before
            // the view is torn down.
            destroy();
            return;
        }
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        throw null;
    }

    /**
     * With an app interface set, the call is only forwarded and the preload state is left
     * unchanged. Without one, the handler thread records pageReadyCalled and cancels the
     * page-ready timer, so onPageReadyTimeout no longer fires.
     */
    @JavascriptInterface
    public void pageReady() {
        AppJSInterface jsInterface = this.appJSInterface;
        if (jsInterface != null) {
            jsInterface.pageReady();
        }
        AppJSInterface jsInterface2 = this.appJSInterface;
        if (jsInterface2 == null) {
            new Function0() {
                public Object invoke() {
                    getMraidPreloadHandler().post(new Runnable() {
                        public final void run() {
                            HyprMXLog.d(new StringBuilder("pageReady for Preloaded Mraid ").append(getPlacementName()).toString());
                            setPageReadyCalled(true);
                            getMraidPreloadHandler().finishPageReadyTimeout();
                        }
                    });
                    return Unit.INSTANCE;
                }
            }.invoke();
        }
    }

    /**
     * This and the other forwarding bridge methods reject a null argument and otherwise pass the
     * call to appJSInterface, dropping it when none is set.
     */
    @JavascriptInterface
    public void presentDialog(String presentDialogJsonString) {
        if (presentDialogJsonString != null) {
            AppJSInterface jsInterface = this.appJSInterface;
            if (jsInterface != null) {
                jsInterface.presentDialog(presentDialogJsonString);
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(presentDialogJsonString, "presentDialogJsonString");
        throw null;
    }

    @JavascriptInterface
    public void setRecoveryPostParameters(String params) {
        if (params != null) {
            AppJSInterface jsInterface = this.appJSInterface;
            if (jsInterface != null) {
                jsInterface.setRecoveryPostParameters(params);
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(params, "params");
        throw null;
    }

    public final void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * Once an interface is set, bridge calls go to it, and abort and pageReady stop touching the
     * preload state.
     */
    public final void setAppJSInterface(AppJSInterface appJSInterface) {
        this.appJSInterface = appJSInterface;
    }

    public final void setBlankPage(boolean blankPage) {
        this.blankPage = blankPage;
    }

    /**
     * Setting true before a timer fires turns that timeout into a no-op; the queued messages
     * themselves remain.
     */
    public final void setDisplayed(boolean displayed) {
        this.displayed = displayed;
    }

    @JavascriptInterface
    public void setTrampoline(String trampoline) {
        if (trampoline != null) {
            AppJSInterface jsInterface = this.appJSInterface;
            if (jsInterface != null) {
                jsInterface.setTrampoline(trampoline);
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(trampoline, "trampoline");
        throw null;
    }

    public final void setPageReadyCalled(boolean pageReadyCalled) {
        this.pageReadyCalled = pageReadyCalled;
    }

    public final void setPreloadMraidCalled(int preloadMraidCalled) {
        this.preloadMraidCalled = preloadMraidCalled;
    }

    public final void setRewardToken(String rewardToken) {
        this.rewardToken = rewardToken;
    }

    @JavascriptInterface
    public void startOMSession(String sessionData) {
        if (sessionData != null) {
            AppJSInterface jsInterface = this.appJSInterface;
            if (jsInterface != null) {
                jsInterface.startOMSession(sessionData);
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(sessionData, "sessionData");
        throw null;
    }

    /**
     * Rejects null; a non-null string returns without any further action.
     */
    @JavascriptInterface
    public void startWebtraffic(String webTrafficJsonString) {
        if (webTrafficJsonString == null) {
            Intrinsics.checkNotNullParameter(webTrafficJsonString, "webTrafficJsonString");
            throw null;
        }
    }

    /**
     * Runs from the hold message queued by startHoldTimer: an ad still not displayed when the hold
     * expires is removed from the preload set and destroyed.
     */
    public final void onHoldTimeout() {
        if (!this.displayed) {
            StringBuilder sb = new StringBuilder();
            sb.append("Preloaded MRAID ad hold timer timed out for ");
            sb.append(this.placementName);
            sb.append(". ");
            sb.append("Clearing from MRAID cache.");
            failAndClear(sb.toString());
        }
    }

    @JavascriptInterface
    public void adDidComplete() {
        AppJSInterface jsInterface = this.appJSInterface;
        if (jsInterface != null) {
            jsInterface.adDidComplete();
        }
    }

    @JavascriptInterface
    public void closeAd() {
        AppJSInterface jsInterface = this.appJSInterface;
        if (jsInterface != null) {
            jsInterface.closeAd();
        }
    }

    @JavascriptInterface
    public void endOMSession() {
        AppJSInterface jsInterface = this.appJSInterface;
        if (jsInterface != null) {
            jsInterface.endOMSession();
        }
    }

    @Override
    @JavascriptInterface
    public void payoutComplete() {
        AppJSInterface jsInterface = this.appJSInterface;
        if (jsInterface != null) {
            jsInterface.payoutComplete();
        }
    }

    @JavascriptInterface
    public void setClosable(boolean closable) {
        AppJSInterface jsInterface = this.appJSInterface;
        if (jsInterface != null) {
            jsInterface.setClosable(closable);
        }
    }
}
