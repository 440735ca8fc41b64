package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): converts a request parameter value. */
public class ValueConverter {
}
