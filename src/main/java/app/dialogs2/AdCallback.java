package app.dialogs2;

import android.app.Activity;
import android.os.Message;

import com.ellatix.tongitsofflinelite.PlayingActivity;
import com.ellatix.tongitsofflinelite.ScoreBoardActivity;

import ads.InterstitialCallback;

/**
 * Ends the scoreboard when no interstitial was shown (none ready, capped, or failed): the
 * scoreboard closes and the next round is dealt, as after a closed ad. Only the first report
 * counts, so a late failure cannot deal a second round.
 */
public class AdCallback implements InterstitialCallback {
    public final Activity activity;
    public boolean finished;

    public AdCallback(ScoreBoardActivity activity) {
        this.activity = activity;
    }

    public void onAdFinished(l.l.d.t2.c error) {
        if (finished)
            return;
        finished = true;
        activity.finish();
        Message message = new Message();
        message.what = 4;
        PlayingActivity.playingHandler.sendMessage(message);
    }
}
