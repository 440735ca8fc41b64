/*
 * Each case starts from a newly dealt table whose three hands are cleared. The helpers build
 * hands, loose lists and laid rows from suit-dash-rank codes, and the tests call the rules code
 * directly: meld checks, chooseAction and handleWinner. Rule options are written to preferences
 * and a new GameRules is installed. Fights are set up by filling fightSlots with answer codes
 * before the round is scored, and results are read from the round scores, preference counters and
 * table rows.
 */
package com.ellatix.tongitsofflinelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.table.Card;
import app.table.CardRowView;
import app.table.Difficulty;
import app.table.DisplayConfig;
import app.table.GameRules;
import app.table.Slots;
import app.table.TableStrategy;
import utility.MyPreferanceManager;

/** The fight rules and the scoring of a round, on hands laid out for each case. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private PlayingActivity game;

    @Before
    public void table() {
        // Runs before each test and again mid-test to start over. removeViews is applied to the
        // three hands only, so the stock and discards stay as dealt.
        game = Table.newGame();
        game.removeViews(game.handCards);
        game.removeViews(game.leftCards);
        game.removeViews(game.rightCards);
    }

    private void hand(ArrayList<Card> seat, String... codes) {
        // Replaces the list's contents with new visible cards, one per code and in the given
        // order. No codes leaves the list empty.
        seat.clear();
        for (String code : codes)
            seat.add(game.createCard(View.VISIBLE, null, code));
    }

    private ArrayList<Card> cards(String... codes) {
        ArrayList<Card> cards = new ArrayList<>();
        hand(cards, codes);
        return cards;
    }

    private CardRowView meld(int seat, int type, String... codes) {
        // These tests use type 1 for sets and type 2 for runs.
        return new CardRowView(game.tableStrategy, game, cards(codes), seat, type);
    }

    private void rules(int minMelds, int challengeMode) {
        MyPreferanceManager.setMinDroppedMelds(minMelds);
        MyPreferanceManager.setChallengeMode(challengeMode);
        // The rules object is built anew so that it reads the values just stored.
        DisplayConfig.rules = new GameRules();
    }

    @Test
    public void setsAndRunsAreTold() {
        assertTrue(Card.isSameRankSet(cards("k-7", "l-7", "f-7")));
        assertTrue(Card.isSuitRun(cards("c-4", "c-2", "c-3")));
        assertFalse("mixed suits", Card.isSuitRun(cards("c-2", "c-3", "k-4")));
        assertFalse("a gap", Card.isSuitRun(cards("c-2", "c-3", "c-5")));
        assertFalse("two of a rank", Card.isSameRankSet(cards("k-7", "l-7", "f-8")));
    }

    @Test
    public void aRunTakesCardsAtEitherEndOnly() {
        CardRowView run = meld(0, 2, "c-4", "c-5", "c-6");
        // Gives 0 at the low end and 1 at the high end. It gives -1 for a card that fits at
        // neither end, such as c-8 after a gap or a 7 of another suit.
        assertEquals(0, run.attachSide(cards("c-3").get(0)));
        assertEquals(1, run.attachSide(cards("c-7").get(0)));
        assertEquals(-1, run.attachSide(cards("c-8").get(0)));
        assertEquals(-1, run.attachSide(cards("k-7").get(0)));
        assertTrue(run.canAttach(cards("c-2", "c-3")));
        assertTrue(run.canAttach(cards("c-7", "c-8")));
        // Two cards extend a run only if together they reach an end without a gap: 7 and 8 do, 7
        // and 9 do not.
        assertFalse(run.canAttach(cards("c-7", "c-9")));
    }

    /** Seat 1 plays a turn on a fixed hand at a level; a five on the discards makes a set with it. */
    private String botTurn(Difficulty level) {
        MyPreferanceManager.editor.putInt("difficulty", level.getValue()).commit();
        hand(game.leftCards, "k-5", "l-5", "c-2", "f-9", "k-12");
        hand(game.discardedCards, "f-5");
        game.deckCards.get(0).parseCode("l-11");
        game.firstTurn = false;
        game.bottomTurn = false;
        game.currentTurn = 1;
        // Hands the turn to seat 1 as though an earlier turn had passed, then waits up to 40 idles
        // of 250 ms for the turn to move on.
        PlayingActivity.queueTurnMessages(game, 1);
        for (int i = 0; i < 40 && game.currentTurn == 1; i++) Table.idle(250);
        return game.discardedCards.get(0).toCode();
    }

    @Test
    public void aComputerPlayerTakesTheDiscardAndThrowsByItsLevel() {
        // At EASY the seat draws l-11 rather than take the five, throws its lowest card and leaves
        // f-5 second on the pile. At HARD it lays f-5 in a set with its two fives and throws k-12,
        // so only that discard remains on the pile.
        assertEquals("the lowest card", "c-2", botTurn(Difficulty.EASY));
        assertEquals("the five is left", "f-5", game.discardedCards.get(1).toCode());
        table();
        assertEquals("the highest card", "k-12", botTurn(Difficulty.HARD));
        assertEquals("the five is laid in a set", 3, TableStrategy.secondMelds.get(0).getCards().size());
        assertEquals(1, game.discardedCards.size());
    }

    @Test
    public void challengeModesDecideWhoMayAnswerAFight() {
        hand(game.handCards, "k-2", "k-3", "k-4", "l-9");
        hand(game.leftCards, "c-7", "f-9", "l-12", "k-11", "c-5");
        hand(game.rightCards, "c-8", "c-8", "c-8", "c-8", "l-3");

        rules(1, 2);
        // chooseAction(0, seat) gives that seat's answer to a fight called by seat 0. 4 is the
        // answer the messages call burned, and the right seat's four equal cards count as the
        // secret meld.
        assertEquals("no meld of its own: burned", 4, game.tableStrategy.chooseAction(0, 1));
        rules(1, 3);
        assertNotEquals("anyone may challenge", 4, game.tableStrategy.chooseAction(0, 1));
        rules(1, 1);
        assertEquals("secret melds needed", 4, game.tableStrategy.chooseAction(0, 1));
        assertNotEquals("a quad is a secret meld", 4, game.tableStrategy.chooseAction(0, 2));
    }

    @Test
    public void aBotChallengesWhenItsHandIsNoWorseThanTheCallersShare() {
        rules(1, 3);
        hand(game.handCards, "k-13", "l-13", "f-13", "c-12", "k-12");
        hand(game.rightCards, "c-10", "c-11", "l-10", "f-11", "k-10");
        hand(game.leftCards, "k-2", "k-3", "k-4");
        assertEquals("nothing unmatched", 2, game.tableStrategy.chooseAction(0, 1));
        hand(game.leftCards, "k-2", "k-3", "k-4", "l-1");
        assertEquals("one point against half of the points left", 2, game.tableStrategy.chooseAction(0, 1));

        hand(game.handCards, "k-1");
        hand(game.discardedCards, "k-13", "l-13", "f-13", "c-13", "k-12", "l-12", "f-12", "c-12", "k-11", "l-11",
                "f-11", "c-11", "k-10", "l-10", "f-10", "c-10", "k-9", "l-9", "f-9", "c-9", "k-8", "l-8", "f-8", "c-8");
        // Most high cards go to the discards and the stock's views are removed. The user's single
        // rank-1 card is then weighed against a left hand of ranks 12, 11, 10 and 9.
        game.removeViews(game.deckCards);
        hand(game.leftCards, "l-12", "f-11", "c-10", "k-9");
        assertEquals("39 points against a caller's share of a few", 3, game.tableStrategy.chooseAction(0, 1));
    }

    @Test
    public void aFightNeedsTheMinimumOfWhiteMeldsOnTheTable() {
        rules(2, 2);
        hand(game.handCards, "l-5", "f-9");
        CardRowView first = meld(0, 1, "k-7", "l-7", "f-7");
        // With two melds required, one laid set is not enough; a run laid by the same seat makes
        // two.
        assertFalse(game.tableStrategy.canLayDown(0));
        meld(0, 2, "c-2", "c-3", "c-4");
        assertTrue(game.tableStrategy.canLayDown(0));
        first.tintCards(Color.YELLOW);
        // A set whose cardsAreWhite is cleared stops counting, which puts seat 0 below two again.
        first.cardsAreWhite = false;
        assertFalse("a meld that was laid off on cannot fight", game.tableStrategy.canLayDown(0));

        rules(1, 2);
        meld(1, 1, "k-9", "l-9", "f-9");
        hand(game.leftCards, "k-2", "k-3", "k-4");
        hand(game.rightCards, "c-10", "c-11");
        assertTrue("a bot with only melds in hand fights", game.tableStrategy.canLayDown(1));
    }

    private int fight(int caller, int... answers) {
        game.fightSlots = new Slots(caller);
        // Exactly three answer codes are copied, so answers needs at least three entries.
        System.arraycopy(answers, 0, game.fightSlots.values, 0, 3);
        PlayingActivity.WinnerEvent event = PlayingActivity.WinnerEvent.DRAW_AND_FIGHT;
        // Enum constants are single shared objects, so this sets the winner seat on the constant
        // for every later use of it.
        event.setWinnerSeat(caller);
        game.winnerEvent = event;
        game.handleWinner(event, false);
        return game.roundScores.getScores()[1].seat;
    }

    @Test
    public void theLowestHandAmongFighterAndChallengersWinsAndDealsNext() {
        hand(game.handCards, "k-1", "l-2");
        hand(game.leftCards, "k-10", "l-12");
        hand(game.rightCards, "f-9", "c-9", "l-8");
        // The caller's rank 1 and rank 2 beat both other hands. Seat 0 then deals next, and
        // fightEasy and fwEasy each become 1.
        assertEquals("caller lowest", 0, fight(0, 1001, 1002, 1003));
        assertEquals(0, game.dealerSeat);
        assertEquals(1, MyPreferanceManager.prefs.getInt("fightEasy", 0));
        assertEquals(1, MyPreferanceManager.prefs.getInt("fwEasy", 0));

        hand(game.handCards, "k-12", "l-13");
        hand(game.leftCards, "k-1", "l-1");
        hand(game.rightCards, "f-9", "c-9", "l-8");
        // Seat 1's two rank-1 cards beat the caller's hand. fightEasy grows to 2, but fwEasy stays
        // at 1.
        assertEquals("challenger lowest", 1, fight(0, 1001, 1002, 1004));
        assertEquals(1, game.dealerSeat);
        assertEquals(2, MyPreferanceManager.prefs.getInt("fightEasy", 0));
        assertEquals(1, MyPreferanceManager.prefs.getInt("fwEasy", 0));

        hand(game.handCards, "k-5", "l-1");
        hand(game.leftCards, "k-3", "l-3");
        hand(game.rightCards, "f-1", "c-1");
        // The caller and seat 1 both hold 6 in ranks. Seat 2 holds 2 and still does not win with
        // answer 1003, so it is left out, and the tie goes to seat 1.
        assertEquals("a tie goes to the challenger", 1, fight(0, 1001, 1002, 1003));
    }

    @Test
    public void anEmptiedHandOrTheLowestMeldedHandAtAnEmptyStockWins() {
        hand(game.handCards);
        hand(game.leftCards, "k-1");
        hand(game.rightCards, "f-2");
        PlayingActivity.WinnerEvent emptied = PlayingActivity.WinnerEvent.ZERO_CARDS_OF_USER;
        emptied.setWinnerSeat(0);
        game.winnerEvent = emptied;
        game.handleWinner(emptied, false);
        assertEquals(0, game.roundScores.getScores()[1].seat);
        assertTrue(game.roundScores.getScores()[1].tongits);

        meld(1, 1, "k-9", "l-9", "f-9");
        meld(2, 1, "k-6", "l-6", "f-6");
        hand(game.handCards, "k-1");
        hand(game.leftCards, "c-13", "l-12");
        hand(game.rightCards, "c-4", "l-2");
        PlayingActivity.WinnerEvent stock = PlayingActivity.WinnerEvent.ZERO_CARD_ON_STACK;
        stock.setWinnerSeat(2);
        game.winnerEvent = stock;
        game.handleWinner(stock, false);
        // the user holds the fewest points, but has no meld on the table
        assertEquals(2, game.roundScores.getScores()[1].seat);
        // Seat 2's c-4 and l-2 make up the 6 points recorded.
        assertEquals(6, game.roundScores.getScores()[1].points);
    }
}
