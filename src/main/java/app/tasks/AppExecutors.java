/*
 * Builds the shared executors once, when the class loads, and provides a helper that runs work on
 * the main thread. serialScheduler and backupScheduler wrap the same single-thread executor, and
 * poolScheduler wraps poolExecutor.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedTransferQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import f7.b_2;
import f7.e;
import g7.l_2;

/**
 * 应用线程执行者。
 */
public abstract class AppExecutors {

    public static final ExecutorService ioExecutor;
    public static final ThreadPoolExecutor poolExecutor;
    public static final e serialScheduler;
    public static final e backupScheduler;
    public static final e poolScheduler;
    public static final l_2 scheduler;
    public static final Handler mainHandler;
    static {
        final ExecutorService singleService = Executors.newSingleThreadExecutor();
        ioExecutor = Executors.newSingleThreadExecutor();
        Executors.newSingleThreadScheduledExecutor();
        // Threads beyond the core one start only when the queue refuses a task. This unbounded
        // queue never refuses, so queued work waits for the one core thread. Idle extra threads
        // would end after 60 seconds.
        poolExecutor = new ThreadPoolExecutor(1, 4, 60L, TimeUnit.SECONDS, new LinkedTransferQueue<>());
        serialScheduler = new e(1, singleService);
        backupScheduler = new e(1, singleService);
        poolScheduler = new e(1, poolExecutor);
        l_2 defaultScheduler = b_2.a;
        if (defaultScheduler == null) throw new NullPointerException("scheduler == null");
        scheduler = defaultScheduler;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void runOnMainThread(final Runnable runnable) {
        // On the main thread the runnable runs at once, before this method returns. From any other
        // thread it is queued and runs later.
        if (Thread.currentThread() == mainHandler.getLooper().getThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
