/*
 * Drives whole fights through the UI: the user or a computer seat calls a fight, the confirmation
 * is accepted, and the test waits until the scoreboard activity is started. Each seat's challenge
 * code is then read from the round scores, and the caller holds 1001. The first test also builds
 * the scoreboard from its intent and closes it to check the next deal.
 */
package com.ellatix.tongitsofflinelite;

import static com.ellatix.tongitsofflinelite.Table.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.codercell.tongitsofflinelite.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.table.Card;
import app.table.CardRowView;
import stats.PlayerRound;
import utility.MyPreferanceManager;

/** Fights called by the user and by a computer player, the scoreboard and the next round. */
@RunWith(RobolectricTestRunner.class)
public class FightTest {

    /** Lays a set of kings from the user's hand on the table, as a laid meld row. */
    private static void userMeldOnTable(PlayingActivity game) {
        ArrayList<Card> set = new ArrayList<>();
        String[] codes = {"k-13", "l-13", "f-13"};
        for (int i = 0; i < 3; i++) {
            // Takes the first three hand cards and recodes them as rank 13 in three suits, so the
            // hand loses three cards.
            Card card = game.handCards.remove(0);
            card.parseCode(codes[i]);
            card.setVisibility(View.VISIBLE);
            set.add(card);
        }
        // The row is not stored, so placing it relies on what its constructor does with the table
        // strategy. Type 1 is the type RulesTest uses for sets.
        new CardRowView(game.tableStrategy, game, set, 0, 1);
    }

    private static Intent waitForStart() {
        Intent started = null;
        // Polls up to 60 times with 500 ms of idle each, about 30 s in all, and returns null if
        // nothing was started.
        for (int i = 0; i < 60 && started == null; i++) {
            idle(500);
            started = Table.nextStarted();
        }
        return started;
    }

    private static PlayerRound seat(PlayingActivity game, int seat) {
        for (PlayerRound round : game.roundScores.getScores())
            if (round.seat == seat) return round;
        // A missing seat fails the test at once instead of returning null.
        throw new AssertionError("no seat " + seat);
    }

    @Test
    public void userFightIsAnsweredByBothBotsAndTheScoreboardDealsTheNextRound() {
        PlayingActivity game = Table.newGame();
        userMeldOnTable(game);
        game.sendCurrentTurn(0);
        idle(500);
        assertEquals(View.VISIBLE, game.findViewById(R.id.btnFight).getVisibility());

        game.findViewById(R.id.btnFight).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent scoreboard = waitForStart();

        assertNotNull(scoreboard);
        assertEquals(1001, seat(game, 0).challengeCode);
        assertTrue(seat(game, 1).challengeCode > 1001 && seat(game, 2).challengeCode > 1001);
        ScoreBoardActivity board = Robolectric.buildActivity(ScoreBoardActivity.class, scoreboard).setup().get();
        String actions = ((TextView) board.findViewById(R.id.firstUserAct)).getText() + " "
                + ((TextView) board.findViewById(R.id.secondUserAct)).getText() + " "
                + ((TextView) board.findViewById(R.id.thirdUserAct)).getText();
        assertTrue(actions, actions.contains("FIGHT"));

        board.findViewById(R.id.btnSettingsClose).performClick();
        idle(3000);
        assertTrue(board.isFinishing());
        // The next deal puts 15 cards in the stock and 52 - 15 = 37 in the three hands, which is
        // 13 + 12 + 12.
        assertEquals(15, game.deckCards.size());
        assertEquals(37, game.handCards.size() + game.leftCards.size() + game.rightCards.size());
    }

    @Test
    public void aBotFightIsAnsweredByTheUsersChallenge() {
        // RulesTest treats mode 3 as the one under which anyone may challenge, so the user can
        // answer a computer's fight.
        MyPreferanceManager.setChallengeMode(3);
        PlayingActivity game = Table.newGame();
        game.startFight(1);
        AlertDialog dialog = null;
        // The dialog is looked for after each of up to 40 idles of 500 ms, because it need not be
        // showing right after startFight.
        for (int i = 0; i < 40 && dialog == null; i++) {
            idle(500);
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertNotNull(waitForStart());
        assertEquals(1001, seat(game, 1).challengeCode);
        assertEquals(1002, seat(game, 0).challengeCode);
    }
}
