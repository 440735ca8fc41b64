/*
 * Runnable that hands the stored ad data to the wrapper's listener through onAdCollapsed when run,
 * so the call can be queued elsewhere.
 */
package ads.container.core;

public class AdCollapsedNotifier implements Runnable {
    public final AdData data;
    public final AdListenerWrapper wrapper;

    public AdCollapsedNotifier(AdListenerWrapper wrapper, AdData data) {
        this.wrapper = wrapper;
        this.data = data;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.wrapper.listener.onAdCollapsed(this.data);
    }
}
