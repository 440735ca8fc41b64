package ad.web;

/** Stand-in for the outside web and video ad SDK (not in the tree): the playback progress ticker. */
public class ProgressTimer implements Ticker {
    public boolean running;

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }
}
