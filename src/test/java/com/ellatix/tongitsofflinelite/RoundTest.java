/*
 * Plays rounds by clicking the views a user would, with Table helpers that tap cards, wait with
 * idle and read the notice text. One test keeps playing the user's turns until the scoreboard
 * starts, and refuses any fight dialog with the negative button. The other tests place chosen
 * cards and check melds, turn notices and refused moves. TableStrategy.firstMelds and secondMelds
 * show where the user's rows and the next seat's rows land.
 */
package com.ellatix.tongitsofflinelite;

import static com.ellatix.tongitsofflinelite.Table.idle;
import static com.ellatix.tongitsofflinelite.Table.notice;
import static com.ellatix.tongitsofflinelite.Table.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.codercell.tongitsofflinelite.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.messaging.MeldItem;
import app.table.Card;
import app.table.CardRowView;
import app.table.TableStrategy;

/** A round: the deal, the user's turns, the computer players' turns and the round's end. */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {

    /** Plays the user's turn: draw, lay the first meld in hand, lay off what fits, discard. */
    private static void playTurn(PlayingActivity game) {
        // a refused discard leaves its card selected
        PlayingActivity.resetSelection(game, null);
        // Draws from the stock only if no action counts as taken yet this turn.
        if (!game.actionTaken) {
            game.deckCards.get(0).performClick();
            idle(1000);
        }
        // Melds are searched in a copy of the hand. Each meld card is matched back to a held card
        // with isSameCard before it is tapped.
        ArrayList<MeldItem> melds = Card.extractMelds(new ArrayList<>(game.handCards));
        if (!melds.isEmpty()) {
            for (Card card : melds.get(0).cards)
                for (Card held : game.handCards)
                    if (Card.isSameCard(card, held)) tap(game, held);
            int rows = TableStrategy.firstMelds.size();
            game.findViewById(R.id.ivTable).performClick();
            // Laying the selection must add exactly one row to the user's melds.
            assertEquals(rows + 1, TableStrategy.firstMelds.size());
            idle(1500);
        }
        // Loops over a copy because laying off takes the card out of handCards. Keeping the hand
        // above one card leaves a card to discard, and break stops at the first row a card fits.
        // attachSide gives 0 or 1 for the fitting end and -1 for no fit.
        for (Card held : new ArrayList<>(game.handCards))
            for (CardRowView row : game.tableStrategy.allGroups())
                if (game.handCards.size() > 1 && row.attachSide(held) >= 0) {
                    int size = row.getCards().size();
                    tap(game, held);
                    row.performClick();
                    assertEquals(size + 1, row.getCards().size());
                    idle(1500);
                    break;
                }
        // A hand emptied by melds ends the turn without a discard.
        if (game.handCards.isEmpty()) return;
        tap(game, game.handCards.get(game.handCards.size() - 1));
        game.findViewById(R.id.ivBaseCardThrow).performClick();
    }

    @Test
    public void aRoundIsDealtPlayedByAllSeatsAndEndsInTheScoreboard() {
        PlayingActivity game = Table.newGame();
        // The dealer's 13, the two other hands' 12 each and a 15-card stock make 52.
        assertEquals(13, game.handCards.size());
        assertEquals(12, game.leftCards.size());
        assertEquals(12, game.rightCards.size());
        assertEquals(15, game.deckCards.size());
        assertEquals(View.VISIBLE, game.findViewById(R.id.btnSort).getVisibility());
        assertTrue(game.bottomTurn);

        Intent scoreboard = null;
        // Runs up to 600 steps of 500 ms idle. The user plays only on its own turn and only in
        // phase 2.
        for (int step = 0; step < 600 && scoreboard == null; step++) {
            if (game.bottomTurn && game.gamePhase == 2) {
                playTurn(game);
            }
            idle(500);
            // a computer player may call a fight: answer it
            android.app.AlertDialog answer = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            if (answer != null && answer.isShowing())
                answer.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
            scoreboard = Table.nextStarted();
        }
        assertNotNull(scoreboard);
        assertEquals(ScoreBoardActivity.class.getName(), scoreboard.getComponent().getClassName());
        // Phase 4 with one empty pile means a hand was emptied or the stock ran out.
        assertEquals(4, game.gamePhase);
        assertTrue(game.handCards.isEmpty() || game.leftCards.isEmpty() || game.rightCards.isEmpty() || game.deckCards.isEmpty());
    }

    @Test
    public void meldsOfTheUserAndOfAComputerPlayerLieFaceUpInTheirRowsAndTheTurnNoticeGoes() {
        PlayingActivity game = Table.newGame();
        Table.give(game, game.handCards, "k-9", "l-9", "f-9");
        // the next seat holds one run and no pair: no four of a kind, which it would keep hidden
        Table.give(game, game.leftCards, "k-5", "k-6", "k-7", "l-1", "f-3", "c-8", "l-11", "f-13", "c-2", "l-4", "f-10", "c-12");
        // The first three hand cards are tapped as the nines just given.
        for (int i = 0; i < 3; i++) tap(game, game.handCards.get(i));
        game.findViewById(R.id.ivTable).performClick();
        idle(1500);
        Table.assertInPlace(TableStrategy.firstMelds.get(0));
        // Card type 1 is the set type, as in RulesTest.
        assertEquals(1, TableStrategy.firstMelds.get(0).getCardType());

        // the dealer ends its first turn without a draw
        for (Card held : game.handCards)
            if (held.getRank() != 9) {
                tap(game, held);
                break;
            }
        game.findViewById(R.id.ivBaseCardThrow).performClick();
        idle(1600);
        // 1.6 s after the discard, the turn notice has faded to alpha 0.
        assertEquals(0f, game.findViewById(R.id.tvNotify).getAlpha(), 0f);
        // Waits up to 60 idles of 250 ms for the next seat's first row, then 1.5 s more before
        // checking where it lies.
        for (int i = 0; i < 60 && TableStrategy.secondMelds.isEmpty(); i++) idle(250);
        idle(1500);
        Table.assertInPlace(TableStrategy.secondMelds.get(0));
    }

    @Test
    public void refusedMovesShowTheirNotice() {
        PlayingActivity game = Table.newGame();
        // the dealer's 13 cards count as drawn
        game.deckCards.get(0).performClick();
        assertEquals(game.getString(R.string.not_already_picked), notice(game));
        idle(1500);

        tap(game, game.handCards.get(0));
        tap(game, game.handCards.get(1));
        game.findViewById(R.id.ivBaseCardThrow).performClick();
        assertEquals(game.getString(R.string.not_select_only_oneCard), notice(game));
        idle(1500);

        game.selection.clearSelection();
        tap(game, game.handCards.get(0));
        game.findViewById(R.id.ivBaseCardThrow).performClick();
        // The single selected card is discarded and the turn passes, so the next tap meets the
        // not-your-turn notice.
        assertFalse(game.bottomTurn);
        idle(300);
        tap(game, game.handCards.get(0));
        assertEquals(game.getString(R.string.not_not_your_turn), notice(game));
        // the refused press is over: the hand takes the next one
        assertFalse(game.touchInProgress);
    }

    @Test
    public void theTopDiscardMakesAMeldAndACardThatFitsTheTableCannotBeDiscarded() {
        PlayingActivity game = Table.newGame();
        tap(game, game.handCards.get(0));
        game.findViewById(R.id.ivBaseCardThrow).performClick();
        // Waits up to 30 s of idle for the turn to come back to the user.
        for (int i = 0; i < 60 && !game.bottomTurn; i++) idle(500);

        game.findViewById(R.id.ivShowDiscardedCards).performClick();
        android.app.Dialog pile = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(game.discardedCards.size(), ((android.view.ViewGroup) pile.findViewById(R.id.frmTemp)).getChildCount());
        pile.findViewById(R.id.btnClose).performClick();
        assertFalse(pile.isShowing());

        // two cards of the top discard's rank make a set with it
        Card top = game.discardedCards.get(0);
        // Index 0 of discardedCards is the newest discard. The loop recodes hand cards 0 to 2 in
        // the other three suits at the top card's rank, using the suit-dash-rank code. pairs < 3
        // never stops it early, since only three suits differ.
        String[] suits = {"k", "l", "f", "c"};
        int pairs = 0;
        for (String suit : suits)
            if (!suit.equals(top.getSuit()) && pairs < 3) {
                game.handCards.get(pairs).parseCode(suit + "-" + top.getRank());
                game.handCards.get(pairs).setVisibility(View.VISIBLE);
                pairs++;
            }
        int discards = game.discardedCards.size();
        top.performClick();
        // Taking the top discard sets selectedFromDiscard. Two of the recoded cards then complete
        // a set with it.
        assertTrue(game.selectedFromDiscard);
        tap(game, game.handCards.get(0));
        tap(game, game.handCards.get(1));
        game.findViewById(R.id.ivTable).performClick();
        assertEquals(1, TableStrategy.firstMelds.size());
        // The set takes the top card off the pile, so the pile shrinks by one and the turn counts
        // as acted.
        assertEquals(discards - 1, game.discardedCards.size());
        assertTrue(game.actionTaken);
        idle(1500);

        // the fourth of that rank fits the set: sapaw first
        Card fits = game.handCards.get(0);
        tap(game, fits);
        game.findViewById(R.id.ivBaseCardThrow).performClick();
        assertEquals(game.getString(R.string.not_CanCombineCard), notice(game));
        assertTrue(game.handCards.contains(fits));
    }
}
