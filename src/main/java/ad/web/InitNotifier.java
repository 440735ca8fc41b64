package ad.web;

/**
 * Posted to AdThreads.mainHandler so onInitialized runs on that handler's thread.
 */
public final class InitNotifier implements Runnable {
    public final Difficulty listener;

    public InitNotifier(Difficulty listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitialized();
    }
}
