/*
 * Carries the splash screen and a saved game's JSON into the game screen, which receives the JSON
 * as text under the extra "rs".
 */
package app.dialogs2;

import android.content.Intent;

import com.codercell.tongitsofflinelite.R;
import com.ellatix.tongitsofflinelite.PlayingActivity;
import com.ellatix.tongitsofflinelite.SplashScreenActivity;

import org.json.JSONObject;

/** Opens the game screen with the saved game, which it restores, and closes the splash. */
public class RestoreGameRunnable implements Runnable {
    public final SplashScreenActivity activity;
    public final JSONObject json;

    public RestoreGameRunnable(SplashScreenActivity activity, JSONObject json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        // Nothing opens once the splash's delayed task is gone or cancelled, so a late run cannot
        // start the game.
        if (activity.delayedTask == null || activity.delayedTask.cancelled)
            return;
        Intent intent = new Intent(activity, PlayingActivity.class);
        intent.putExtra("rs", json.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // Set right after startActivity, so it applies to this switch from splash to game screen.
        activity.overridePendingTransition(R.anim.left_to_center, R.anim.center_to_right);
        activity.finish();
    }
}
