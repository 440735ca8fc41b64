package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): one ad of a group. */
public class AdItem {
}
