package app.game.ui;

import android.app.Dialog;
import android.os.Message;
import android.view.View;

import com.ellatix.tongitsofflinelite.PlayingActivity;

import app.dialogs.GameStageDialog;
import app.table.Difficulty;
import app.table.SoundPlayer;
import utility.MyPreferanceManager;

/**
 * The in-game menu's start button: the difficulty picker, then the running round is dropped and
 * a new one is dealt at the chosen level.
 */
public class StartGameListener implements View.OnClickListener, GameStageDialog.GameStageListener {
    public final PlayingActivity activity;

    public StartGameListener(PlayingActivity owner, PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.getInstance(activity.getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
        new GameStageDialog(activity, this).showSafely();
    }

    @Override
    public void onCloseClicked(Dialog dialog) {
        SoundPlayer.getInstance(activity.getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
        dialog.dismiss();
    }

    @Override
    public void onDifficultySelected(Dialog dialog, Difficulty difficulty) {
        SoundPlayer.getInstance(activity.getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
        MyPreferanceManager.editor.putInt("difficulty", difficulty.getValue());
        MyPreferanceManager.editor.commit();
        dialog.dismiss();
        // closing the menu resumes the handlers, so the new deal is not held back
        activity.dismissAllDialogs();
        Message message = new Message();
        message.what = 4;
        PlayingActivity.playingHandler.sendMessage(message);
    }
}
