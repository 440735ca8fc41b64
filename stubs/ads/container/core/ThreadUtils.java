package ads.container.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the outside ad-container SDK (not in the tree): runs tasks on the main thread or a background thread. */
public class ThreadUtils {
    public enum ExecutionStyle { RUN_ASAP, SCHEDULE }

    public enum ExecutionThread { MAIN_THREAD, BACKGROUND_THREAD }

    /** Runs a task on the thread asked for. */
    public abstract static class ThreadRunner {
        public abstract void execute(Runnable task, ExecutionStyle style, ExecutionThread thread);
    }

    /** Background work on one thread, main-thread work on the main looper. */
    public static class DefaultThreadRunner extends ThreadRunner {
        private final ExecutorService background = Executors.newSingleThreadExecutor();
        private final Handler main = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable task, ExecutionStyle style, ExecutionThread thread) {
            if (thread == ExecutionThread.BACKGROUND_THREAD) background.execute(task);
            else main.post(task);
        }
    }

    /** The runners' lifecycle. */
    public static class ThreadLifecycle {
    }
}
