package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): shows an ad through a display strategy. */
public class StrategyAdapter implements AdAdapter {
    public final AdViewBridge bridge;
    public final AdStrategy strategy;

    public StrategyAdapter(AdViewBridge bridge, AdStrategy strategy) {
        this.bridge = bridge;
        this.strategy = strategy;
    }
}
