package ad.web;

import java.util.TimerTask;

import ad.util.CoroutineUtils;

/** Stand-in for the outside web and video ad SDK (not in the tree): the manager's refresh: it drops the loaded creatives and loads them again. */
public class RefreshTask extends TimerTask {
    public final AdManager manager;

    public RefreshTask(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        synchronized (AdManager.lock) {
            AdManager.reset(manager);
            for (Media media : manager.mediaMap.values())
                if (media != null) CoroutineUtils.prepareMedia(media);
            manager.notifyZoneStates();
        }
    }
}
