/*
 * Closes the scoreboard when its close button is tapped, by handing the activity it was built with
 * to ScoreBoardActivity.finishScoreBoard.
 */
package app.dialogs2;

import android.view.View;

import com.ellatix.tongitsofflinelite.ScoreBoardActivity;

/** The scoreboard's close button. */
public class CloseClickListener implements View.OnClickListener {
    public final ScoreBoardActivity activity;

    public CloseClickListener(ScoreBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ScoreBoardActivity.finishScoreBoard(activity);
    }
}
