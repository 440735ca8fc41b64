/*
 * On the video's first prepare, sets the controller's d0 flag and calls p0, then k, l and n on j0,
 * then i0, in that order.
 */
package app.ads.view;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.hyprmx.android.sdk.activity.HyprMXVastViewController;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final HyprMXVastViewController controller;
    public final VideoView videoView;


    public VideoPreparedListener(HyprMXVastViewController function, VideoView view) {
        this.controller = function;
        this.videoView = view;
    }

    @Override
    public final void onPrepared(MediaPlayer it) {
        this.controller.w().runningOnMainThread();
        this.controller.d0 = true;
        this.controller.p0();
        this.controller.j0.k();
        this.controller.j0.l();
        this.controller.j0.n();
        this.controller.i0();
        // The listener removes itself, so later prepares of the same VideoView skip this sequence
        // and it runs only once per time it is set.
        this.videoView.setOnPreparedListener((MediaPlayer.OnPreparedListener) null);
    }
}
