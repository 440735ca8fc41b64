package ad.web;

/** Stand-in for the outside web and video ad SDK (not in the tree): the manager's own event listener. */
public class AdManagerListener {
    public final AdManager manager;

    public AdManagerListener(AdManager manager) {
        this.manager = manager;
    }
}
