package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): makes the adapter of an ad. */
public interface AdAdapterFactory {
    AdAdapter createAdapter(AdViewBridge bridge);
}
