/*
 * Replays a list of map points at a fixed pace and delivers them to a ReplayListener on the main
 * thread. run posts each point in order to a Handler bound to the main looper and sleeps between
 * posts, so calling run on the main thread would block it. When the list is exhausted, run posts a
 * finish message. stop sets a volatile flag that the loop checks before each point; once it is
 * set, no further points are sent and no finish message is sent. The handler holds the runner only
 * through a WeakReference and ignores messages after the runner is gone.
 */
package com.quarero.gac.passengercar.ui.trip.details.show.tracereplay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.maps.model.LatLng;

import java.lang.ref.WeakReference;
import java.util.List;

public class TraceReplayRunner implements Runnable {
    private List<LatLng> points;  //需要回放的点列表
    private int intervalMs; // 间隔毫秒
    private ReplayHandler handler;
    /**
     * Declared volatile so that a stop() call from another thread is seen by the loop in run.
     */
    private volatile boolean stopped = false;
    private ReplayListener listener;   //回放事件监听器
    /**
     * Message codes shared by run and ReplayHandler: one message carries a point, the other
     * signals the end.
     */
    private final static int MSG_POINT = 1;
    private final static int MSG_FINISH = 2;

    public TraceReplayRunner(List<LatLng> points, int intervalMs, ReplayListener listener) {
        this.points = points;
        this.intervalMs = intervalMs;
        this.listener = listener;
        handler = new ReplayHandler(this);
    }

    @Override
    public void run() {
        if (points != null) {
            for (int i = 0; i < points.size(); i++) {
                if (stopped) {
                    break;
                }
                LatLng point = points.get(i);
                Message message = handler.obtainMessage();
                message.what = MSG_POINT;
                message.obj = point;
                handler.sendMessage(message);
                try {
                    // Sleeps after every point, including the last one. With 3 points and 500 ms,
                    // the points go out at about 0, 500 and 1000 ms and the finish message at
                    // about 1500 ms.
                    Thread.sleep(intervalMs);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // A stop that arrives during the final sleep also suppresses onFinish.
            if(!stopped){
                Message message = handler.obtainMessage();
                message.what = MSG_FINISH;
                handler.sendMessage(message);
            }
        }
    }
    public void stop(){
        this.stopped = true;
    }
    static class ReplayHandler extends  Handler{
        WeakReference<TraceReplayRunner> owner;
        public ReplayHandler(TraceReplayRunner traceReplayRunner) {
            // Bound to the main looper, so handleMessage and the listener callbacks run on the
            // main thread whatever thread run executes on.
            super(Looper.getMainLooper());
            owner = new WeakReference<>(traceReplayRunner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TraceReplayRunner runner = owner.get();
            // Once the runner has been collected, pending messages are dropped.
            if (runner == null) {
                return;
            }
            switch (msg.what) {
                case MSG_FINISH:
                    if(runner.listener != null){
                        runner.listener.onFinish();
                    }
                    break;
                case MSG_POINT:
                    // The cast holds because run sets obj to a LatLng for every MSG_POINT message.
                    LatLng point = (LatLng) msg.obj;
                    if(runner.listener != null){
                        runner.listener.onPoint(point);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public interface ReplayListener {
        void onPoint(LatLng point);
        void onFinish();
    }
}
