/*
 * Plays the click sound and opens the statistics dialog from the in-game menu, passing the game
 * screen itself into showStatisticsDialog.
 */
package app.game.ui;

import android.view.View;

import com.ellatix.tongitsofflinelite.PlayingActivity;

import app.table.SoundPlayer;

/** The in-game menu's statistics button. */
public class StatisticsListener implements View.OnClickListener {
    public final PlayingActivity activity;

    public StatisticsListener(PlayingActivity owner, PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.getInstance(activity.getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
        activity.showStatisticsDialog(activity);
    }
}
