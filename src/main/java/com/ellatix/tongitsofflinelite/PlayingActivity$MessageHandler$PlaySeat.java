package com.ellatix.tongitsofflinelite;

public class PlayingActivity$MessageHandler$PlaySeat implements Runnable {
    public final PlayingActivity$MessageHandler outer;
    public final int seat;

    public PlayingActivity$MessageHandler$PlaySeat(PlayingActivity$MessageHandler outer, int seat) {

        this.outer = outer;
        this.seat = seat;
    }

    /**
     * Lets the computer seat take its turn. The message handler queues it with a delay scaled by
     * game speed.
     */
    @Override
    public void run() {

        PlayingActivity.queueTurnMessages(outer.activity, seat);
    }
}
