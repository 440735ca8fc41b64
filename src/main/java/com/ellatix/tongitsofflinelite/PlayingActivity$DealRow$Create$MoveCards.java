package com.ellatix.tongitsofflinelite;

public class PlayingActivity$DealRow$Create$MoveCards implements Runnable {
    public final PlayingActivity$DealRow$Create outer;

    public PlayingActivity$DealRow$Create$MoveCards(PlayingActivity$DealRow$Create outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Moves the seat's cards over 200 ms, 300 ms after the row is created.
        outer.outer.activity.animateCenterCards(false, outer.outer.seat, 200);
    }
}
