package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): runs a message as script in the ad's web view. */
public class MessageTask implements Runnable {
    public final AdController controller;
    public final String message;
    public final boolean wait;

    public MessageTask(AdController controller, String message, boolean wait) {
        this.controller = controller;
        this.message = message;
        this.wait = wait;
    }

    @Override
    public void run() {
        controller.getContainerView().webBridge.getWebView().loadUrl("javascript:" + message);
    }
}
