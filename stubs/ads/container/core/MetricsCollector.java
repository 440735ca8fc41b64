package ads.container.core;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the outside ad-container SDK (not in the tree): counts metrics. */
public class MetricsCollector {
    public final Map<Metrics.MetricType, Integer> counts = new HashMap<>();

    public void incrementMetric(Metrics.MetricType type) {
        counts.merge(type, 1, Integer::sum);
    }
}
