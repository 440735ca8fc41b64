/*
 * Adds a played card to a seat's row on the table, then schedules what follows. It plays a sound,
 * records the hitting turn, inserts the card, tints the row yellow and animates it onto the table.
 * On gameHandler it posts a hint-hiding task after 100 ms and the caller's callback after 1000 ms.
 * The row is also added to the activity's hitWithSelfGroups list.
 */
package app.dialogs2;

import com.codercell.tongitsofflinelite.R;
import com.ellatix.tongitsofflinelite.PlayingActivity;

import app.handler.QueuedHandler;
import app.messaging.Task;
import app.table.Card;
import app.table.CardRowView;
import app.table.HideHintTask;
import app.table.SoundPlayer;

public class CardAddTask implements Runnable {
    public final PlayingActivity activity;
    public final CardRowView seat;
    public final Card cardView;
    public final int position;
    public final int turn;
    public final Task callback;

    public CardAddTask(PlayingActivity activity, CardRowView seat, Card cardView,
                       int position, int turn, Task callback) {
        this.activity = activity;
        this.seat = seat;
        this.cardView = cardView;
        this.position = position;
        this.turn = turn;
        this.callback = callback;
    }

    @Override
    public void run() {
        SoundPlayer.getInstance(activity.getApplicationContext()).play(SoundPlayer.winnerHandSoundId);
        // The hitter is set before animateToTable() so the redraw uses it.
        seat.lastHitterSeat = turn;
        // Position 0 puts the card at the front of the row, anything else at the end
        if (position == 0) {
            seat.cards.add(0, cardView);
        } else {
            seat.cards.add(cardView);
        }
        // Set to 3 on every add, whichever position was used.
        seat.countForLastTurn = 3;
        seat.tintCards(cardView.getContext().getResources().getColor(R.color.Yellow));
        seat.animateToTable();

        // Both posts are skipped when gameHandler is null, and in that case the callback is never
        // executed.
        QueuedHandler handler = seat.activity.gameHandler;
        if (handler != null) {
            handler.postDelayedOrDefer(new HideHintTask(seat), 100);
        }

        // The row is added synchronously, so it is already in the list when the delayed callback
        // runs.
        activity.hitWithSelfGroups.add(seat);
        handler = activity.gameHandler;
        if (handler != null) {
            handler.postDelayedOrDefer(new Runnable() {
                @Override
                public void run() {
                    callback.execute();
                }
            }, 1000);
        }
    }
}
