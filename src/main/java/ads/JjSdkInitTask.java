package ads;

import android.content.Context;

import com.jajepay.views.JjSdk;

import log.Logger;

/**
 * 初始化JJ SDK任务
 *
 */
public class JjSdkInitTask implements Runnable {
    public final Context context;
    public final String appId;

    /**
     * 构造函数
     *
     * @param holder  SDK实例数据持有者
     * @param context Android上下文
     * @param appId   应用ID
     */
    public JjSdkInitTask(JajepayAdHolder holder, Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /**
     * Initialises with the stored context and app ID. The version is logged only after init
     * returns.
     */
    @Override
    public void run() {
        JjSdk.init(context, appId);
        // 打印版本号
        Logger.info("init-jj", "version-" + JjSdk.getJjSdkVer());
    }
}
