/*
 * Listens to a row's hint arrow animation and acts only on repeats; the start, end and cancel
 * callbacks do nothing.
 */
package app.table;

import android.animation.Animator;
import android.widget.ImageView;

public class HintAnimationListener implements Animator.AnimatorListener {

    public final ImageView ivHintFrm;
    public final CardRowView cardRowView;

    public HintAnimationListener(CardRowView cardRowView, ImageView ivHintFrm) {
        this.cardRowView = cardRowView;
        this.ivHintFrm = ivHintFrm;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Raises the arrow above its siblings on every repeat, so views added to the same frame
        // since the last cycle do not cover it.
        ivHintFrm.bringToFront();
    }
}
