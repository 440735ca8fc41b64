/*
 * Opens the home screen after Table.splash and works its dialogs by clicking their buttons, then
 * checks what each choice wrote through MyPreferanceManager and how the screens read it back. The
 * rules are re-read by constructing a new GameRules after the clicks. The statistics test writes
 * counters into preferences before opening its dialog. The last test opens the in-game menu of a
 * running game and follows the new deal.
 */
package com.ellatix.tongitsofflinelite;

import static com.ellatix.tongitsofflinelite.Table.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.codercell.tongitsofflinelite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.table.DisplayConfig;
import app.table.GameRules;
import utility.MyPreferanceManager;

/** Home screen, in-game menu, settings, rules and statistics. */
@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {

    private HomeScreenActivity home() {
        Table.splash();
        return Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
    }

    @Test
    public void startGameStoresTheLevelAndOpensANewGame() {
        HomeScreenActivity home = home();
        home.findViewById(R.id.btnStartGame).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnHARD).performClick();

        // The hard button stores level 2; the in-game test below shows medium storing 1.
        assertEquals(2, MyPreferanceManager.getDifficulty());
        Intent game = Table.nextStarted();
        assertEquals(PlayingActivity.class.getName(), game.getComponent().getClassName());
        assertNull(game.getStringExtra("rs"));
    }

    @Test
    public void settingsStoreEachChoiceUnderTheKeyItsReaderUses() {
        HomeScreenActivity home = home();
        home.findViewById(R.id.btnSettings).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();

        settings.findViewById(R.id.rb_bc3).performClick();
        // The third background button stores index 2, and the root view of the home screen takes
        // the matching drawable straight away.
        assertEquals(2, MyPreferanceManager.getBackground());
        assertEquals(R.drawable.gradient_purple_bg, shadowBackground(home));

        // the last card sets reuse the two icon sets instead of failing
        settings.findViewById(R.id.rb_cs5).performClick();
        assertEquals(4, MyPreferanceManager.getCardType());
        assertEquals(52, DisplayConfig.getInstance().cardBitmaps.size());

        settings.findViewById(R.id.rb_csd1).performClick();
        assertEquals(1.0f, MyPreferanceManager.getGameSpeed(), 0f);
        settings.findViewById(R.id.cb_sound).performClick();
        // Sound is read under key so with a default of true, so false here shows the click wrote
        // it.
        assertFalse(MyPreferanceManager.prefs.getBoolean("so", true));

        settings.findViewById(R.id.btn_rules).performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        rules.findViewById(R.id.rb_fr2).performClick();
        rules.findViewById(R.id.rb_cm3).performClick();
        rules.findViewById(R.id.cb_sapaw).performClick();
        // GameRules reads the stored choices when it is constructed, which is why it is built only
        // after the clicks.
        GameRules read = new GameRules();
        assertEquals(2, read.minDroppedMelds);
        assertEquals(GameRules.ChallengeMode.AnyoneChallenge, read.challengeMode);
        assertTrue(read.sapowIsOptional);
    }

    private static int shadowBackground(HomeScreenActivity home) {
        // Returns the resource id that Robolectric's shadow records as the source of the
        // background drawable.
        return org.robolectric.Shadows.shadowOf(home.findViewById(R.id.frmParentMain).getBackground()).getCreatedFromResId();
    }

    /**
     * Native graphics mode measures text with real fonts, and the single-line check below depends
     * on that measurement.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void statisticsReadUnderTheLevelsAndResetZeroesTheCounters() {
        HomeScreenActivity home = home();
        // Writes two counters under the level-suffixed keys the dialog reads; the 3 must show in
        // the easy column.
        MyPreferanceManager.editor.putInt("gpmEasy", 3).putInt("fwHard", 2).commit();
        home.findViewById(R.id.btnStatistics).performClick();
        Dialog stats = ShadowDialog.getLatestDialog();
        idle(100);
        assertEquals("3", ((TextView) stats.findViewById(R.id.tvgpeasy)).getText().toString());
        String heads = "";
        for (int id : new int[]{R.id.tveasy, R.id.tvstanderd, R.id.tvpro, R.id.tvtotal})
            heads += ((TextView) stats.findViewById(id)).getText() + " ";
        assertEquals("Easy Normal Hard Total ", heads);
        assertEquals(1, ((TextView) stats.findViewById(R.id.tvchallangesuccessratio)).getLineCount());

        stats.findViewById(R.id.btnResetStatistics).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);

        assertEquals(0, MyPreferanceManager.getGpmEasy());
        // The default of -1 tells a key set to 0 apart from one that was removed, so this proves
        // the reset writes zeros.
        assertEquals(0, MyPreferanceManager.prefs.getInt("fwHard", -1));
        assertFalse(stats.isShowing());
    }

    @Test
    public void inGameMenuPausesTheGameAndDealsANewRoundAtTheChosenLevel() {
        PlayingActivity game = Table.newGame();
        game.findViewById(R.id.btnMenu).performClick();
        // The menu press sets the handler's deferred flag, and the flag is cleared once the new
        // round has been dealt.
        assertTrue(game.gameHandler.deferred);

        ShadowDialog.getLatestDialog().findViewById(R.id.btnStartGame).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnMEDIUM).performClick();
        assertEquals(1, MyPreferanceManager.getDifficulty());
        // Four seconds of idle let the new deal finish before its piles are counted.
        idle(4000);

        assertFalse(game.gameHandler.deferred);
        assertEquals(52, game.handCards.size() + game.leftCards.size() + game.rightCards.size() + game.deckCards.size());
        assertEquals(15, game.deckCards.size());
        // Phase 2 is the phase RoundTest waits for before it plays the user's turn.
        assertEquals(2, game.gamePhase);
    }
}
