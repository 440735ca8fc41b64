package ads.container.core;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the outside ad-container SDK (not in the tree): runs tasks on the main thread, now or later. */
public class TaskRunner {
    public enum ExecutionStyle { RUN_ASAP, SCHEDULE }

    public enum ExecutionThread { MAIN_THREAD, BACKGROUND_THREAD }

    /** Options of a runner. */
    public static class Options {
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void schedule(Runnable task) {
        MAIN.post(task);
    }

    public static void submit(Runnable task) {
        MAIN.post(task);
    }

    /** Runs at once when asked to and already on the main thread, otherwise posts. */
    public void execute(Runnable task, ExecutionStyle style, ExecutionThread thread) {
        if (style == ExecutionStyle.RUN_ASAP && Looper.myLooper() == Looper.getMainLooper()) task.run();
        else MAIN.post(task);
    }
}
