/*
 * Runs one of four table actions, chosen by an integer code, against a PlayingActivity. Codes 1, 2
 * and 3 first hide or keep the fight button and animate the hand and both centre piles back with
 * no delay. Code 1 then starts the round, code 2 clears the selection and sends the current turn
 * to playingHandler, and code 3 sets a fight action for the current fight slot. Code 4 chooses the
 * dealer seat and posts handler setup on gameHandler. Whatever the code, initDelay is recomputed
 * from the game speed at the end.
 */
package app.dialogs2;

import android.os.Message;
import android.view.View;

import com.codercell.tongitsofflinelite.R;
import com.ellatix.tongitsofflinelite.PlayingActivity;

import java.util.Random;

import org.json.JSONObject;

import utility.MyPreferanceManager;

public class ActionTask implements Runnable {
    public final PlayingActivity activity;
    /**
     * Picks the branch in run(); a value outside 1 to 4 matches no case and only resets initDelay.
     */
    public final int action;

    public ActionTask(PlayingActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 1:
                activity.findViewById(R.id.btnFight).setVisibility(View.GONE);
                activity.animateHandToPositions(-1, 0);
                activity.animateCenterCards(false, 2, 0);
                activity.animateCenterCards(false, 1, 0);
                PlayingActivity.onRoundStart(activity);
                break;

            case 2:
                // In this case the fight button is hidden only once the card is taken; codes 1
                // and 3 always hide it.
                if (activity.actionTaken) {
                    activity.findViewById(R.id.btnFight).setVisibility(View.GONE);
                }

                activity.animateHandToPositions(-1, 0);
                activity.animateCenterCards(false, 2, 0);
                activity.animateCenterCards(false, 1, 0);
                activity.selection.clearSelection();
                activity.setMeldSuggestVisible(false);

                // The payload holds the current turn under "si" and true under "rs", and is passed
                // on as a message with what = 1.
                JSONObject iObj = new JSONObject();
                try {
                    iObj.put("si", activity.currentTurn);
                    iObj.put("rs", true);
                    Message msg = new Message();
                    msg.obj = iObj;
                    msg.what = 1;
                    PlayingActivity.playingHandler.sendOrDefer(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 3:
                activity.findViewById(R.id.btnFight).setVisibility(View.GONE);
                activity.animateHandToPositions(-1, 0);
                activity.animateCenterCards(false, 2, 0);
                activity.animateCenterCards(false, 1, 0);

                // Passes the current fight slot index with code 1001, the same value
                // FightEffectTask treats as the fight effect.
                PlayingActivity.setFightAction(activity, activity.fightSlots.index, 1001);
                break;

            case 4:
                // Without a previous winner the starting seat is picked at random
                if (activity.lastWinnerSeat == -1) {
                    // nextInt(3) returns 0, 1 or 2, so the dealer is always one of the three
                    // seats.
                    activity.dealerSeat = new Random().nextInt(3);
                } else {
                    activity.dealerSeat = activity.lastWinnerSeat;
                }
                // Setup is deferred to gameHandler; inside it createHandlers() runs before the
                // what = 4 message goes to playingHandler.
                activity.gameHandler.postOrDefer(new Runnable() {
                    @Override
                    public void run() {
                        activity.initDelay = (long) (400.0f * MyPreferanceManager.getGameSpeed());
                        activity.createHandlers();
                        Message msg = new Message();
                        msg.what = 4;
                        PlayingActivity.playingHandler.sendMessage(msg);
                    }
                });
                break;
        }

        // Runs after every code, including unmatched ones; for example, a game speed of 1.5 gives
        // 400 × 1.5 = 600 ms.
        activity.initDelay = (long) (400.0f * MyPreferanceManager.getGameSpeed());
    }
}
