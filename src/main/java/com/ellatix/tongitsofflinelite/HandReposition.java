package com.ellatix.tongitsofflinelite;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import com.codercell.tongitsofflinelite.R;

/**
 * Slides every hand card back to its stored target after an animation ends, so the card order is
 * restored.
 */
public class HandReposition implements Runnable {
    public final AnimationEndListener outer;

    public HandReposition(AnimationEndListener outer) {

        this.outer = outer;
    }

    @Override
    public void run() {

        final int seat = outer.seat;


        if (seat == -2) {

            // re-enable the sort button when the animation ends
            outer.activity.findViewById(R.id.btnSort).setEnabled(true);
        }

        // required so the cards order stays the same after a move
        for (int i = 0; i < outer.activity.handCards.size(); i++) {

            final ImageView iv = outer.activity.handCards.get(i);
            iv.bringToFront();
            iv.invalidate();
            final AnimatorSet set = new AnimatorSet();

            // xPositions and yPositions are indexed in step with handCards. Each must hold at least
            // handCards.size() entries or get(i) throws.
            final ObjectAnimator anim1 = ObjectAnimator.ofFloat(iv, View.X, outer.activity.xPositions.get(i)).setDuration(200);
            final ObjectAnimator anim2 = ObjectAnimator.ofFloat(iv, View.Y, outer.activity.yPositions.get(i)).setDuration(200);
            set.playTogether(anim1, anim2);
            set.start();
        }
    }
}
