/*
 * Plays the click sound and opens the settings dialog from the in-game menu, passing the game
 * screen itself into showSettingsDialog.
 */
package app.game.ui;

import android.view.View;

import com.ellatix.tongitsofflinelite.PlayingActivity;

import app.table.SoundPlayer;

/** The in-game menu's settings button. */
public class SettingsListener implements View.OnClickListener {
    public final PlayingActivity activity;

    public SettingsListener(PlayingActivity owner, PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.getInstance(activity.getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
        activity.showSettingsDialog(activity);
    }
}
