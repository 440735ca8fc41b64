package k.f.d;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Stand-in for the support library's notification builder: d title, e text, f content intent,
 * s the notification whose icon callers set; a() builds it through the platform builder.
 */
public class g_2 {
    public final Context context;
    public final String channelId;
    public CharSequence d, e;
    public PendingIntent f;
    public final Notification s = new Notification();

    public g_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Gives the text to set. */
    public static CharSequence b(CharSequence text) {
        return text;
    }

    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(s.icon).setContentTitle(d).setContentText(e).setContentIntent(f);
        return builder.build();
    }
}
