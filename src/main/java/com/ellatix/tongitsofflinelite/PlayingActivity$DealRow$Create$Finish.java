package com.ellatix.tongitsofflinelite;

public class PlayingActivity$DealRow$Create$Finish implements Runnable {
    public final PlayingActivity$DealRow$Create outer;

    public PlayingActivity$DealRow$Create$Finish(PlayingActivity$DealRow$Create outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Runs the caller's task 800 ms after the row is created, once the card move is done.
        outer.outer.task.execute();
    }
}
