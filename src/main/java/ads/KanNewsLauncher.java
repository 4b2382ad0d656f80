/*
 * Opens the news activity through the SDK singleton. It passes the ad, comment and share switches
 * as they are at call time and wraps the caller's callback in a KanNewsListener.
 */
package ads;

import android.content.Context;

import com.hztz.kankanzhuan.manager.sdk.KanNewsSDK;

import ad.callback.KanNewsCallback;

public class KanNewsLauncher {
    public boolean enableAd;
    public boolean enableComment;
    public boolean enableShare;

    public void launch(Context context, String appId, String positionId, String newsTitle, final KanNewsCallback callback) {
        KanNewsSDK.getInstance().startKanNewActivityWithListener(context, appId, positionId, newsTitle, enableAd,
                enableComment, enableShare, new KanNewsListener(KanNewsLauncher.this, callback));
    }
}
