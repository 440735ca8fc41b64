/*
 * Closes the in-game menu with a click sound when its close button is tapped; the menu dialog to
 * dismiss is handed in when the listener is built.
 */
package app.game.ui;

import android.app.Dialog;
import android.view.View;

import com.ellatix.tongitsofflinelite.PlayingActivity;

import app.table.SoundPlayer;

/** The in-game menu's close button. */
public class MenuCloseListener implements View.OnClickListener {
    public final PlayingActivity activity;
    public final Dialog menu;

    public MenuCloseListener(PlayingActivity activity, Dialog menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.getInstance(activity.getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
        menu.dismiss();
    }
}
