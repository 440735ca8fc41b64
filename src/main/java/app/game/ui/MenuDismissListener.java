package app.game.ui;

import android.content.DialogInterface;

import com.ellatix.tongitsofflinelite.PlayingActivity;

/** The in-game menu paused the game when it opened; closing it resumes the game. */
public class MenuDismissListener implements DialogInterface.OnDismissListener {
    public final PlayingActivity activity;

    public MenuDismissListener(PlayingActivity owner, PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.onResume();
    }
}
