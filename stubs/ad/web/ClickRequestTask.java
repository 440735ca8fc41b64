package ad.web;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the outside web and video ad SDK (not in the tree): reports a click to the ad server; with no server here, it keeps the request. */
public class ClickRequestTask implements Runnable {
    public static final List<String> sent = new ArrayList<>();
    public final HtmlAdController controller;
    public final String url;

    public ClickRequestTask(HtmlAdController controller, String url) {
        this.controller = controller;
        this.url = url;
    }

    @Override
    public void run() {
        synchronized (sent) {
            sent.add(url);
        }
    }
}
