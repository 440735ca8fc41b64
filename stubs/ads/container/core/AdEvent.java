package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): an event of an ad. */
public class AdEvent {
    public final String type;

    public AdEvent(String type) {
        this.type = type;
    }
}
