/*
 * Lays out the home screen, sizing its three buttons from the design screen and painting the saved
 * table background, then routes each button tap. The start button opens the difficulty picker with
 * this activity as its listener. A picked level is stored and a new game screen opens, while the
 * picker's close button only dismisses it.
 */
package com.ellatix.tongitsofflinelite;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.codercell.tongitsofflinelite.R;

import app.dialogs.GameStageDialog;
import app.dialogs2.GameDialogActivity;
import app.table.Difficulty;
import app.table.DisplayConfig;
import app.table.SoundPlayer;

import utility.MyPreferanceManager;

/**
 * Home screen: start a game at a chosen difficulty, or open the statistics or the settings.
 */
public class HomeScreenActivity extends GameDialogActivity implements View.OnClickListener, GameStageDialog.GameStageListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // the same table background as the game screen, repainted by the settings dialog
        if (MyPreferanceManager.getBackground() == 0) {
            // A background value other than 0 to 3 leaves the layout's own background.
            findViewById(R.id.frmParentMain).setBackgroundResource(R.drawable.gradient_green_bg);
        } else if (MyPreferanceManager.getBackground() == 1) {
            findViewById(R.id.frmParentMain).setBackgroundResource(R.drawable.gradient_red_bg);
        } else if (MyPreferanceManager.getBackground() == 2) {
            findViewById(R.id.frmParentMain).setBackgroundResource(R.drawable.gradient_purple_bg);
        } else if (MyPreferanceManager.getBackground() == 3) {
            findViewById(R.id.frmParentMain).setBackgroundResource(R.drawable.gradient_blue_bg);
        }
        for (int id : new int[]{R.id.btnStartGame, R.id.btnStatistics, R.id.btnSettings}) {
            Button button = findViewById(id);
            button.setTypeface(DisplayConfig.getInstance().typeface);
            // Width is 300 of the 640 design units and height keeps a 300 to 45 ratio: on a
            // 1280-pixel-wide screen that is 600 by 90 pixels.
            button.getLayoutParams().width = DisplayConfig.scaleWidth(300);
            button.getLayoutParams().height = button.getLayoutParams().width * 45 / 300;
            button.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
        // Buttons are told apart by view id; a tap on any other view only plays the click sound.
        if (v.getId() == R.id.btnStartGame) {
            // The picker that showSafely gives back is kept in openDialogs.
            openDialogs.add(new GameStageDialog(this, this).showSafely());
        } else if (v.getId() == R.id.btnStatistics) {
            showStatisticsDialog(this);
        } else if (v.getId() == R.id.btnSettings) {
            showSettingsDialog(this);
        }
    }

    @Override
    public void onCloseClicked(Dialog dialog) {
        SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
        dialog.dismiss();
    }

    /** Stores the level that the game reads and opens a new game. */
    @Override
    public void onDifficultySelected(Dialog dialog, Difficulty difficulty) {
        SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
        MyPreferanceManager.editor.putInt("difficulty", difficulty.getValue());
        // commit writes the level before the game screen starts, so that screen finds the new
        // value.
        MyPreferanceManager.editor.commit();
        dialog.dismiss();
        startActivity(new Intent(this, PlayingActivity.class));
    }
}
