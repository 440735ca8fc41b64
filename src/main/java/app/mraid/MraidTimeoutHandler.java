/*
 * Runs the two preload timers of an MRAID ad as delayed messages on one Handler: code 1 for page
 * ready and code 2 for hold. The ad sets listenerRef to itself when it is built. When a message
 * arrives, handleMessage looks up that listener and calls the matching timeout. Starting either
 * timer first removes any pending message of its own kind, so each kind has at most one timeout
 * queued. The timer methods and handleMessage check through threadAssert that they run on the main
 * thread.
 */
package app.mraid;

import android.os.Handler;
import android.os.Message;

import com.hyprmx.android.sdk.assert_.ThreadAssert;
import com.hyprmx.android.sdk.utility.HyprMXLog;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

/**
 * A [Handler] that calls the [MraidTimeoutListener] when the page ready timer or the
 * ad hold timer has run out.
 */
public final class MraidTimeoutHandler extends Handler {
    public long holdDuration;
    public long holdStartTime;

    public final int holdMessage;

    /**
     * The [MraidTimeoutListener] to associate with the handler.
     */
    public WeakReference<MraidTimeoutListener> listenerRef;
    public final int pageReadyMessage;
    public final ThreadAssert threadAssert;

    /**
     * An interface for the calling class to implement to receive the timeouts of this handler
     * in the form of [onPageReadyTimeout] and [onHoldTimeout].
     */
    public interface MraidTimeoutListener {
        void onHoldTimeout();
        void onPageReadyTimeout();
    }

    /**
     * The implicit Handler() super call binds to the Looper of the constructing thread and fails
     * when that thread has none.
     */
    public MraidTimeoutHandler(ThreadAssert threadAssert) {
        if (threadAssert != null) {
            this.threadAssert = threadAssert;
            this.pageReadyMessage = 1;
            this.holdMessage = 2;
            return;
        }
        Intrinsics.checkNotNullParameter(threadAssert, "assert");
        throw null;
    }

    public final void startHoldTimer(int holdTimeout) {
        this.threadAssert.runningOnMainThread();
        StringBuilder sb = new StringBuilder();
        sb.append("startHoldTimerForPreloadedMraid: ");
        sb.append(holdTimeout);
        HyprMXLog.d(sb.toString());
        this.threadAssert.runningOnMainThread();
        HyprMXLog.d("finishHoldTimeoutForPreloadedMraid");
        // Cancelling first makes a restart replace the old deadline. Example: calling
        // startHoldTimer(30000) twice leaves a single hold message, due 30000 ms after the second
        // call.
        removeMessages(this.holdMessage);
        long sElapsedRealtime = (long) holdTimeout;

        sendEmptyMessageDelayed(this.holdMessage, sElapsedRealtime);
        // holdDuration is the same holdTimeout in milliseconds. holdStartTime is wall clock time,
        // not elapsed realtime.
        this.holdDuration = sElapsedRealtime;
        this.holdStartTime = System.currentTimeMillis();
    }

    public void handleMessage(Message msg) {
        if (msg != null) {
            this.threadAssert.runningOnMainThread();

            StringBuilder sb = new StringBuilder();
            sb.append("handleMessage ");
            sb.append(msg.what);
            HyprMXLog.d(sb.toString());

            int what = msg.what;
            // A null listenerRef throws here, so the ad must set it before any timer fires. If the
            // listener has already been collected, the timeout does nothing. Any other message
            // code is only logged.
            if (what == this.pageReadyMessage) {
                HyprMXLog.d("MRAID load timeout");
                WeakReference<MraidTimeoutListener> weakReference = this.listenerRef;
                if (weakReference == null) {
                    Intrinsics.throwJavaNpe();
                    throw null;
                }
                MraidTimeoutListener mraidTimeoutListener = weakReference.get();
                if (mraidTimeoutListener != null) {
                    mraidTimeoutListener.onPageReadyTimeout();
                }
            } else if (what == this.holdMessage) {
                HyprMXLog.d("MRAID hold timeout");
                WeakReference<MraidTimeoutListener> weakReference2 = this.listenerRef;
                if (weakReference2 == null) {
                    Intrinsics.throwJavaNpe();
                    throw null;
                }
                MraidTimeoutListener mraidTimeoutListener2 = weakReference2.get();
                if (mraidTimeoutListener2 != null) {
                    mraidTimeoutListener2.onHoldTimeout();
                }
            }
        } else {
            Intrinsics.checkNotNullParameter(msg, "msg");
            throw null;
        }
    }

    /**
     * Cancels a queued page-ready timeout; calling it with none queued has no effect.
     */
    public final void finishPageReadyTimeout() {
        this.threadAssert.runningOnMainThread();
        HyprMXLog.d("finishPageReadyTimeoutForPreloadedMraid");
        removeMessages(this.pageReadyMessage);
    }

    public final void startPageReadyTimer(int pageReadyTimeout) {
        this.threadAssert.runningOnMainThread();
        StringBuilder sb = new StringBuilder();
        sb.append("startPageReadyTimerForPreloadedMraid: ");
        sb.append(pageReadyTimeout);
        HyprMXLog.d(sb.toString());
        // Clears a queued page-ready message so that a restart keeps only the newest deadline.
        finishPageReadyTimeout();

        // The timeout is in milliseconds, the unit sendEmptyMessageDelayed takes; a zero or
        // negative delay delivers on the next pass of the message loop.
        sendEmptyMessageDelayed(this.pageReadyMessage, (long) pageReadyTimeout);
    }

}
