package app.ads.view;

/** Stand-in for the outside ad SDK of the app/mraid, placement and initialization fragments (not in the tree): the cleanup posted after a web view is destroyed: the platform destroy. */
public class DestroyWebViewTask implements Runnable {
    public final HyprMXWebView view;

    public DestroyWebViewTask(HyprMXWebView view) {
        this.view = view;
    }

    @Override
    public void run() {
        HyprMXWebView.destroyWebView(view);
    }
}
