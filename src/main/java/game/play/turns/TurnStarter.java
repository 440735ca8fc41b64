package game.play.turns;

import com.ellatix.tongitsofflinelite.PlayingActivity;

/** Starts the first turn of a dealt round: the dealer, who holds the 13th card, plays first. */
public class TurnStarter implements Runnable {
    public final PlayingActivity activity;

    public TurnStarter(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.currentTurn = activity.dealerSeat;
        PlayingActivity.onRoundStart(activity);
    }
}
