/*
 * Lazily builds one shared thread pool whose queue orders PriorityTask instances by their
 * compareTo, with threads from NamedThreadFactory. Callers reach it through getInstance and submit
 * with execute. shutdown stops running work and clears the singleton, so the next getInstance
 * builds a new pool.
 */
package app.concurrent;

import java.io.File;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import config.AppFlags;
import logging.Logger;

public
class ThreadPoolManager {

    public static int maximumPoolSize = Integer.MAX_VALUE;
    public static long keepAliveSeconds =  2 * 60;

    public ThreadPoolExecutor executor;

    public static ThreadPoolManager instance;

    public ThreadPoolManager() {
        // Half the CPU count plus two, capped at 5: 8 CPUs give 6, which is capped to 5, and 2
        // CPUs give 3.
        int corePoolSize = getCpuCount() / 2 + 2;
        corePoolSize = corePoolSize > 5 ? 5 : corePoolSize;
        // The priority queue is unbounded, so once all core threads are busy tasks wait in the
        // queue and the pool does not grow toward maximumPoolSize.
        executor = new ThreadPoolExecutor(
                corePoolSize,
                maximumPoolSize,
                keepAliveSeconds,
                TimeUnit.SECONDS,
                new PriorityBlockingQueue());
        executor.setThreadFactory(new NamedThreadFactory());
    }

    public static ThreadPoolManager getInstance() {
        synchronized (ThreadPoolManager.class) {
            if (instance == null)
                instance = new ThreadPoolManager();
            return instance;
        }
    }

    public void execute(PriorityTask task) {
        try {
            // While AppFlags.dropTasks is set, tasks are dropped without running.
            if (AppFlags.dropTasks) return;
            executor.execute(task);
        } catch (Throwable t) {
            Logger.logError(t);
        }
    }

    public void shutdown() {
        try {
            executor.shutdownNow();
            synchronized (ThreadPoolManager.class) { instance = null; }
        } catch (Throwable t) {
            Logger.logError(t);
        }
    }

    public int getCpuCount() {
        // Counts the entries under /sys/devices/system/cpu that CpuFileFilter accepts; if
        // listFiles returns null or anything throws, the method returns 2.
        try {
            return new File("/sys/devices/system/cpu/").listFiles(new CpuFileFilter(this)).length;
        } catch (Throwable t) {
        }
        return 2;
    }

}
