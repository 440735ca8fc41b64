/*
 * Drives the panel by its alpha through the gesture: down sets it to 0, and up or cancel sets it
 * back to 1.
 */
package app.dialogs2;

import android.view.MotionEvent;
import android.view.View;

import com.codercell.tongitsofflinelite.R;
import com.ellatix.tongitsofflinelite.ScoreBoardActivity;

/** While "see table" is held, the scoreboard panel hides so the table below shows. */
public class SeeTableTouchListener implements View.OnTouchListener {
    public final ScoreBoardActivity activity;

    public SeeTableTouchListener(ScoreBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View panel = activity.findViewById(R.id.llBkg_Main);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            panel.setAlpha(0f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            panel.setAlpha(1f);
        }
        // Consuming the down event is what makes the later up or cancel arrive here.
        return true;
    }
}
