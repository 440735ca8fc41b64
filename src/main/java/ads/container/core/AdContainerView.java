/*
 * Frame layout that hosts the ad's web content through a WebViewHolder bound to it, choosing a
 * regular or a hosted web view on each load and keeping the last URL, HTML, mode and callback. A
 * ViewabilityTracker built from the options is attached at construction, and the
 * touchesPassThrough flag decides whether touches reach child views.
 */
package ads.container.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebViewDatabase;
import android.widget.FrameLayout;

@SuppressLint({"ViewConstructor"})
public class AdContainerView extends FrameLayout implements AdContainer {
    public String baseUrl;
    public String data;
    public AdContentCallback listener;
    public boolean useWebView;
    public boolean isAttached = false;
    public boolean touchesPassThrough = true;
    public WebViewHolder webBridge = new WebViewHolder(this);
    public final ViewabilityTracker viewability;

    public AdContainerView(Context context, AdOptions s) {
        super(context);
        setContentDescription("adContainerObject");
        this.viewability = new ViewabilityTracker(this, s);
    }

    // Reports whether the platform returns a WebViewDatabase for the holder's context; any
    // exception thrown by the lookup counts as no database and yields false.
    public boolean hasWebViewDatabase() {
        WebViewHolder holder = this.webBridge;
        Context context = holder.container.getContext();
        boolean hasDatabase = false;
        try {
            if (WebViewDatabase.getInstance(context) != null) {
                hasDatabase = true;
            }
        } catch (Exception e) {
        }
        return hasDatabase;
    }

    // Replays the load queued on the holder first, then clears the queued URL, data and callback
    // so the same content is not loaded a second time.
    public void clearPendingLoad() {
        WebViewHolder holder = this.webBridge;
        holder.loadContent(holder.pendingUrl, holder.pendingData, holder.pendingCallback);
        holder.pendingUrl = null;
        holder.pendingData = null;
        holder.pendingCallback = null;
    }

    public void loadContent(String urlWeb, String dataWeb, boolean hostedAdExperience, AdContentCallback adContentCallback) {
        this.baseUrl = urlWeb;
        this.data = dataWeb;
        this.useWebView = hostedAdExperience;
        this.listener = adContentCallback;
        WebViewHolder holder = this.webBridge;
        // Hosted content is loaded into the hosted web view, which reports back through the callback.
        if (hostedAdExperience) {
            if (adContentCallback != null) {
                holder.getHostedWebView().setWebViewClient(holder.new ContentClient(adContentCallback));
            }
            holder.getHostedWebView().loadDataWithBaseURL(urlWeb, dataWeb, "text/html", "UTF-8", null);
        } else {
            holder.getWebView().loadDataWithBaseURL(urlWeb, dataWeb, "text/html", "UTF-8", null);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true keeps touches from the child web views, so with touchesPassThrough false
        // the container consumes every gesture itself.
        return !this.touchesPassThrough;
    }

    public static class ContainerMarker {
    }
}
