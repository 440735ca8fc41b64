package ad.web;

import android.content.Context;
import android.view.View;

/** Stand-in for the outside web and video ad SDK (not in the tree): the end card shown after the video. */
public class EndCardView extends View implements ProgressListener {
    public int second, duration, mode;
    public boolean skipped;

    public EndCardView(Context context) {
        super(context);
    }

    public void show(int second, boolean skipped, int duration, int mode) {
        this.second = second;
        this.skipped = skipped;
        this.duration = duration;
        this.mode = mode;
        setVisibility(VISIBLE);
    }
}
