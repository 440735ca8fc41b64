package ads.container.core;

import android.view.ViewTreeObserver;

/**
 * Runs once after a global layout pass, taking itself off, and applies the placement using the
 * largest size the root view currently allows.
 */
public class ExpandLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AdExpander controller;
    public final AdPlacement placement;
    public final AdSize size;

    public ExpandLayoutListener(AdExpander controller, AdPlacement placement, AdSize size) {
        this.controller = controller;
        this.placement = placement;
        this.size = size;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        this.controller.bridge.removeLayoutListener(this);
        // getMaxExpandableSize returns null when no root view is found, and that null is passed on
        // to applyPlacement.
        this.controller.applyPlacement(this.placement, this.size, this.controller.bridge.getMaxExpandableSize());
    }
}
