package k.f.d;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Stand-in for the support library's notification builder: d title, e text, f content intent,
 * s the notification whose icon callers set; a() builds it through the platform builder.
 */
public class g_2 {
    private static final int MAX_LENGTH = 5 * 1024;
    public final Context context;
    public final String channelId;
    public CharSequence d, e;
    public PendingIntent f;
    public final Notification s = new Notification();

    public g_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Caps a text at the length the platform keeps. */
    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > MAX_LENGTH ? text.subSequence(0, MAX_LENGTH) : text;
    }

    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(s.icon).setContentTitle(d).setContentText(e).setContentIntent(f);
        return builder.build();
    }
}
