/*
 * Removes a native express ad's view from its parent on the UI thread once a dislike reason is
 * chosen, then tells the listener the ad closed and destroys the ad. The view comes from the
 * shared AdSdkManager's expressView, so that field must be set before a selection arrives.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.callback.ExpressAdCallback;

public class CsjDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final AdSdkManager config;
    public final Activity activity;
    public final ExpressAdCallback listener;
    public final TTNativeExpressAd ad;

    public CsjDislikeCallback(AdSdkManager config, Activity activity, ExpressAdCallback listener, TTNativeExpressAd ad) {
        this.config = config;
        this.activity = activity;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void onShow() {

    }

    /**
     * 用户选择不喜欢原因后，移除广告展示
     */
    @Override
    public void onSelected(int position, String value, boolean enforce) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The parent is null when the view was never attached or was already removed, and
                // the check avoids casting null.
                if (config.expressView.getParent() != null) {
                    ((ViewGroup) config.expressView.getParent()).removeView(config.expressView);
                }
                listener.onClose();
                ad.destroy();
            }
        });
    }

    @Override
    public void onCancel() {

    }
}
