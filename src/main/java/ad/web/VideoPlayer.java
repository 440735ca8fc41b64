/*
 * Drives a full-screen video ad for AdFullscreenActivity. It starts and pauses the video view on
 * the UI thread, runs the progress timer, and sends start, view, click and error events to
 * AdEventLogger keyed by the zone key. Progress passes the current and total seconds to the end
 * card. Closing stops the timer, tells the activity's listener and finishes the activity. The
 * interface-typed fields are cast to AdVideoView, ProgressTimer and EndCardView, so the objects
 * passed in must be those types.
 */
package ad.web;

import android.content.Intent;
import android.net.Uri;
import android.widget.VideoView;

import jp.maio.sdk.android.AdFullscreenActivity;

import ad.util.CoroutineUtils;

public class VideoPlayer implements VideoController {


    public final AdFullscreenActivity activity;
    public final VideoSurface videoView;
    public final ProgressListener progressListener;
    public final Ticker controller;
    public final AdInfo adInfo;
    /**
     * Set by the first onProgress so the view event is logged once per player.
     */
    public boolean progressReported = false;
    /**
     * Set inside the first UI-thread run of play, so only one start event is logged even after
     * resume.
     */
    public boolean started = false;

    public VideoPlayer(AdFullscreenActivity activity, VideoSurface videoView,
                       ProgressListener progressListener, Ticker controller, AdInfo adInfo) {
        this.activity = activity;
        this.videoView = videoView;
        this.progressListener = progressListener;
        this.controller = controller;
        this.adInfo = adInfo;
    }

    @Override
    public void pause0() {
        // The video view is a View, so pausing is posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((AdVideoView) videoView).pause();
            }
        });
    }

    @Override
    public void play() {
        // If posting fails, the error is reported, logged as a VIDEO error for the zone and the
        // activity is finished.
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((AdVideoView) videoView).start();
                    ((ProgressTimer) controller).start();
                    if (!started) {
                        started = true;
                        AdEventLogger.logStart(adInfo.zoneKey);
                    }
                }
            });
        } catch (Exception e) {
            CoroutineUtils.report(e);
            AdEventLogger.logError(ErrorType.VIDEO, adInfo.zoneKey);
            activity.finish();
        }
    }

    @Override
    public void onProgress(Boolean skipped) {
        // Milliseconds become seconds by integer division: 12700 ms gives 12 and a 30500 ms
        // duration gives 30. A skipped view logs the seconds reached, a completed one the full
        // duration.
        int second = ((VideoView) videoView).getCurrentPosition() / 1000;
        int duration = ((VideoView) videoView).getDuration() / 1000;
        ((EndCardView) progressListener).show(second, skipped, duration, ((AdVideoView) videoView).endCardMode);

        if (!progressReported) {
            progressReported = true;
            AdEventLogger.logView(skipped ? second : duration, skipped, duration, adInfo.zoneKey);
        }

        ((ProgressTimer) controller).stop();
    }

    /**
     * Stops the timer before the listener hears of the close with the given ad id, then finishes
     * the activity.
     */
    @Override
    public void onClose(String googleADId) {
        ((ProgressTimer) controller).stop();
        activity.listener.onClosedAd(googleADId);
        activity.finish();
    }

    @Override
    public void onError(ErrorType errorType) {
        AdEventLogger.logError(errorType, adInfo.zoneKey);
    }

    /**
     * Resuming is play again; the started flag keeps the start event from repeating.
     */
    @Override
    public void resume() {
        play();
    }

    /**
     * Blocks until the video view's preparedLatch is released so the duration is known. An
     * interruption ends the wait early. The raw getDuration value is returned in milliseconds,
     * unlike onProgress.
     */
    @Override
    public int getDuration2() {
        try {
            ((AdVideoView)videoView).preparedLatch.await();
        } catch (InterruptedException e) {
            // pass
        }
        return ((VideoView) videoView).getDuration();
    }

    /**
     * Seeks to 0 percent; any failure reports a VIDEO failure for the zone to the view's listener
     * and finishes the activity.
     */
    @Override
    public void restart() {
        AdVideoView view = (AdVideoView) videoView;
        if (view == null) {
            throw null;
        }
        try {
            view.seekToPercent(0);
        } catch (Exception e) {
            view.listener.onFailed(ErrorType.VIDEO, view.adInfo.zoneKey);
            view.activity.finish();
        }
    }

    /**
     * Works like restart but seeks to 100 percent.
     */
    @Override
    public void skipToEnd() {
        AdVideoView view = (AdVideoView) videoView;
        if (view == null) {
            throw null;
        }
        try {
            view.seekToPercent(100);
        } catch (Exception e) {
            view.listener.onFailed(ErrorType.VIDEO, view.adInfo.zoneKey);
            view.activity.finish();
        }
    }

    /**
     * Opens the URL as a new task from the base context, then logs a click for the zone.
     */
    @Override
    public void openUrl(String url) {
        CoroutineUtils.openUri(
                activity.getBaseContext(),
                Uri.parse(url),
                Intent.FLAG_ACTIVITY_NEW_TASK);
        AdEventLogger.logClick(adInfo.zoneKey);
    }
}
