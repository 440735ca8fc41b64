/*
 * Calls animateCenterCards for the dealt row's seat, 300 ms after DealRowCreate builds the row.
 */
package com.ellatix.tongitsofflinelite;

public class DealRowMoveCards implements Runnable {
    public final DealRowCreate outer;

    public DealRowMoveCards(DealRowCreate outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.activity.animateCenterCards(false, outer.outer.seat, 200);
    }
}
