/*
 * Runnable that hands one event to the controller's listener, checking readiness only when run, so
 * a controller that is not ready then silently drops the event.
 */
package ads.container.core;

/**
 * Dispatch the specified event if conditions are met.
 */
public class ConditionalDispatch implements Runnable {
    public final AdController dispatcher;
    public final AdEvent event;

    public ConditionalDispatch(AdController dispatcher, AdEvent event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public void run() {
        if (!dispatcher.isReady()) {
            return;
        }

        dispatcher.getEventListener().onAdEvent(event);
    }
}
