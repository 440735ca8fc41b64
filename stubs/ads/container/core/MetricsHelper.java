package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): metrics helpers. */
public class MetricsHelper {
}
