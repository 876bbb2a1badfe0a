/*
 * Creates PriorityThread instances with the configured name and priority; set both fields before
 * the factory is used.
 */
package font;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public String name;
    public int priority;

    public final Thread newThread(Runnable runnable) {
        return new PriorityThread(runnable, this.name, this.priority);
    }
}
