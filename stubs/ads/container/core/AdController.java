package ads.container.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for the outside ad-container SDK (not in the tree): the controller of one ad: its container, state, size and listeners. */
public class AdController {
    /** Hears the ad's events. */
    public interface AdEventListener {
        void onAdEvent(AdEvent event);
    }

    /** Pixel and density-independent sizes. */
    public static class DisplayUtils {
        public final float density;

        public DisplayUtils(float density) {
            this.density = density;
        }

        public int pixelsToDp(int pixels) {
            return Math.round(pixels / density);
        }
    }

    /** Layout-listener helper: a layout listener runs once and is then taken off. */
    public static class ViewUtils {
        public void updateGlobalLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
            observer.removeOnGlobalLayoutListener(listener);
        }
    }

    public final Logger logger = new Logger(new AndroidLogger()).setTag("controller");
    public final Collection<SdkEventListener> eventListeners = new ArrayList<>();
    public final Context context;
    public final DisplayUtils displayUtils;
    public final ViewUtils viewUtils = new ViewUtils();
    public final ViewabilityObserver viewabilityObserver = new ViewabilityObserver();
    public final AdDimensions adDimensions = new AdDimensions();
    private final AdContainerView containerView;
    public int adWidth, adHeight;
    public FrameLayout rootLayout;
    public ViewGroup originalParent;
    public boolean keyEventsEnabled;
    public AdState state = AdState.LOADING;
    public boolean closeEnabled, adReady, ready;
    public AdEventListener eventListener;

    public AdController(Context context, AdContainerView containerView) {
        this.context = context;
        this.containerView = containerView;
        this.displayUtils = new DisplayUtils(context.getResources().getDisplayMetrics().density);
    }

    public AdContainerView getContainerView() {
        return containerView;
    }

    /** The top of the window the ad is in, or null while it is in none. */
    public View findRootView() {
        View root = containerView.getRootView();
        return root == containerView ? null : root;
    }

    public void setState(AdState state) {
        this.state = state;
    }

    public boolean isCloseEnabled() {
        return closeEnabled;
    }

    public boolean isAdReady() {
        return adReady;
    }

    public boolean isReady() {
        return ready;
    }

    public AdEventListener getEventListener() {
        return eventListener;
    }
}
