/*
 * Shares a cached thread pool and a main-looper Handler across the ad code.
 */
package ad.web;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdThreads {

    /**
     * A cached pool adds threads on demand, so a task blocking on another task's Future cannot
     * starve that task.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        Executors.newFixedThreadPool(10);
        new Timer();
        new TimerTask() {
            @Override
            public void run() {
            }
        };
    }

}
