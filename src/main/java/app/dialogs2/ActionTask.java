package app.dialogs2;

import android.os.Message;
import android.view.View;

import com.codercell.tongitsofflinelite.R;
import com.ellatix.tongitsofflinelite.PlayingActivity;

import java.util.Random;

import org.json.JSONObject;

import utility.MyPreferanceManager;

/**
 * Runs one table action picked by its code: 1 draws, 2 sends this seat's turn message, 3 declares
 * a fight, 4 starts a round. Codes 1 to 3 first hide the turn indicator and both seat timers.
 */
public class ActionTask implements Runnable {
    public final PlayingActivity activity;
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
                activity.setTurnIndicator(-1, 0);
                activity.setSeatTimer(false, 2, 0);
                activity.setSeatTimer(false, 1, 0);
                PlayingActivity.drawCard(activity);
                break;

            case 2:
                // In this case the fight button is hidden only while fighting is enabled; codes 1
                // and 3 always hide it.
                if (activity.fightEnabled) {
                    activity.findViewById(R.id.btnFight).setVisibility(View.GONE);
                }

                activity.setTurnIndicator(-1, 0);
                activity.setSeatTimer(false, 2, 0);
                activity.setSeatTimer(false, 1, 0);
                activity.clearSelection();
                activity.resetActionButtons();

                JSONObject iObj = new JSONObject();
                try {
                    iObj.put("si", activity.seatIndex);
                    iObj.put("rs", true);
                    Message msg = new Message();
                    msg.obj = iObj;
                    msg.what = 1;
                    // The message carries this seat's index and the rs flag. If building it
                    // throws, the error is only logged and nothing is sent.
                    PlayingActivity.gameHandler.sendOrDefer(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 3:
                activity.findViewById(R.id.btnFight).setVisibility(View.GONE);
                activity.setTurnIndicator(-1, 0);
                activity.setSeatTimer(false, 2, 0);
                activity.setSeatTimer(false, 1, 0);

                PlayingActivity.declareFight(activity, activity.playerHand.cards, 1001);
                break;

            case 4:
                // Without a previous winner the starting seat is picked at random
                if (activity.lastWinnerSeat == -1) {
                    // nextInt(3) gives 0, 1 or 2, one of the three seats.
                    activity.starterSeat = new Random().nextInt(3);
                } else {
                    activity.starterSeat = activity.lastWinnerSeat;
                }
                activity.handler.postOrDefer(new Runnable() {
                    @Override
                    public void run() {
                        // The delay is set again here because this runnable may run after run()
                        // has returned. For example, a speed of 0.5 gives 200 ms.
                        activity.turnDelay = (long) (400.0f * MyPreferanceManager.getGameSpeed());
                        activity.prepareRound();
                        Message msg = new Message();
                        msg.what = 4;
                        PlayingActivity.gameHandler.sendMessage(msg);
                    }
                });
                break;
        }

        // This runs for every code, even one no case matches.
        activity.turnDelay = (long) (400.0f * MyPreferanceManager.getGameSpeed());
    }
}
