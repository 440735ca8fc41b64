/*
 * Adapter that gives callers a narrow view of an AdController. It measures the screen, the ad and
 * the root view in dp, moves the container view into a new parent on expand, reports state, and
 * queues events and messages on TaskRunner. Viewability interest is reference-counted on the
 * controller's shared ViewabilityObserver, which starts tracking on each registration and stops
 * when the count drops to zero. Every method reads or writes controller state directly.
 */
package ads.container.core;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class AdViewBridge {
    public final AdController controller;

    public AdViewBridge(AdController controller) {
        this.controller = controller;
    }

    public void addEventListener(SdkEventListener sdkEventListener) {
        AdController adController = this.controller;
        adController.logger.log(Logger.Level.DEBUG, "Add SDKEventListener %s", new Object[]{sdkEventListener});
        adController.eventListeners.add(sdkEventListener);
    }

    /**
     * Uses the default display's full pixel metrics and converts each side with the controller's
     * pixelsToDp.
     */
    public AdSize getScreenSize() {
        AdController adController = this.controller;
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) adController.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        return new AdSize(adController.displayUtils.pixelsToDp(widthPixels), adController.displayUtils.pixelsToDp(heightPixels));
    }

    /**
     * Returns the size in dp plus an offset in dp, where x is the absolute screen x and y is
     * measured from the root view's top. Example: a web view drawn at screen y 300 under a root at
     * screen y 75 gives y = pixelsToDp(225). Returns null when no root view is found.
     */
    public AdPosition getAdPosition() {
        AdController adController = this.controller;
        int height = 0;
        int width = adController.getContainerView().webBridge.hasWebView() ? adController.getContainerView().webBridge.getWebView().getWidth() : 0;
        if (adController.getContainerView().webBridge.hasWebView()) {
            height = adController.getContainerView().webBridge.getWebView().getHeight();
        }
        // Fall back to the ad's own size when the web view has not been laid out yet.
        if (width == 0 && height == 0) {
            width = adController.adWidth;
            height = adController.adHeight;
        }
        int widthDp = adController.displayUtils.pixelsToDp(width);
        int heightDp = adController.displayUtils.pixelsToDp(height);
        int[] location = new int[2];
        if (adController.getContainerView().webBridge.hasWebView()) {
            adController.getContainerView().webBridge.getWebView().getLocationOnScreen(location);
        }
        View rootView = adController.findRootView();
        if (rootView == null) {
            adController.logger.warn("Could not find the activity's root view while determining ad position.");
            return null;
        }
        int[] rootLocation = new int[2];
        rootView.getLocationOnScreen(rootLocation);
        int x = adController.displayUtils.pixelsToDp(location[0]);
        int y = adController.displayUtils.pixelsToDp(location[1] - rootLocation[1]);
        return new AdPosition(new AdSize(widthDp, heightDp), x, y);
    }

    /**
     * The largest expand size is the root view's current laid-out width and height in dp; null
     * when the root cannot be found, so callers must handle null.
     */
    public AdSize getMaxExpandableSize() {
        AdController adController = this.controller;
        View rootView = adController.findRootView();
        if (rootView == null) {
            adController.logger.warn("Could not find the activity's root view while determining max expandable size.");
            return null;
        }
        int width = rootView.getWidth();
        int height = rootView.getHeight();
        return new AdSize(adController.displayUtils.pixelsToDp(width), adController.displayUtils.pixelsToDp(height));
    }

    public void removeLayoutListener(ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        AdController adController = this.controller;
        FrameLayout frameLayout = adController.rootLayout;
        // Takes the listener off the root's tree observer; silently ignored until rootLayout
        // exists.
        if (frameLayout != null) {
            adController.viewUtils.updateGlobalLayoutListener(frameLayout.getViewTreeObserver(), onGlobalLayoutListener);
        }
    }

    public void expandInto(ViewGroup webContainer, ViewGroup.LayoutParams params, boolean supportsKeyEvents) {
        AdController adController = this.controller;
        ViewGroup viewGroup = (ViewGroup) adController.getContainerView().getParent();
        // Only the first expand records the parent, so repeated expansions still remember where
        // the ad sat before any of them.
        if (adController.originalParent == null) {
            adController.originalParent = viewGroup;
        }
        // A view may have only one parent, so it is detached before being added below; with no
        // parent the removal is skipped.
        if (viewGroup != null) {
            viewGroup.removeView(adController.getContainerView());
        }
        // Fill the new parent and center the web view (17 is Gravity.CENTER).
        adController.getContainerView().webBridge.layoutWidth = -1;
        adController.getContainerView().webBridge.layoutHeight = -1;
        adController.getContainerView().webBridge.gravity = Gravity.CENTER;
        adController.getContainerView().webBridge.updateLayoutParams();
        webContainer.addView(adController.getContainerView(), params);
        adController.keyEventsEnabled = supportsKeyEvents;
        adController.setState(AdState.EXPANDED);
        // With key events enabled the web view takes focus and gets an AdKeyListener built on the
        // controller, so key presses on it are routed there.
        if (adController.keyEventsEnabled) {
            AdContainerView containerView = adController.getContainerView();
            AdKeyListener keyListener = new AdKeyListener(adController);
            WebViewHolder holder = containerView.webBridge;
            holder.keyListener = keyListener;
            holder.getWebView().requestFocus();
            holder.getWebView().setOnKeyListener(holder.keyListener);
        }
    }

    /**
     * Calling equals on the constants means a null state simply yields false.
     */
    public boolean isShowingOrExpanded() {
        AdController adController = this.controller;
        return AdState.SHOWING.equals(adController.state) || AdState.EXPANDED.equals(adController.state);
    }

    /**
     * The event is handed to TaskRunner.schedule rather than being delivered inline.
     */
    public void fireAdEvent(AdEvent adEvent) {
        AdController adController = this.controller;
        adController.logger.logMessage(false, Logger.Level.DEBUG, "Firing AdEvent of type %s", new Object[]{adEvent.type});
        TaskRunner.schedule(new AdEventTask(adController, adEvent));
    }

    /**
     * The count is raised before taking the observer's lock, then startTracking runs under the
     * lock on every registration, not just the first.
     */
    public void registerViewabilityInterest() {
        ViewabilityObserver observer = this.controller.viewabilityObserver;
        observer.logger.log(Logger.Level.DEBUG, "Viewability Interest Registered. Current number of objects interested in viewability: %d", new Object[]{Integer.valueOf(observer.interestCount.incrementAndGet())});
        synchronized (observer) {
            observer.startTracking();
        }
    }

    /**
     * Decrement and check happen under the lock. Example: count 1 goes to 0 and tracking stops;
     * count 0 would go to -1, so it is raised back to 0 and only a warning is logged.
     */
    public void deregisterViewabilityInterest() {
        ViewabilityObserver observer = this.controller.viewabilityObserver;
        synchronized (observer) {
            int decrementAndGet = observer.interestCount.decrementAndGet();
            if (decrementAndGet < 0) {
                observer.logger.warn("No Viewability Interest was previously registered. Ignoring request to deregister.");
                observer.interestCount.incrementAndGet();
            } else {
                observer.logger.log(Logger.Level.DEBUG, "Viewability Interest Deregistered. Current number of objects interested in viewability: %d", new Object[]{Integer.valueOf(decrementAndGet)});
                if (decrementAndGet == 0) {
                    observer.stopTracking();
                }
            }
        }
    }

    /**
     * Compares against the constant, so a null dimensions type counts as not interstitial.
     */
    public boolean isInterstitial() {
        AdController adController = this.controller;
        return AdDimensions.Type.INTERSTITIAL.equals(adController.adDimensions.type);
    }

    public boolean isCloseEnabled() {
        return this.controller.isCloseEnabled();
    }

    /**
     * Clearing viewableNotified lets the tracker report viewable again, and a check is queued on
     * the main thread to run as soon as possible.
     */
    public void resetViewability() {
        ViewabilityTracker viewabilityTracker = this.controller.getContainerView().viewability;
        viewabilityTracker.viewableNotified = false;
        viewabilityTracker.taskRunner.execute(new ViewabilityCheckTask(viewabilityTracker), TaskRunner.ExecutionStyle.RUN_ASAP, TaskRunner.ExecutionThread.MAIN_THREAD);
    }

    public void sendMessage(String message) {
        TaskRunner.submit(new MessageTask(this.controller, message, false));
    }

    public boolean isAdReady() {
        return this.controller.isAdReady();
    }
}
