package com.iab.omid.library.inmobi.adsession;

import android.view.View;

/** Stand-in for the Open Measurement SDK (not in the tree): an ad session, with its ad view and its state publisher. */
public class a {
    /** Publishes the session's state to the measurement script. */
    public static class StatePublisher {
        public float volume = -1f;

        public void a(float deviceVolume) {
            volume = deviceVolume;
        }
    }

    private final View adView;
    private final StatePublisher publisher = new StatePublisher();

    public a(View adView) {
        this.adView = adView;
    }

    public View c() {
        return adView;
    }

    public StatePublisher getAdSessionStatePublisher() {
        return publisher;
    }
}
