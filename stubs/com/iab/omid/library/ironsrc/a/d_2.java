package com.iab.omid.library.ironsrc.a;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

/** Stand-in for the Open Measurement SDK (not in the tree): watches the media volume and reports it, as a share of the maximum, while started. */
public class d_2 extends ContentObserver {
    private final Context context;
    private final c listener;
    public float volume = -1f;

    public d_2(Handler handler, Context context, c listener) {
        super(handler);
        this.context = context;
        this.listener = listener;
    }

    public void a() {
        report();
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void b() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        report();
    }

    private void report() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float now = max <= 0 ? 0f : (float) audio.getStreamVolume(AudioManager.STREAM_MUSIC) / max;
        if (now != volume) {
            volume = now;
            listener.a(now);
        }
    }
}
