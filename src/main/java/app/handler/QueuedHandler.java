package app.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Vector;

/**
 * While deferred is true, sends and posts are stored instead of delivered, then replayed in order
 * by flushPending.
 */
public class QueuedHandler extends Handler {

    public Activity activity;
    public final Vector<Message> pendingMessages = new Vector<>();
    public final ArrayList<Runnable> pendingRunnables = new ArrayList<>();
    /**
     * The three lists are parallel, and index i in each describes one entry. Every add and remove
     * must touch all three, or flushPending pairs the wrong runnable, delay and message.
     */
    public final ArrayList<Long> pendingDelays = new ArrayList<>();
    public boolean deferred;
    /** Set when the owner leaves before the queued work has run. */
    public boolean cancelled;

    public QueuedHandler(Activity act, String tag) {
        activity = act;
    }

    public void sendOrDefer(Message msg) {
        if(deferred) {
            // Messages are stored with delay 0 and no runnable. Only a null message marks a posted
            // runnable.
            enqueue(null,0,msg);
        } else {
            sendMessage(msg);
        }
    }

    public void enqueue(Runnable runnable, long delay, Message msg) {
        if(msg==null) {
            pendingMessages.add(null);
        } else {
            // Stores a copy, so later changes the caller makes to msg do not affect what is
            // delivered.
            Message msgCopy=new Message();
            msgCopy.copyFrom(msg);
            pendingMessages.add(msgCopy);
        }
        pendingRunnables.add(runnable);
        pendingDelays.add(delay);
    }

    public void postOrDefer(Runnable runnable) {
        if(deferred) {
            enqueue(runnable,0,null);
        } else {
            post(runnable);
        }
    }

    public void postDelayedOrDefer(Runnable runnable, long delay) {
        if(deferred) {
            enqueue(runnable,delay,null);
        } else {
            postDelayed(runnable,delay);
        }
    }

    /**
     * Drops every pending entry without delivering it and leaves deferred as it is.
     */
    public final void clearPending() {
        pendingMessages.clear();
        pendingRunnables.clear();
        pendingDelays.clear();
    }

    public final void flushPending() {
        // Activate message delivery. While deferring, the handler retains
        // the pending messages and runnables, and delivers them here in order.
        deferred=false;
        while(pendingMessages.size()>0) {
            Runnable nextRunnable=pendingRunnables.get(0);
            pendingRunnables.remove(0);
            long nextDelay=pendingDelays.get(0);
            pendingDelays.remove(0);
            Message nextMessage=pendingMessages.elementAt(0);
            pendingMessages.removeElementAt(0);
            if(nextMessage==null) {
                // No message, so it's a posted Runnable with its delay.
                postDelayed(nextRunnable,nextDelay);
            } else {
                // It's a sendMessage
                sendMessage(nextMessage);
            }
        }
    }

    /**
     * Drops every queued message and runnable, both those deferred here and those already handed
     * to the looper.
     */
    public final void close() {
        removeCallbacksAndMessages(null);
        clearPending();
    }
}
