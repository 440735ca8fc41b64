/*
 * Adapter factory that pairs each controller with a newly created strategy.
 */
package ads.container.core;

public class StrategyFactory implements AdAdapterFactory {
    @Override
    public AdAdapter createAdapter(final AdViewBridge controller) {
        final AdStrategy strategy = new AdStrategy();
        return new StrategyAdapter(controller, strategy);
    }
}
