package ads.container.core;

import android.view.ViewTreeObserver;

/**
 * On the first layout pass that finds the ad on screen, copies its position into the expander and
 * notifies it.
 */
public class ViewportLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AdViewBridge bridge;
    public final ExpanderReference owner;

    public ViewportLayoutListener(ExpanderReference owner, AdViewBridge bridge) {
        this.owner = owner;
        this.bridge = bridge;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        AdPosition adPosition = this.bridge.getAdPosition();
        // With no root view the position is null; then nothing is copied and the listener stays
        // for the next pass. Otherwise it takes itself off, so it runs once.
        if (adPosition != null) {
            this.bridge.removeLayoutListener(this);
            // Copy the current on-screen position into the expander's position.
            AdExpander adExpander = this.owner.expander;
            AdPosition adPosition2 = adExpander.position;
            int width = adPosition.size.width;
            int height = adPosition.size.height;
            int x = adPosition.x;
            int y = adPosition.y;
            // Uses a fresh AdSize instead of sharing the bridge's object, and notifies only after
            // size, x and y are all set.
            adPosition2.size = new AdSize(width, height);
            adPosition2.x = x;
            adPosition2.y = y;
            this.owner.expander.notifyPositionChanged();
        }
    }
}
