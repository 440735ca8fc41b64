/*
 * Handles a click on a dialog's cancel button: it plays the click sound, cancels the dialog and
 * then calls the optional callback's onComplete.
 */
package app.dialogs2;

import android.app.Dialog;
import android.view.View;

import com.ellatix.tongitsofflinelite.PlayingActivity;

import app.table.Callback;
import app.table.SoundPlayer;

public class DialogCancelListener implements View.OnClickListener {
    public final PlayingActivity activity;
    public final Dialog dialog;
    public final Callback callback;

    public DialogCancelListener(PlayingActivity activity, Dialog dialog, Callback callback) {
        this.activity = activity;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.getInstance(activity.getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
        dialog.cancel();
        // A null callback is allowed; the dialog is still cancelled.
        if (callback != null) {
            callback.onComplete();
        }
    }
}
