/*
 * Runs on the UI thread: plays the winner-hand sound, builds a CardRowView from the DealRow's
 * cards, seat and mode, then queues DealRowMoveCards after 300 ms and DealRowFinish after 800 ms,
 * each only while gameHandler is set.
 */
package com.ellatix.tongitsofflinelite;

import app.table.CardRowView;
import app.table.SoundPlayer;

public class DealRowCreate implements Runnable {
    public final DealRow outer;

    public DealRowCreate(DealRow outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        SoundPlayer.getInstance(outer.activity.getApplicationContext()).play(SoundPlayer.winnerHandSoundId);
        new CardRowView(outer.activity.tableStrategy, outer.activity, outer.cards, outer.seat, outer.mode);
        if (outer.activity.gameHandler != null) {
            outer.activity.gameHandler.postDelayedOrDefer(new DealRowMoveCards(this), 300);
        }
        if (outer.activity.gameHandler != null) {
            outer.activity.gameHandler.postDelayedOrDefer(new DealRowFinish(this), 800);
        }
    }
}
