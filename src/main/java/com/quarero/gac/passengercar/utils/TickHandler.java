/*
 * Calls TickListener.onTick about once a second on the thread of the given Looper. start posts a
 * message to run at once, and each handled message calls onTick and posts the next one a second
 * later. stop clears the flag and removes queued messages.
 */
package com.quarero.gac.passengercar.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class TickHandler extends Handler {

    private static final int MSG_TICK = 1;
    private static final int INTERVAL_MS = 1000;

    private boolean running = false;

    public interface TickListener {
        void onTick();               // 每秒要执行的任务
    }

    private TickListener listener;

    public TickHandler(Looper looper, TickListener listener) {
        super(looper);
        this.listener = listener;
    }

    public void start() {
        // Call this only while stopped, because each call starts its own message chain and two
        // chains give two ticks a second.
        running = true;
        sendEmptyMessage(MSG_TICK);
    }

    public void stop() {
        running = false;
        removeMessages(MSG_TICK);
    }

    @Override
    public void handleMessage(Message msg) {
        // The running check drops a tick already in delivery when stop ran just before. Each delay
        // counts from the end of onTick, so any time spent there pushes later ticks back.
        if (msg.what == MSG_TICK && running) {
            listener.onTick();               // 通知外部执行任务
            sendEmptyMessageDelayed(MSG_TICK, INTERVAL_MS); // 延迟 1 秒再来
        }
    }

    public boolean isRunning() {
        return running;
    }
}
