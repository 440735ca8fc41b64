package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): the options an ad is shown with. */
public interface AdOptions {
}
