/*
 * Waits for a card animation to end, then queues a HandReposition for its seat through the
 * activity's gameHandler; the cancel, repeat and start callbacks do nothing.
 */
package com.ellatix.tongitsofflinelite;

import android.animation.Animator;

// Animation end listener class
public class AnimationEndListener implements Animator.AnimatorListener {

    public final int seat;
    public final PlayingActivity activity;

    public AnimationEndListener(PlayingActivity activity, int seat) {

        this.activity = activity;
        this.seat = seat;
    }

    @Override
    public void onAnimationCancel(Animator arg0) {
    }

    @Override
    public void onAnimationEnd(Animator arg0) {

        // Skipped when gameHandler is null, as it is during a round reset.
        if (activity.gameHandler != null) {
            activity.gameHandler.postOrDefer(new HandReposition(this));
        }
    }

    @Override
    public void onAnimationRepeat(Animator arg0) {
    }

    @Override
    public void onAnimationStart(Animator arg0) {
    }
}
