/*
 * A thread that gives itself an Android thread priority when it starts, then runs its Runnable.
 */
package font;

import android.os.Process;

public final class PriorityThread extends Thread {
    public final int priority;

    public PriorityThread(Runnable runnable, String name, int priority) {
        super(runnable, name);
        this.priority = priority;
    }

    public final void run() {
        // This is set inside run so that it applies to the new thread rather than to the thread
        // that created it.
        Process.setThreadPriority(this.priority);
        super.run();
    }
}
