package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): collects metrics. */
public class MetricCollector {
    /** Makes metric collectors. */
    public static class Factory {
    }
}
