package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): marks a view that holds an ad. */
public interface AdContainer {
}
