/*
 * Dialog button callback that plays the click sound and dismisses the dialog it receives, with no
 * other effect on game state.
 */
package app.dialogs2;

import android.content.DialogInterface;

import com.ellatix.tongitsofflinelite.PlayingActivity;

import app.dialogs.DialogBuilder;
import app.table.SoundPlayer;

public class DismissDialogListener implements DialogBuilder.ClickCallback {
    public final PlayingActivity activity;

    public DismissDialogListener(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog) {
        SoundPlayer.getInstance(activity.getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
        dialog.dismiss();
    }
}
