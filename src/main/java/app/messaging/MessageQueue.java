package app.messaging;

import android.os.Message;

import com.ellatix.tongitsofflinelite.PlayingActivity;

import java.util.Vector;

public class MessageQueue implements Task {

    public final Vector<Message> messages = new Vector<>();
    public PlayingActivity activity;

    public MessageQueue(PlayingActivity act) {
        activity = act;
    }

    @Override
    public void execute() {
        // Each call schedules one MessagePump, so each call delivers at most one message. Nothing
        // is scheduled while gameHandler is null.
        if(activity.gameHandler !=null ) {
            activity.gameHandler.postDelayedOrDefer(new MessagePump(this),0);
        }
    }
}
