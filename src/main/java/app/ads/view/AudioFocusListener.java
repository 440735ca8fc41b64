/*
 * Listens for audio focus changes and calls the controller's h0 when focus is lost while the
 * controller's e0 reports that it is playing.
 */
package app.ads.view;

import android.media.AudioManager;

import com.hyprmx.android.sdk.activity.HyprMXVastViewController;
import com.hyprmx.android.sdk.utility.HyprMXLog;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final HyprMXVastViewController controller;

    public AudioFocusListener(HyprMXVastViewController function) {
        this.controller = function;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        this.controller.w().runningOnMainThread();
        // Codes -1, -2 and -3 are AudioManager's loss, transient loss and can-duck loss, so gains
        // never reach h0.
        if ((focusChange == -3 || focusChange == -2 || focusChange == -1) && this.controller.e0().isPlaying()) {
            HyprMXLog.d("Audio focus loss while playing video");
            this.controller.h0();
        }
    }
}
