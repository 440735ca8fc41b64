package com.hyprmx.android.sdk.activity;

import android.content.Context;
import android.view.View;
import android.widget.VideoView;

import com.hyprmx.android.sdk.assert_.ThreadAssert;

/** Stand-in for the outside ad SDK of the app/mraid, placement and initialization fragments (not in the tree): the controller of a VAST video ad screen: its video, web view and player hooks. */
public class HyprMXVastViewController {
    /** Tracking and interface hooks run when the video is ready. */
    public static class Hooks {
        public int started, progress, controls;

        public void k() {
            started++;
        }

        public void l() {
            progress++;
        }

        public void n() {
            controls++;
        }
    }

    public final ThreadAssert threadAssert = new ThreadAssert();
    public final VideoView videoView;
    public final View webArea;
    public final Hooks j0 = new Hooks();
    public Object overlay;
    public boolean V, d0, completed, paused, started;
    public int webErrors;

    public HyprMXVastViewController(Context context) {
        videoView = new VideoView(context);
        webArea = new View(context);
    }

    public ThreadAssert w() {
        return threadAssert;
    }

    public VideoView e0() {
        return videoView;
    }

    /** Pauses on a loss of audio focus. */
    public void h0() {
        o0();
    }

    public View M() {
        return webArea;
    }

    /** The web part failed. */
    public void g0() {
        webErrors++;
    }

    /** What covers the video, if anything. */
    public Object A() {
        return overlay;
    }

    /** Pauses. */
    public void o0() {
        videoView.pause();
        paused = true;
    }

    /** Plays or resumes. */
    public void i0() {
        videoView.start();
        paused = false;
    }

    public void j(boolean completed) {
        this.completed = completed;
    }

    /** The video is ready to start. */
    public void p0() {
        started = true;
    }
}
