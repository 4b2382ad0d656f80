/*
 * When run, initialises the shared AiClkAdManager instance with the context given at construction,
 * on whichever thread calls run.
 */
package ads;

import android.content.Context;

import com.hailiang.advlib.api.AiClkAdManager;

import log.Logger;

/**
 * 初始化趣盟（qm）SDK任务
 */
public class QmInitTask implements Runnable {
    public final Context context;

    public QmInitTask(HailiangAdHolder holder, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        AiClkAdManager.getInstance().init(context);
        // 打印版本号
        Logger.info("init-qm", "version-" + AiClkAdManager.getSdkVersion());
    }
}
