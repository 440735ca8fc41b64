package ad.web;

import java.util.concurrent.Callable;

/** Stand-in for the outside web and video ad SDK (not in the tree): sends a request for the page and gives its status code; there is no network here, so it goes to the transport that is set, and with none it fails (-1). */
public class SendRequestTask implements Callable<Integer> {
    /** Answers a request with its status code. */
    public interface Transport {
        int send(String url);
    }

    public static Transport transport;
    public final HtmlAdController controller;
    public final String url;

    public SendRequestTask(HtmlAdController controller, String url) {
        this.controller = controller;
        this.url = url;
    }

    @Override
    public Integer call() {
        return transport == null ? -1 : transport.send(url);
    }
}
