/*
 * Touch listener giving visual press feedback on the tracker's button image: the pressed drawable
 * is shown when a finger goes down and the released drawable when it lifts.
 */
package ads.container.core;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * Switches the button image according to the touch state.
 */
public class PressFeedbackListener implements View.OnTouchListener {

    public final ViewabilityTracker owner;
    public final BitmapDrawable releasedDrawable;
    public final BitmapDrawable pressedDrawable;

    public PressFeedbackListener(ViewabilityTracker tracker, BitmapDrawable released, BitmapDrawable pressed) {
        owner = tracker;
        releasedDrawable = released;
        pressedDrawable = pressed;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewabilityTracker tracker = owner;
        BitmapDrawable released = releasedDrawable;
        BitmapDrawable pressed = pressedDrawable;
        // Only DOWN and UP change the image; every other action, including MOVE and CANCEL, leaves
        // whichever drawable was last set.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tracker.buttonImage.setImageDrawable(pressed);
                break;
            case MotionEvent.ACTION_UP:
                tracker.buttonImage.setImageDrawable(released);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling, such as
        // firing its click listener, still runs.
        return false;
    }
}
