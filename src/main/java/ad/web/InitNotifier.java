package ad.web;

/**
 * Calls the listener's onInitialized when run; initializeAsync posts it to AdThreads.mainHandler.
 */
public final class InitNotifier implements Runnable {
    public final AdListener listener;

    public InitNotifier(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitialized();
    }
}
