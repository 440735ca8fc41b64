/*
 * Moves queued cards one at a time out of a side seat's card list toward the center, then signals
 * the message queue once none are left. Each execute call takes at most one PendingMeld from the
 * front of the shared DispatchQueue. With an item, it removes the card, redraws the center and
 * posts a CardAddTask 100 ms later, handing this task to it. With an empty queue, it puts a
 * message with what 103 at the head of MessageQueue and schedules its delivery.
 */
package app.messaging;

import android.os.Message;

import com.ellatix.tongitsofflinelite.PlayingActivity;

import app.dialogs2.CardAddTask;
import app.handler.QueuedHandler;
import app.table.Card;

import java.util.ArrayList;

import org.json.JSONObject;

public class MeldDispatchTask implements Task {

    public final DispatchQueue queue;
    public final PlayingActivity activity;
    public final int seatIndex;
    public MessageQueue messageQueue;

    public MeldDispatchTask(PlayingActivity act, DispatchQueue que, int seatIndex, MessageQueue messageQueue ) {
        this.queue = que;
        this.activity = act;
        this.seatIndex = seatIndex;
        this.messageQueue = messageQueue;
    }

    @Override
    public void execute(){
        dispatch();
    }

    public void dispatch(){
        PendingMeld dto;
        if( queue.queue.size() > 0 ){
            dto = queue.queue.get(0);
            queue.queue.remove(0);
        }else{
            dto = null;
        }
        if( dto != null){
            ArrayList<Card> cards = null;
            // Only seats 1 and 2 map to a card list here, so a queued item expects seatIndex to be
            // one of them.
            if( seatIndex == 2 ){
                cards = activity.rightCards;
            }else if( seatIndex == 1 ){
                cards = activity.leftCards;
            }
            // The card leaves the seat list before animateCenterCards, so the redraw no longer
            // includes it.
            cards.remove(dto.card);
            activity.animateCenterCards(false, seatIndex, 100);
            QueuedHandler handler = activity.gameHandler;
            // If gameHandler is null, nothing is scheduled for this item.
            if( handler != null ){
                handler.postDelayedOrDefer(new CardAddTask(activity, dto.player, dto.card, dto.seat, seatIndex, this), 100L);
            }
        }else{

            JSONObject reqDeck = new JSONObject();
            Message lMessage = null;
            try {
                reqDeck.put("si",seatIndex);
                lMessage = new Message();
                lMessage.obj = reqDeck;
            } catch (Exception e) {
                e.printStackTrace();
            }

            lMessage.what = 103;
            // goes ahead of the messages already waiting
            messageQueue.messages.add(0, lMessage);
            messageQueue.execute();


        }

    }
}
