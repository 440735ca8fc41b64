package jp.maio.sdk.android;

import android.app.Activity;

/** Stand-in for the outside web and video ad SDK (not in the tree): the full-screen native video ad screen. */
public class AdFullscreenActivity extends Activity {
    /** Hears that the ad was closed. */
    public interface Listener {
        void onClosedAd(String adId);
    }

    public Listener listener;
}
