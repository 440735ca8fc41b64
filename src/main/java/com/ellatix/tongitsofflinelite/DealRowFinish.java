/*
 * Executes the originating DealRow's task as the last step of showing a dealt row.
 */
package com.ellatix.tongitsofflinelite;

public class DealRowFinish implements Runnable {
    public final DealRowCreate outer;

    public DealRowFinish(DealRowCreate outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.task.execute();
    }
}
