package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): JSON helpers. */
public class JsonHelper {
}
