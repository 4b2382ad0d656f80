/*
 * Base for runnable tasks that carry an integer priority: run calls the subclass's runTask, and
 * compareTo orders tasks so a PriorityBlockingQueue, as in ThreadPoolManager, takes higher
 * priorities first.
 */
package app.concurrent;

import android.annotation.TargetApi;
import android.os.Build;

import logging.Logger;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public abstract
class PrioritizedTask
    implements PriorityTask {

    public int priority;

    public PrioritizedTask(int priority) {
        this.priority = priority;
    }

    public PrioritizedTask() {
        this(Thread.NORM_PRIORITY);
    }

    /**
     * Returns the other task's priority minus this one's, so with this at 10 and the other at 5
     * the result is -5 and this task sorts first; a null argument is logged and compares as equal.
     */
    public int comparePriority(PrioritizedTask another) {
        try {
            return another.priority - priority;
        } catch (Throwable t) {
            Logger.logError(t);
        }
        return 0;
    }

    public abstract void runTask();

    @Override
    public int compareTo(Object another) {
        return comparePriority((PrioritizedTask) another);
    }

    @Override
    public void run() {
        runTask();
    }

}
