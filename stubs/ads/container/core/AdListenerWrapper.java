package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): hands an ad's collapse and expand to the app's listener. */
public class AdListenerWrapper {
    /** The app's ad listener. */
    public interface Listener {
        void onAdCollapsed(AdData data);

        void onAdExpanded(AdData data);
    }

    public final Listener listener;

    public AdListenerWrapper(Listener listener) {
        this.listener = listener;
    }
}
