/*
 * Runs as a dispatcher loop that blocks on RSTaskManager for each task and hands it to a fixed
 * pool of two threads.
 */
package com.renvebex.log.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @Description : 不断从 RSTaskManager 取出任务交给线程池执行
 */
public class RSThreadPool implements Runnable {
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    @Override
    public void run() {
        RSTaskManager taskManager = RSTaskManager.getInstance();
        while (true) {
            try {
                executor.execute(taskManager.getTask());
            } catch (InterruptedException e) {
                executor.shutdown();
                return;
            }
        }
    }
}
