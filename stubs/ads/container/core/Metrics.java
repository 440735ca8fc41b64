package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): the SDK's metrics: their keys, sources and counter. */
public class Metrics {
    public enum MetricType { APP_INFO_LABEL_INDEX_OUT_OF_BOUNDS }

    public enum CachePolicy { DEFAULT }

    /** Where a metric comes from. */
    public static class EventSource {
    }

    /** A metric's key and the name it is reported under. */
    public static class EventKey {
        private final String aaxName;

        public EventKey(String aaxName) {
            this.aaxName = aaxName;
        }

        public String getAaxName() {
            return aaxName;
        }
    }

    public static final Metrics instance = new Metrics();
    public final MetricsCollector collector = new MetricsCollector();
}
