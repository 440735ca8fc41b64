package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): adapts an ad to a display strategy. */
public interface AdAdapter {
}
