package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): how an ad is displayed. */
public class AdStrategy {
}
