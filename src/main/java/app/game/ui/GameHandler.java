package app.game.ui;

import android.app.Activity;
import android.os.Message;

import com.ellatix.tongitsofflinelite.PlayingActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.handler.QueuedHandler;

/**
 * The game screen's handler for posted work. Message 4444 carries the user's answer in a fight
 * round, "ch" 2 challenge, 3 fold or 4 not applicable, recorded for seat 0 as 1002, 1003 or 1004.
 */
public class GameHandler extends QueuedHandler {
    public final PlayingActivity activity;

    public GameHandler(PlayingActivity activity, Activity context, String name) {
        super(context, name);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 4444) {
            try {
                int choice = new JSONObject(msg.obj.toString()).getInt("ch");
                PlayingActivity.setFightAction(activity, 0, 1000 + choice);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
