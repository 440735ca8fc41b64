/*
 * Resumes the game screen by calling its onResume when the in-game menu is cancelled, such as by
 * the back button.
 */
package app.game.ui;

import android.content.DialogInterface;

import com.ellatix.tongitsofflinelite.PlayingActivity;

/** A cancelled in-game menu resumes the game it paused. */
public class MenuCancelListener implements DialogInterface.OnCancelListener {
    public final PlayingActivity activity;

    public MenuCancelListener(PlayingActivity owner, PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.onResume();
    }
}
