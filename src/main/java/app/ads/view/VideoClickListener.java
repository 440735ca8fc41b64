/*
 * Handles taps on the video. Only when the controller's A() is null and V is false does a tap call
 * o0 if the video is playing, or i0 if it is not.
 */
package app.ads.view;

import android.view.View;
import android.widget.VideoView;

import com.hyprmx.android.sdk.activity.HyprMXVastViewController;

public final class VideoClickListener implements View.OnClickListener {
    public final HyprMXVastViewController controller;
    public final VideoView videoView;


    public VideoClickListener(HyprMXVastViewController function, VideoView view) {
        this.controller = function;
        this.videoView = view;
    }

    @Override
    public final void onClick(View it) {
        // Once V is true, as VideoCompletionListener sets it after completion, taps do nothing.
        if (this.controller.A() == null) {
            if (!this.controller.V && this.videoView.isPlaying()) {
                this.controller.o0();
            } else if (!this.controller.V && !this.videoView.isPlaying()) {
                this.controller.i0();
            }
        }
    }
}
