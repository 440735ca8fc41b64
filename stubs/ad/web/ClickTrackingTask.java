package ad.web;

import jp.maio.sdk.android.HtmlBasedAdActivity;

/** Stand-in for the outside web and video ad SDK (not in the tree): follows a click through the ad server's redirect; with no server, the click opens as it is. */
public class ClickTrackingTask implements Runnable {
    public final HtmlAdController controller;
    public final String url;

    public ClickTrackingTask(HtmlAdController controller, String url) {
        this.controller = controller;
        this.url = url;
    }

    @Override
    public void run() {
        final HtmlBasedAdActivity activity = (HtmlBasedAdActivity) controller.adView;
        activity.runOnUiThread(() -> activity.openClickUrl(url));
    }
}
