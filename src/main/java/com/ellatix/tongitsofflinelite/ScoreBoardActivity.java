/*
 * Shows the end-of-round score board for three seats, reading names, cards, points and action
 * codes from the round scores of the running PlayingActivity and sizing its views through
 * DisplayConfig. The close button, the back key and the see-table control are wired at the end of
 * onCreate, and the close button and back key reach showAdAndFinish. That method plays the click
 * sound and hands this activity to an AdCallback while an interstitial loads, so any closing of
 * the screen happens through that callback rather than here.
 */
package com.ellatix.tongitsofflinelite;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.codercell.tongitsofflinelite.R;

import ads.AdsManager;

import app.dialogs2.AdCallback;
import app.dialogs2.CloseClickListener;
import app.dialogs2.GameDialogActivity;
import app.dialogs2.SeeTableTouchListener;
import app.table.DisplayConfig;
import app.table.SoundPlayer;

import java.text.MessageFormat;

public class ScoreBoardActivity extends GameDialogActivity {

    public static final String tag = ScoreBoardActivity.class.getSimpleName();
    /**
     * Taken from PlayingActivity.instance in onCreate; the screen reads all its round data through
     * this reference.
     */
    public PlayingActivity playingActivity;
    /**
     * Static entry point for code that holds only the activity reference; it runs the same
     * sound-and-ad path as the back key.
     */
    public static void finishScoreBoard(ScoreBoardActivity activity) {
        activity.showAdAndFinish();
    }
    /**
     * No finish call is made here: the screen only closes if AdCallback, given this activity, does
     * so.
     */
    public final void showAdAndFinish() {
        SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
       AdsManager.loadInterstitial("DefaultInterstitial", new AdCallback(ScoreBoardActivity.this));


    }

    /**
     * The back key is routed through the ad path instead of the default finish, so both ways out
     * behave alike.
     */
    @Override
    public void onBackPressed() {
        showAdAndFinish();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_scoreboard);
        // PlayingActivity.instance must already be set and hold round scores with at least three
        // entries, since indices 0 to 2 are read below without checks.
        playingActivity = PlayingActivity.instance;


        FrameLayout.LayoutParams closeButtonLayoutParam = (FrameLayout.LayoutParams) this.findViewById(R.id.btnSettingsClose).getLayoutParams();

        // Width and height get the same scaled value, so the close button stays square at any
        // screen size.
        closeButtonLayoutParam.height = closeButtonLayoutParam.width = DisplayConfig.scaleWidth(40);

        LinearLayout.LayoutParams mainFrameLayoutParam = (LinearLayout.LayoutParams) this.findViewById(R.id.llBkg_Main).getLayoutParams();

