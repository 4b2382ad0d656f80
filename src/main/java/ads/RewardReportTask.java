/*
 * Runnable started from RewardVideoListener.onAdShow when rewardOnShow is set. It waits about one
 * second, then sends the reward report with a digest over scene, sessionId, timestamp and
 * extraInfo.
 */
package ads;

import core.AdReporter;
import util.StringUtil;

public class RewardReportTask implements Runnable {

    public final RewardVideoListener listener;

    public RewardReportTask(RewardVideoListener pRewardVideoListener) {
        listener = pRewardVideoListener;
    }

    @Override
    public void run() {
        try {
            // An interrupt only cuts the wait short; the report is still sent.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        // Seconds since the epoch, the same unit onRewardArrived uses.
        long timestamp = System.currentTimeMillis() / 1000;
        //上报-安全校验参数：scene+sessionId+timestamp+extraInfo 的摘要
        String verifyParam = StringUtil.digest(new StringBuilder()
                .append(listener.scene)
                .append(listener.sessionId)
                .append(timestamp)
                .append(listener.manager.extraInfo));
        AdReporter reporter = new AdReporter();
        reporter.reportReward(listener.context, timestamp, listener.scene, listener.manager.extraInfo,
                listener.manager.slotId, listener.sessionId, verifyParam);
    }
}
