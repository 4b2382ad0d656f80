/*
 * Initialises TTAdSdk on whichever thread runs this task, using the config the manager builds for
 * the given app id. It then starts the SDK and logs the SDK version under a tag built from the
 * manager's platform name.
 */
package ads;

import android.content.Context;

import log.Logger;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TtSdkInitTask
implements Runnable {
   public final AdSdkManager adHolder;
   public final Context context;
   public final String appId;

   public TtSdkInitTask(AdSdkManager holder, Context context, String appId) {
      this.adHolder = holder;
      this.context = context;
      this.appId = appId;
   }

   @Override
   public void run() {
      TTAdSdk.init(context, adHolder.createAdConfig(appId));
      // The start callback ignores both outcomes, and the version is logged right after start is
      // called without waiting for either.
      TTAdSdk.start(new TTAdSdk.Callback(){

         @Override
         public void fail(int n, String string) {
         }

         @Override
         public void success() {
         }
      });
      Logger.info("init-" + adHolder.platform, "version-" + TTAdSdk.getAdManager().getSDKVersion());
   }
}