        // The panel width is 540 + 50 + 30 = 620 design units, scaled to the screen width.
        mainFrameLayoutParam.width = DisplayConfig.scaleWidth(540 + 50 + 30);

        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) this.findViewById(R.id.scr_frmFirstUser_cards).getLayoutParams();

        // Each of the three card rows gets the same scaled height of 50 units.
        layoutParam.height = DisplayConfig.scaleHeight(50);

        layoutParam = (LinearLayout.LayoutParams) this.findViewById(R.id.scr_frmSecondUser_cards).getLayoutParams();

        layoutParam.height = DisplayConfig.scaleHeight(50);

        FrameLayout.LayoutParams frmLayoutParam = (FrameLayout.LayoutParams) this.findViewById(R.id.tongits).getLayoutParams();

        frmLayoutParam.width = DisplayConfig.scaleWidth(120);

        // Keeps the label at the 120:53 ratio of its design size, with integer division; a scaled
        // width of 240 gives 240 * 53 / 120 = 106.
        frmLayoutParam.height = 53 * frmLayoutParam.width / 120;

        layoutParam = (LinearLayout.LayoutParams) this.findViewById(R.id.scr_frmThirdUser_cards).getLayoutParams();

        layoutParam.height = DisplayConfig.scaleHeight(50);

        ((TextView) this.findViewById(R.id.tvMenu)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) this.findViewById(R.id.firstUserAct)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) this.findViewById(R.id.scr_tvFirstUser_Name)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) this.findViewById(R.id.secondUserAct)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) this.findViewById(R.id.scr_tvSecondUser_Name)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) this.findViewById(R.id.tongits)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) this.findViewById(R.id.scr_tvFirstUser_handValue)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) this.findViewById(R.id.scr_tvSecondUser_handValue)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) this.findViewById(R.id.thirdUserAct)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) this.findViewById(R.id.scr_tvThirdUser_Name)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) this.findViewById(R.id.scr_tvThirdUser_handValue)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) this.findViewById(R.id.tvWinner)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) this.findViewById(R.id.btnSeeTable)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) this.findViewById(R.id.scr_tvFirstUser_Name)).setText(playingActivity.roundScores.getScores()[0].userName.toUpperCase());
        ((TextView) this.findViewById(R.id.scr_tvSecondUser_Name)).setText(playingActivity.roundScores.getScores()[1].userName.toUpperCase());
        ((TextView) this.findViewById(R.id.scr_tvThirdUser_Name)).setText(playingActivity.roundScores.getScores()[2].userName.toUpperCase());
        // When seat 1 has tongits, card views are added only for seats 0 and 2, and the label
        // sized above is shown; seat 1's hand value text stays as the layout sets it.
        if (playingActivity.roundScores.getScores()[1].tongits) {
            this.findViewById(R.id.scr_frmSecondUser_cards).setVisibility(View.VISIBLE);
            this.findViewById(R.id.tongits).setVisibility(View.VISIBLE);
            playingActivity.addCardViews((FrameLayout) this.findViewById(R.id.scr_frmFirstUser_cards), playingActivity.roundScores.getScores()[0].cards, playingActivity.roundScores.getScores()[0].startingIndex);
            playingActivity.addCardViews((FrameLayout) this.findViewById(R.id.scr_frmThirdUser_cards), playingActivity.roundScores.getScores()[2].cards, playingActivity.roundScores.getScores()[2].startingIndex);
            this.findViewById(R.id.scr_frmFirstUser_cards).setVisibility(View.VISIBLE);
        } else {
            // In the ordinary case all three hands are drawn and seat 1's hand value text is made
            // visible.
            this.findViewById(R.id.scr_frmSecondUser_cards).setVisibility(View.VISIBLE);
            this.findViewById(R.id.scr_tvSecondUser_handValue).setVisibility(View.VISIBLE);
            playingActivity.addCardViews((FrameLayout) this.findViewById(R.id.scr_frmFirstUser_cards), playingActivity.roundScores.getScores()[0].cards, playingActivity.roundScores.getScores()[0].startingIndex);
            playingActivity.addCardViews((FrameLayout) this.findViewById(R.id.scr_frmSecondUser_cards), playingActivity.roundScores.getScores()[1].cards, playingActivity.roundScores.getScores()[1].startingIndex);
            playingActivity.addCardViews((FrameLayout) this.findViewById(R.id.scr_frmThirdUser_cards), playingActivity.roundScores.getScores()[2].cards, playingActivity.roundScores.getScores()[2].startingIndex);
        }
        ((TextView) this.findViewById(R.id.scr_tvFirstUser_handValue)).setText((MessageFormat.format("{0}{1}", "Hand's Value : ", String.valueOf(playingActivity.roundScores.getScores()[0].points)).toUpperCase()));
        ((TextView) this.findViewById(R.id.scr_tvSecondUser_handValue)).setText(String.format("%s%s", "Hand's Value : ", String.valueOf(playingActivity.roundScores.getScores()[1].points)).toUpperCase());
        ((TextView) this.findViewById(R.id.scr_tvThirdUser_handValue)).setText(String.format("%s%s", "Hand's Value : ", String.valueOf(playingActivity.roundScores.getScores()[2].points)).toUpperCase());

        // An empty action name means the seat took no action, and GONE removes the label together
        // with the space it would take.
        if (playingActivity.actionName(playingActivity.roundScores.getScores()[0].challengeCode).equals("")) {
            this.findViewById(R.id.firstUserAct).setVisibility(View.GONE);
        } else {
            ((TextView) this.findViewById(R.id.firstUserAct)).setText(playingActivity.actionName(playingActivity.roundScores.getScores()[0].challengeCode));
        }

        // Same check for seat 1: the label is hidden when actionName gives an empty string.
        if (playingActivity.actionName(playingActivity.roundScores.getScores()[1].challengeCode).equals("")) {
            this.findViewById(R.id.secondUserAct).setVisibility(View.GONE);
        } else {
            ((TextView) this.findViewById(R.id.secondUserAct)).setText(playingActivity.actionName(playingActivity.roundScores.getScores()[1].challengeCode));
        }
        // Same check for seat 2.
        if (playingActivity.actionName(playingActivity.roundScores.getScores()[2].challengeCode).equals("")) {
            this.findViewById(R.id.thirdUserAct).setVisibility(View.GONE);
        } else {
            ((TextView) this.findViewById(R.id.thirdUserAct)).setText(playingActivity.actionName(playingActivity.roundScores.getScores()[2].challengeCode));
        }
        // The close button gets a listener built with this activity.
        this.findViewById(R.id.btnSettingsClose).setOnClickListener(new CloseClickListener(ScoreBoardActivity.this));

        // See-table works through a touch listener, so it can act on press and release rather than
        // a single click.
        this.findViewById(R.id.btnSeeTable).setOnTouchListener(new SeeTableTouchListener(ScoreBoardActivity.this));
    }
}
