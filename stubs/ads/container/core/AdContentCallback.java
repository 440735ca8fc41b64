package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): hears about loaded ad content. */
public interface AdContentCallback {
}
