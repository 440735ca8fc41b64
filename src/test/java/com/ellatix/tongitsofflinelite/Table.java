package com.ellatix.tongitsofflinelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.codercell.tongitsofflinelite.R;

import java.time.Duration;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.table.Card;
import app.table.CardRowView;

/** Drives the game as a player would: the start, taps on cards, time passing. */
final class Table {
    private Table() {
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the splash, as the launcher does, so the metrics, fonts and card faces are ready. */
    static void splash() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        idle(1600);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** A new game, dealt and at its first turn. */
    static PlayingActivity newGame() {
        splash();
        PlayingActivity game = Robolectric.buildActivity(PlayingActivity.class).setup().get();
        idle(4000);
        return game;
    }

    /** Puts the given cards first in a seat, each swapped with the card that held it. */
    static void give(PlayingActivity game, ArrayList<Card> seat, String... codes) {
        ArrayList<Card> all = new ArrayList<>(game.handCards);
        all.addAll(game.leftCards);
        all.addAll(game.rightCards);
        all.addAll(game.deckCards);
        for (int i = 0; i < codes.length; i++)
            for (Card card : all)
                if (card.toCode().equals(codes[i])) {
                    card.parseCode(seat.get(i).toCode());
                    seat.get(i).parseCode(codes[i]);
                    break;
                }
    }

    static void tap(PlayingActivity game, Card card) {
        long t = SystemClock.uptimeMillis();
        game.handTouchListener.onTouch(card, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        game.handTouchListener.onTouch(card, MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    static String notice(PlayingActivity game) {
        return ((TextView) game.findViewById(R.id.tvNotify)).getText().toString();
    }

    /** Checks that each card of the row lies face up and upright over the row's place. */
    static void assertInPlace(CardRowView row) {
        int[] at = new int[2], from = new int[2];
        row.getLocationInWindow(at);
        for (Card card : row.getCards()) {
            ((View) card.getParent()).getLocationInWindow(from);
            float x = from[0] + card.getX() + card.getWidth() / 2f, y = from[1] + card.getY() + card.getHeight() / 2f;
            assertFalse(card.faceDown);
            assertEquals(View.VISIBLE, card.getVisibility());
            assertEquals(0f, card.getRotation(), 0f);
            assertTrue(x > at[0] && x < at[0] + row.getWidth() && y > at[1] && y < at[1] + row.getHeight());
        }
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
