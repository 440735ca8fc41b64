/*
 * Starts a freshly dealt round: runs the deal animation, installs a new GameHandler, bumps
 * per-difficulty play counters in preferences, sets gamePhase to 1, refreshes the deck and discard
 * clicks, and queues TurnStarter.
 */
package com.ellatix.tongitsofflinelite;

import app.game.ui.GameHandler;
import game.play.turns.TurnStarter;
import app.table.Difficulty;

import utility.MyPreferanceManager;

public class StartRound implements Runnable {

    public final MessageHandler outer;

    public StartRound(MessageHandler outer) {
        this.outer = outer;
    }

    @Override
    public void run() {

        // dealAnimation runs before the new GameHandler replaces the one nulled during reset.
        // The posts below need that handler to be non-null.
        PlayingActivity.dealAnimation(outer.activity);
        outer.activity.gameHandler = new GameHandler(outer.activity, outer.activity, "GameHandler");

        // Increment GPM counters based on selected difficulty level
        if (MyPreferanceManager.getDifficulty() == Difficulty.EASY.getValue()) {
            int cnt = MyPreferanceManager.getGpmEasy() + 1;
            MyPreferanceManager.editor.putInt("gpmEasy", cnt);
            MyPreferanceManager.editor.commit();

            MyPreferanceManager.setUfgEasy(MyPreferanceManager.getUfgEasy() + 1);
        } else if (MyPreferanceManager.getDifficulty() == Difficulty.MEDIUM.getValue()) {
            int cnt = MyPreferanceManager.getGpmMedium() + 1;
            MyPreferanceManager.editor.putInt("gpmMedium", cnt);
            MyPreferanceManager.editor.commit();

            MyPreferanceManager.setUfgMedium(MyPreferanceManager.getUfgMedium() + 1);
        } else {
            int cnt = MyPreferanceManager.getGpmHard() + 1;
            MyPreferanceManager.editor.putInt("gpmHard", cnt);
            MyPreferanceManager.editor.commit();

            MyPreferanceManager.setUfgHard(MyPreferanceManager.getUfgHard() + 1);
        }

        outer.activity.gamePhase = 1;

        outer.activity.refreshDeckClick();
        outer.activity.refreshDiscardClick();

        // start the first turn after a delay
        if (outer.activity.gameHandler != null) {
            // TurnStarter waits 500 ms scaled by game speed, e.g. 1.5 gives 750 ms; the null check
            // skips the post if gameHandler has been cleared.
            outer.activity.gameHandler.postDelayedOrDefer(new TurnStarter(outer.activity), (long) (500 * MyPreferanceManager.getGameSpeed()));
        }
    }
}
