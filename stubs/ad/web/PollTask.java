package ad.web;

import java.util.TimerTask;

/** Stand-in for the outside web and video ad SDK (not in the tree): the manager's poll: it reports changed zone availability. */
public class PollTask extends TimerTask {
    public final AdManager manager;

    public PollTask(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        synchronized (AdManager.lock) {
            manager.notifyZoneStates();
        }
    }
}
