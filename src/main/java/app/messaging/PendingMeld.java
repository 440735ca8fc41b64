/*
 * Bundles one card with a card row view and a seat number, for MeldDispatchTask to pass on to
 * CardAddTask.
 */
package app.messaging;

import app.table.Card;
import app.table.CardRowView;

public class PendingMeld {
    public Card card;
    public CardRowView player;
    public int seat;

    public PendingMeld(final CardRowView p, final Card c, int st){
        this.card = c;
        this.player = p;
        this.seat = st;
    }
}
