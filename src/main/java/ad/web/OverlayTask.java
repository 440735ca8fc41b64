/*
 * Adds a clickable overlay to an HtmlBasedAdActivity that fades in over one second. If f or g is
 * null, the activity is finished instead. If f is visible or g is invisible, nothing is added. The
 * overlay is built from secondActivity and stored in activity.i. A click runs Maio.closeAd(true)
 * through g.evaluateJavascript.
 */
package ad.web;

import android.view.View;
import android.view.animation.AlphaAnimation;

import jp.maio.sdk.android.HtmlBasedAdActivity;

public class OverlayTask implements Runnable {
    public final HtmlBasedAdActivity activity;
    public final HtmlBasedAdActivity secondActivity;

    public OverlayTask(HtmlBasedAdActivity activity, HtmlBasedAdActivity secondActivity) {
        this.activity = activity;
        this.secondActivity = secondActivity;
    }

    @Override
    public void run() {
        if (activity.f == null || activity.g == null) {
            try {
                // An exception from finish is ignored, and the task returns either way.
                activity.finish();
            } catch (Exception e){
            }
            return;
        }

        if (activity.f.getVisibility() == View.VISIBLE || activity.g.getVisibility() == View.INVISIBLE) return;

        activity.i = new OverlayView(secondActivity);
        activity.i.bringToFront();

        activity.i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.g.evaluateJavascript(String.format("javascript:setTimeout(Maio.closeAd(true), 0);"), null);
            }
        });

        final AlphaAnimation alpha = new AlphaAnimation(0, 1);
        // Runs from fully transparent to opaque over 1000 ms, after the view has been added to h.
        alpha.setDuration(1000);

        activity.h.addView(activity.i);
        activity.i.startAnimation(alpha);
    }
}
