/*
 * Walks tableStrategy.allGroups() twice for the seat from HighlightPost. The first pass tints that
 * seat's rows yellow when they have a last hitter and sit in hitWithSelfGroups, and clears the
 * rest; the second updates the white flag, hitter and turn counter of that seat's rows outside the
 * set.
 */
package com.ellatix.tongitsofflinelite;

import android.graphics.Color;

import com.codercell.tongitsofflinelite.R;

import app.table.CardRowView;
import app.table.TableStrategy;

/**
 * Retints one seat's rows, then empties hitWithSelfGroups for the next turn.
 */
public class Highlight implements Runnable {
    public final HighlightPost outer;

    public Highlight(HighlightPost outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        TableStrategy tbl = outer.outer.activity.tableStrategy;
        // With no table nothing changes and hitWithSelfGroups is not cleared.
        if (tbl == null) return;
        int si = outer.seat;

        for (CardRowView group : tbl.allGroups()) {
            if (group.seatIndex == si) {
                if (group.lastHitterSeat != -1 && group.activity.hitWithSelfGroups.contains(group)) {
                    group.tintCards(group.activity.getResources().getColor(R.color.Yellow));
                } else
                    group.tintCards(Color.TRANSPARENT);
            }
        }

        for (CardRowView group : tbl.allGroups()) {
            if (group.seatIndex == si && !tbl.activity.hitWithSelfGroups.contains(group)) {
                // A row last hit by its own seat is not marked white; only its lastHitterSeat is
                // reset to -1.
                if (group.seatIndex != group.lastHitterSeat) {
                    group.tintCards(Color.TRANSPARENT);
                    group.cardsAreWhite = true;
                } else {
                    if (group.lastHitterSeat == -1) {
                        group.tintCards(Color.TRANSPARENT);
                        group.cardsAreWhite = true;
                    } else {
                        group.lastHitterSeat = -1;
                    }
                }

                // The counter drops by one per run and stops at 0, e.g. 2, 1, 0, 0.
                if (group.countForLastTurn > 0) {
                    group.countForLastTurn--;
                } else {
                    group.countForLastTurn = 0;
                }
            }
        }

        // Cleared only after both passes because each one reads hitWithSelfGroups.
        outer.outer.activity.hitWithSelfGroups.clear();
    }
}
