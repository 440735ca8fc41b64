/*
 * Holds one seat's row of cards, a mode and a Task to run afterwards; running it hops to the UI
 * thread through DealRowCreate, whose chain ends by executing the Task.
 */
package com.ellatix.tongitsofflinelite;

import java.util.ArrayList;

import app.messaging.Task;

public class DealRow implements Runnable {
    public final PlayingActivity activity;
    public final ArrayList cards;
    public final int seat;
    public final int mode;
    public final Task task;

    public DealRow(PlayingActivity activity, ArrayList cards, int seat, int mode, Task task) {
        this.activity = activity;
        this.cards = cards;
        this.seat = seat;
        this.task = task;
        this.mode = mode;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new DealRowCreate(this));
    }
}
