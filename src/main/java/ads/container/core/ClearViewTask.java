/*
 * A Runnable that removes every child view from the owning tracker's container each time it runs.
 */
package ads.container.core;

public class ClearViewTask implements Runnable {
    public final ViewabilityTracker owner;

    public ClearViewTask(ViewabilityTracker owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.container.removeAllViews();
    }
}
