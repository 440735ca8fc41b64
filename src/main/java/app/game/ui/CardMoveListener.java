package app.game.ui;

import android.animation.Animator;
import android.view.View;

import com.codercell.tongitsofflinelite.R;
import com.ellatix.tongitsofflinelite.PlayingActivity;

import java.util.ArrayList;

import app.table.Card;

/**
 * Follows one card of the deal animation: the card shows as it starts to move, and when the
 * user's last card lands the hand is sorted and the table's controls come back.
 */
public class CardMoveListener implements Animator.AnimatorListener {
    public final PlayingActivity activity;
    public final Card card;
    public final int seat;
    public final int index;
    public final ArrayList<Card> seatCards;

    public CardMoveListener(PlayingActivity activity, Card card, int seat, int index, ArrayList<Card> seatCards) {
        this.activity = activity;
        this.card = card;
        this.seat = seat;
        this.index = index;
        this.seatCards = seatCards;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        card.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (seat == 0 && index == seatCards.size() - 1) {
            activity.setControlsEnabled(true);
            PlayingActivity.onSortRequested(activity);
            activity.findViewById(R.id.btnSort).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
