package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): hears the SDK's events. */
public interface SdkEventListener {
}
