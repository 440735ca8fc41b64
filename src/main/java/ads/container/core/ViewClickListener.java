package ads.container.core;

import android.view.View;

/**
 * Forwards clicks on the view to the tracker's click handler.
 */
public class ViewClickListener implements View.OnClickListener {
    public final ViewabilityTracker owner;

    /**
     * Runs on every click; the tracker's click handler must be non-null by then.
     */
    public ViewClickListener(ViewabilityTracker tracker) {
        this.owner = tracker;
    }

    @Override
    public void onClick(View view) {
        owner.clickHandler.handleClick();
    }
}
