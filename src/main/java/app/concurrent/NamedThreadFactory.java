/*
 * Creates non-daemon threads for a thread pool, naming each one by its factory and its place in
 * sequence and giving it the factory's priority.
 */
package app.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public
class NamedThreadFactory implements ThreadFactory {

    public static final AtomicInteger poolId = new AtomicInteger(1);
    public final AtomicInteger threadCounter = new AtomicInteger(1);

    public String namePrefix;
    public int priority;

    public NamedThreadFactory() {
        this(Thread.NORM_PRIORITY);
    }

    public NamedThreadFactory(int priority) {
        // poolId is static, so each factory gets its own prefix: the first factory uses
        // "sec-1-thread-" and names its threads "sec-1-thread-1", "sec-1-thread-2" and so on.
        namePrefix = "sec-" + poolId.getAndIncrement() + "-thread-";
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, namePrefix + threadCounter.getAndIncrement());
        // A new thread inherits daemon status from the thread that creates it, so the flag is
        // cleared here to keep pool threads from being daemons.
        if (t.isDaemon())
            t.setDaemon(false);
        // Both branches end by applying the configured priority.
        if (priority != Thread.NORM_PRIORITY) {
            t.setPriority(priority);
        } else {
            t.setPriority(Thread.NORM_PRIORITY);
        }
        return t;
    }
}
