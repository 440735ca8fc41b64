package ad.web;

import android.app.Activity;
import android.widget.VideoView;

import java.util.concurrent.CountDownLatch;

/** Stand-in for the outside web and video ad SDK (not in the tree): the ad's video view. */
public class AdVideoView extends VideoView implements VideoSurface {
    /** Hears that the video failed. */
    public interface Listener {
        void onFailed(ErrorType error, String zoneKey);
    }

    public final Activity activity;
    public final AdInfo adInfo;
    public final Listener listener;
    public final CountDownLatch preparedLatch = new CountDownLatch(1);
    public int endCardMode;

    public AdVideoView(Activity activity, AdInfo adInfo, Listener listener) {
        super(activity);
        this.activity = activity;
        this.adInfo = adInfo;
        this.listener = listener;
        setOnPreparedListener(player -> preparedLatch.countDown());
    }

    public void seekToPercent(int percent) {
        seekTo(getDuration() * percent / 100);
    }
}
