package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): the data of an ad. */
public class AdData {
}
