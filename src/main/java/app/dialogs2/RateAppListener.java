/*
 * Rate-button callback that opens the app's store listing, records that the user rated, and closes
 * the dialog. The store URI is built from the activity's package name.
 */
package app.dialogs2;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ellatix.tongitsofflinelite.PlayingActivity;

import app.dialogs.DialogBuilder;
import utility.MyPreferanceManager;

public class RateAppListener implements DialogBuilder.ClickCallback {
    public final PlayingActivity activity;

    public RateAppListener(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog) {
        // Falls back to the web store page when no market app is installed
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
            activity.startActivity(intent);
        }
        // The flag is set whichever store page opened; if the fallback launch also throws, the
        // method stops before this point.
        MyPreferanceManager.editor.putBoolean("IsRate", true);
        MyPreferanceManager.editor.commit();
        dialog.dismiss();
    }
}
