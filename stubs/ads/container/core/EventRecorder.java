package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): records events. */
public class EventRecorder {
    /** Makes event recorders. */
    public static class Factory {
    }
}
