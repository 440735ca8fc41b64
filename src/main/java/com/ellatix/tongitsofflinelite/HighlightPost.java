package com.ellatix.tongitsofflinelite;

// Refreshes the tint of the given seat's card rows on the UI thread.
public class HighlightPost implements Runnable {
    public final MessageHandler outer;
    public final int seat;

    public HighlightPost(MessageHandler outer, int seat) {
        this.outer = outer;
        this.seat = seat;
    }

    /**
     * Seat rows are retinted on the UI thread, because view changes must happen there.
     */
    @Override
    public void run() {
        outer.activity.runOnUiThread(new Highlight(this));
    }
}
