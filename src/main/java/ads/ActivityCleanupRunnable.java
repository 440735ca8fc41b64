/*
 * Runnable that empties the banner container held by a ContainerHolder by removing all its child
 * views.
 */
package ads;

public class ActivityCleanupRunnable implements Runnable {

    public final BannerAdManager.ContainerHolder holder;

    public ActivityCleanupRunnable(BannerAdManager.ContainerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.container.removeAllViews();
    }
}
