package ads.container.core;

import android.view.ViewGroup;
import android.widget.ImageView;

/** Stand-in for the outside ad-container SDK (not in the tree): tracks whether the container is on screen, with its close button and click handler. */
public class ViewabilityTracker {
    /** Counts the clicks on the ad. */
    public static class ClickHandler {
        public int clicks;

        public void handleClick() {
            clicks++;
        }
    }

    public final ViewGroup container;
    public final AdOptions options;
    public final ImageView buttonImage;
    public final ClickHandler clickHandler = new ClickHandler();
    public final TaskRunner taskRunner = new TaskRunner();
    public boolean viewableNotified;

    public ViewabilityTracker(AdContainerView container, AdOptions options) {
        this.container = container;
        this.options = options;
        this.buttonImage = new ImageView(container.getContext());
    }
}
