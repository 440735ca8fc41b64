package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): checks whether the tracked container is shown and notes it. */
public class ViewabilityCheckTask implements Runnable {
    public final ViewabilityTracker tracker;

    public ViewabilityCheckTask(ViewabilityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        if (tracker.container.isShown()) tracker.viewableNotified = true;
    }
}
