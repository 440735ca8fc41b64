package app.game.ui;

import android.view.View;

import com.codercell.tongitsofflinelite.R;
import com.ellatix.tongitsofflinelite.PlayingActivity;

/**
 * First layout pass of the game screen: the deck and discard spots take the card size, so the
 * cards laid on them line up.
 */
public class InitTask implements Runnable {
    public final PlayingActivity activity;

    public InitTask(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int[] size = activity.cardSize();
        for (int id : new int[]{R.id.ivBaseCardStack, R.id.ivBaseCardThrow}) {
            View view = activity.findViewById(id);
            view.getLayoutParams().width = size[0];
            view.getLayoutParams().height = size[1];
            view.requestLayout();
        }
    }
}
