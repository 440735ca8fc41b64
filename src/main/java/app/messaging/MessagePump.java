/*
 * Sends the front message of a MessageQueue to the activity's userTurnHandler, one message per
 * run. An empty queue makes run do nothing, and a null entry is removed without being sent.
 */
package app.messaging;

import android.os.Handler;
import android.os.Message;

public class MessagePump implements Runnable {

    public final MessageQueue queue;

    public MessagePump(MessageQueue queue) {
        this.queue=queue;
    }

    @Override
    public void run() {
        if(queue.messages.size()>0) {
            Message message=queue.messages.get(0);
            queue.messages.remove(message);
            if(message!=null) {
                // If userTurnHandler is null, the removed message is never sent.
                Handler handler=queue.activity.userTurnHandler;
                if(handler!=null) {
                    handler.sendMessage(message);
                }
            }
        }
    }
}
