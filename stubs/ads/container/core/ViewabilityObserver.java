package ads.container.core;

import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in for the outside ad-container SDK (not in the tree): watches viewability while anyone is interested. */
public class ViewabilityObserver {
    public final Logger logger = new Logger(new AndroidLogger()).setTag("viewability");
    public final AtomicInteger interestCount = new AtomicInteger();
    public boolean tracking;

    public void startTracking() {
        tracking = true;
    }

    public void stopTracking() {
        tracking = false;
    }
}
