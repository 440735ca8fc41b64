/*
 * Posts a single notification whenever this broadcast receiver fires, but only while the stored
 * notification switch is on; tapping the notification opens the splash activity. On Android O and
 * later it registers a high-importance channel first. It then posts under a fixed id. Settings are
 * read through the static preference fields of MyPreferanceManager, which are only filled once the
 * application's onCreate has run.
 */
package utility;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.codercell.tongitsofflinelite.R;
import com.ellatix.tongitsofflinelite.SplashScreenActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.table.SoundPlayer;

import androidx.core.app.NotificationCompat;

public class GameNotification extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // the notification switch in the settings
        if (!MyPreferanceManager.prefs.getBoolean("no", true))
            return;


        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26, so older devices skip this and the
        // builder's channel id is ignored there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "channel_id";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "channel_name",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(MyPreferanceManager.isVibration());
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            nm.createNotificationChannel(channel);
        }

        List<String> list = new ArrayList<String>();
        String helpString = context.getResources().getStringArray(R.array.notification)[0];
        list.add(helpString);

        // The list holds exactly one entry, so nextInt(1) always yields 0 and msg is the first
        // string of the notification array.
        String msg = list.get(new Random().nextInt(list.size()));


        SoundPlayer.getInstance(context);


        // This id must match CHANNEL_ID above, or the notification has no registered channel on O
        // and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_id");
        builder.setContentTitle(context.getResources().getString(R.string.app_name));
        builder.setContentText(msg);
        builder.setSmallIcon(R.mipmap.ic_launcher);


        Intent intent1 = new Intent(context, SplashScreenActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent1, 0);
        builder.setContentIntent(pendingIntent);
        // The fixed id 1 makes each new notification replace the previous one instead of stacking.
        nm.notify(1, builder.build());



    }
}
