/*
 * Runs after MessageHandler's delay for a computer seat and asks PlayingActivity to queue that
 * seat's turn messages.
 */
package com.ellatix.tongitsofflinelite;

public class PlaySeat implements Runnable {
    public final MessageHandler outer;
    public final int seat;

    public PlaySeat(MessageHandler outer, int seat) {

        this.outer = outer;
        this.seat = seat;
    }

    @Override
    public void run() {

        PlayingActivity.queueTurnMessages(outer.activity, seat);
    }
}
