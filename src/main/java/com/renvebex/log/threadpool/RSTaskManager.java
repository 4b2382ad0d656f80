/*
 * Holds pending log tasks in one unbounded queue shared through a lazily created singleton;
 * producers call addTask and RSThreadPool takes them.
 */
package com.renvebex.log.threadpool;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * @Description : 日志任务队列，RSThreadPool 从这里取任务执行
 */
public class RSTaskManager {
    private static RSTaskManager instance;
    private final LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();

    public static synchronized RSTaskManager getInstance() {
        if (instance == null) {
            instance = new RSTaskManager();
        }
        return instance;
    }

    public void addTask(Runnable task) {
        // The queue has no capacity limit, so offer always succeeds; a null task throws
        // NullPointerException.
        taskQueue.offer(task);
    }

    /**
     * 取出下一个任务，队列为空时等待
     */
    public Runnable getTask() throws InterruptedException {
        return taskQueue.take();
    }
}
