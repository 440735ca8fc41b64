/*
 * Handles the end of the video by setting the controller's V flag and calling j(true).
 */
package app.ads.view;

import android.media.MediaPlayer;

import com.hyprmx.android.sdk.activity.HyprMXVastViewController;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final HyprMXVastViewController controller;

    public VideoCompletionListener(HyprMXVastViewController function) {
        this.controller = function;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // The V check makes j(true) run at most once while V stays true, even if completion fires
        // again.
        if (!this.controller.V) {
            this.controller.V = true;
            this.controller.j(true);
        }
    }
}
