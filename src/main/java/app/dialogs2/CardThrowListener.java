/*
 * Completes a card throw when its animation ends, doing the work as a task posted on gameHandler.
 * It refreshes the discard area, hides the throw image and re-animates both centre piles.
 * pileIndex names the seat that threw; it picks the hand to check and the seat that plays next. If
 * that hand is now empty the thrower wins with ZERO_CARDS_OF_USER. Otherwise, if the deck is
 * empty, the thrower is passed as winner with ZERO_CARD_ON_STACK. Otherwise the turn moves on. If
 * gameHandler is null nothing happens at all.
 */
package app.dialogs2;

import android.animation.Animator;
import android.util.Log;
import android.view.View;

import com.codercell.tongitsofflinelite.R;
import com.ellatix.tongitsofflinelite.PlayingActivity;

import java.util.ArrayList;

import app.handler.QueuedHandler;
import app.messaging.MessageQueue;
import app.table.Card;

public class CardThrowListener implements Animator.AnimatorListener {
    public final PlayingActivity activity;
    public final Card cardView;
    public final int pileIndex;

    public CardThrowListener(PlayingActivity activity, Card cardView, int pileIndex) {
        this.activity = activity;
        this.cardView = cardView;
        this.pileIndex = pileIndex;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        QueuedHandler h = activity.gameHandler;

        if (h != null) {
            h.postOrDefer(new Runnable() {
                @Override
                public void run() {
                    // Starts at 2 and keeps that value only when pileIndex is 1.
                    int playerIndex = 2;
                    ArrayList<Card> list;

                    PlayingActivity.onDiscardRefresh(activity);
                    activity.findViewById(R.id.ivBaseCardThrow).setVisibility(View.INVISIBLE);
                    cardView.invalidate();
                    activity.animateCenterCards(false, 2, 100);
                    activity.animateCenterCards(false, 1, 100);

                    // The next player follows the seat that threw the card
                    switch (pileIndex) {
                        // Seat 0 is the player's own hand, so the deck click state is refreshed;
                        // the mapping is 0 to 1, 1 to 2 and 2 to 0.
                        case 0:
                            activity.refreshDeckClick();
                            list = activity.handCards;
                            playerIndex = 1;
                            break;
                        case 1:
                            list = activity.leftCards;
                            break;
                        case 2:
                            list = activity.rightCards;
                            playerIndex = 0;
                            break;
                        default:
                            // An unknown index is logged and given an empty list and seat -1,
                            // which sends it into the empty-hand branch below.
                            list = new ArrayList<>();
                            playerIndex = -1;
                            Log.e("ERROR OCCURS", "");
                            break;
                    }

                    // Queued messages are cleared first, so none of them remain when handleWinner
                    // runs.
                    if (list.size() == 0) {
                        MessageQueue messageQueue = activity.messageQueue;
                        if (messageQueue != null) {
                            messageQueue.messages.clear();
                        }

                        activity.winnerEvent = PlayingActivity.WinnerEvent.ZERO_CARDS_OF_USER;
                        // The dealer and winner seats are stored on the event before handleWinner
                        // receives it.
                        activity.winnerEvent.setDealerSeat(activity.dealerSeat);
                        activity.winnerEvent.setWinnerSeat(pileIndex);
                        activity.handleWinner(activity.winnerEvent, false);

                    } else if (activity.deckCards.size() == 0) {
                        MessageQueue messageQueue = activity.messageQueue;
                        if (messageQueue != null) {
                            messageQueue.messages.clear();
                        }

                        activity.winnerEvent = PlayingActivity.WinnerEvent.ZERO_CARD_ON_STACK;
                        activity.winnerEvent.setDealerSeat(activity.dealerSeat);
                        activity.winnerEvent.setWinnerSeat(pileIndex);
                        activity.handleWinner(activity.winnerEvent, false);

                    } else {
                        // Reached only when both the thrower's hand and the deck still hold cards.
                        activity.sendCurrentTurn(playerIndex);
                    }
                }
            });
        }
    }

    @Override public void onAnimationStart(Animator animation) {}
    @Override public void onAnimationCancel(Animator animation) {}
    @Override public void onAnimationRepeat(Animator animation) {}
}
