/*
 * Takes meld groups one at a time from a MeldItemQueue, pulls their cards out of the seat lists,
 * and then either hands them to activity.queueTask or puts them back and moves on. The first group
 * handled, and any group not marked isMeld, go to queueTask. Later groups already marked isMeld
 * are restored and skipped through an immediate recursive execute. An empty queue calls
 * MessageQueue.execute to schedule the next waiting message.
 */
package app.messaging;

import com.ellatix.tongitsofflinelite.PlayingActivity;

public class MeldRemoveTask implements Task {

    public final MeldItemQueue queue;
    public final int meldType;
    public final PlayingActivity activity;
    public final MessageQueue messageQueue;
    public boolean firstRun;

    public MeldRemoveTask(PlayingActivity act, MeldItemQueue que, int type, MessageQueue mquque, boolean isFirst) {
        this.queue = que;
        this.activity = act;
        this.meldType = type;
        this.messageQueue = mquque;
        this.firstRun = isFirst;
    }

    @Override
    public void execute(){
        dispatch();
    }

    public void dispatch(){
        MeldItem dto;
        if( queue.items.size() > 0 ){
            dto = queue.items.get(0);
            queue.items.remove(0);
        }else{
            dto = null;
        }
        if( dto != null ){
            // meldType 0 removes the cards from all three lists, 2 from the right and left lists,
            // and 1 from the left list only; any other value removes nothing.
            if( meldType == 0){
                activity.handCards.removeAll( dto.cards );
                activity.rightCards.removeAll( dto.cards );
                activity.leftCards.removeAll( dto.cards );
            }else if( meldType == 2){
                activity.rightCards.removeAll( dto.cards );
                activity.leftCards.removeAll( dto.cards );
            }else if( meldType == 1 ){
                activity.leftCards.removeAll( dto.cards );
            }

            if( firstRun ){
                activity.queueTask(this, dto.cards, meldType, dto.type);
                firstRun = false;
            }else if( !dto.isMeld ){
                activity.queueTask(this, dto.cards, meldType, dto.type);
            }else{
                // already a meld: put the cards back and go on with the next item
                if( meldType == 0 ){
                    // Restored cards are appended at the end of the list, and for type 0 they go
                    // back to handCards only.
                    activity.handCards.addAll( dto.cards );
                }else if( meldType == 2 ){
                    activity.rightCards.addAll( dto.cards );
                }else if( meldType == 1){
                    activity.leftCards.addAll( dto.cards );
                }

                execute();
            }
        }else{
            messageQueue.execute();
        }
    }
}
