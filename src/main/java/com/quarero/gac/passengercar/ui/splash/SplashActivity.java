/*
 * Launcher screen that decides where the app goes next and may show a splash ad on the way.
 * onCreate resets cached vehicle-model ids and reads the first-enter flag. It finishes at once
 * when this is not the task root or was brought to front. Otherwise it schedules checkAndStart one
 * second later. checkAndStart checks the app signature, then sends first-run or non-consenting
 * users to the guide, and otherwise runs the ad sources in the stored order. Both paths end in
 * jumpToMain. canJumpImmediately is shared by the Dalrilor pause callback, onPause and onResume,
 * so a jump triggered while the screen is in the background waits for the next onResume.
 */
package com.quarero.gac.passengercar.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.ui.main.MainPresenter;
import com.quarero.gac.passengercar.utils.ActivityUtils;
import com.quarero.gac.passengercar.utils.AppSignatureUtils;
import com.quarero.gac.passengercar.utils.MobjeStorage;
import com.quarero.gac.passengercar.utils.GuideSharePreferenceUtils;

import ad.fullscreen.SplashSession;

import ad.callback.SplashAdCallback;

import playback.PlayerControl;

import app.prefs.PrefStore;

import dalvenix.zensator.cc.core.utils.AppInfoUtil;

public class SplashActivity extends TLDBaseActivity<SplashContract.SplashPresenter> implements SplashContract.SplashView {

    /**
     * Reports that one ad step has ended. The splash-ad error path passes 1 and the Dalrilor start
     * callback passes 2. No caller shown reads the code.
     */
    interface AdCallback {
        void onAdFinished(int errorCode);
    }

    private FrameLayout adContainer;
    private TextView adSetText;
    private TextView adActiveText;
    private boolean adClosed, adClicked;
    private SplashSession adLoader;
    private Activity activity;
    /**
     * Posts the delayed checkAndStart; onDestroy clears it so the check cannot run after the
     * activity is gone.
     */
    private final Handler startHandler = new Handler();

    /**
     * Timeout in milliseconds passed to the Dalrilor ad call.
     */
    private int splashTimeout = 5000;
    /**
     * Set by onResume and cleared by onPause. jumpWhenCanClick jumps only when it is already true,
     * and otherwise sets it so the next onResume performs the jump.
     */
    public boolean canJumpImmediately = false;

    /**
     * Waits 200 ms on a worker thread, then reads the container's size on the UI thread. Before
     * layout, getWidth and getHeight return 0.
     */
    private void loadAdWithDelay(final AdCallback callback) {
        adActiveText.setText("实际加载广告：领页");
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(200);
                            runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            loadSplashAd(adContainer.getWidth(), adContainer.getHeight(), callback);
                                        }
                                    });
                        } catch (InterruptedException e) {
                            // If the wait is interrupted, the ad is never requested and callback
                            // is never called.
                            e.printStackTrace();
                        }
                    }
                })
                .start();
    }

    private void jumpToMain() {
        ActivityUtils.startActivitySafely(mContext, null);
        finish();
    }
    private void loadDalrilorAd(final AdCallback callback) {

        adActiveText.setText("实际加载广告：倍孜");
        // Maps the SDK callbacks as follows: start ends this step with code 2, pause goes through
        // jumpWhenCanClick, and stop jumps to main. isActive always reports true.
        com.dalrilor.ads.sdk.helper.SplashAdManager.getInstance().loadSplashAd(this, splashTimeout, adContainer, new PlayerControl() {
            @Override
            public void start() {
                callback.onAdFinished(2);
            }

            @Override
            public void pause() {
                jumpWhenCanClick();
            }

            @Override
            public void stop() {
                jumpToMain();
            }

            @Override
            public boolean isActive() {
                return true;
            }
        });
    }
    /**
     * Two-step jump. If the screen is already resumed it jumps now; otherwise it arms the flag and
     * onResume jumps. For example, after onPause clears the flag, this call sets it, and the next
     * onResume sees true and jumps.
     */
    private void jumpWhenCanClick() {
        LogUtils.d("BeiZisDemo", "jumpWhenCanClick canJumpImmediately== " + canJumpImmediately);
        if (canJumpImmediately) {
            ActivityUtils.startActivitySafely(mContext, null);
            finish();
        } else {
            canJumpImmediately = true;
        }
    }
    /**
     * Runs one second after onCreate. A failed signature check shows a message and finishes before
     * any navigation.
     */
    private void checkAndStart(boolean isFirstEnter) {
        // 安全校验
        boolean isVerifySignature = AppSignatureUtils.verifySignature(this);
        if (!isVerifySignature) {
            showMessage("示例用车安装包异常，请前往应用市场重新下载！");
            finish();
            return;
        }

        if (isFirstEnter) {
            // On first run the guide is started but this activity is not finished, unlike the
            // no-consent branch below.
            startActivity(GuideActivity.class);
        } else {
            //用户未同意隐私政策
            if (!PrefStore.isAgreement(this)) {
                startActivity(GuideActivity.class);
                finish();
            } else {
                // The stored ad setting defaults to 1. 1 loads Dalrilor first, and 2 loads the splash
                // ad first. Any other value loads neither and does not leave this screen.
                Integer data = (Integer) MobjeStorage.getData(AppControl.getApplicationInstance(), "ad_settings", 1);
                adSetText.setText(1 == data ? "后台配置广告：倍孜" : "后台配置广告：领页");
                new StringBuilder().append("本地存储配置：").append(data).append("");
                    if (1 == data) {
                        // Whatever Dalrilor reports through start leads to the splash ad, then to the
                        // main screen. The error code is ignored.
                        loadDalrilorAd(resultCode -> loadFallbackSplash(resultCode));

                    } else if (2 == data) {
                        // Order 2: splash ad first, and on its error, Dalrilor as the fallback.
                        loadAdWithDelay(resultCode -> loadFallbackDalrilor(resultCode));
                    }
            }
        }
    }
    /**
     * errorCode is ignored. The callback only fires on a splash-ad error, and a successful ad
     * reaches main through onClose instead.
     */
    private void loadFallbackSplash(int errorCode)
    {
        loadAdWithDelay(new AdCallback() {
            @Override
            public void onAdFinished(int errorCode)
            {
               jumpToMain();
            }
        });
    }
    private  void loadSplashAd(int width, int height, final AdCallback callback) {
        // Start time for the elapsed-time values built in onError and onLoad.
        final long requestStart = System.currentTimeMillis();
        // Created on first use and reused by later calls.
        if (adLoader == null)
        {
            adLoader = new SplashSession();
        }
        adLoader.loadAd(this,"YOUR_SPLASH_AD_SLOT_ID", width, height, new SplashAdCallback() {
            @Override
            public void onError(String code, String message)
            {
                long timeCost = System.currentTimeMillis() - requestStart;
                new StringBuilder().append("开屏回调onError,time:").append(timeCost).append(message);
                callback.onAdFinished(1);
            }

            @Override
            public void onLoad()
            {
                long timeCost = System.currentTimeMillis() - requestStart;
                new StringBuilder().append("开屏回调onLoad,time:").append(timeCost);
                // Shows the ad in adContainer using the activity saved in onCreate.
                adLoader.showAd(activity, adContainer);
            }

            @Override
            public void onClick()
            {
                adClicked = true;
            }

            @Override
            public void onClose()
            {
                // The close callback leads to the main screen.
                if (!adClosed)
                {
                    jumpToMain();
                }
            }

            @Override
            public void onShow() {}
        });
    }
    /**
     * Fallback for a failed splash ad. Dalrilor runs with a callback that jumps to main.
     */
    private void loadFallbackDalrilor(int errorCode)
    {
        loadDalrilorAd(new AdCallback() {
            @Override
            public void onAdFinished(int errorCode)
            {
                jumpToMain();
            }
        });

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_splash);

        adSetText = (TextView) findViewById(R.id.tv_ad_set);
        adActiveText = (TextView) findViewById(R.id.tv_ad_active);
        adContainer = (FrameLayout) findViewById(R.id.fl_ads);
        //调用隐私政策
        if (PrefStore.isAgreement(this)) {
            new MainPresenter().checkPrivacyAgreement(this);
        }

        //清除车型缓存
        MobjeStorage.removeUserData(mContext, "KEY_USER_VEHICLE_MODEL_ID");
        MobjeStorage.removeUserData(mContext, "KEY_USER_VEHICLE_MODEL_ID2");
        // Picks the key "isFirstEnter" when getInstallInfo returns null and "isFirstEnterv2.6.5"
        // otherwise. GuideActivity writes the second key. The default true means a missing value
        // counts as first run.
        boolean isFirstEnter = (boolean) GuideSharePreferenceUtils.get(this, AppInfoUtil.getInstallInfo(this) == null ? "isFirstEnter" : "isFirstEnterv2.6.5", true);
        // Finishes at once when other activities are already below this one in the task.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // 被带到前台时直接关闭
        Intent intent = getIntent();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // The one-second delay keeps the splash layout visible before checkAndStart navigates.
        startHandler.postDelayed(() ->
                checkAndStart(isFirstEnter), 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d("BeiZisDemo", "onPause canJumpImmediately== " + canJumpImmediately);
        // Cleared while paused, so jumpWhenCanClick only arms the flag instead of leaving.
        canJumpImmediately = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("BeiZisDemo", "onResume canJumpImmediately== " + canJumpImmediately);
        // A flag armed while in the background makes this resume jump to main. It is then set true
        // so a later jumpWhenCanClick jumps at once.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }

    @Override
    protected void onDestroy() {
        // Removes the pending checkAndStart so a destroyed activity does not navigate.
        startHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    @Override
    public void initPresenter() {
        mPresenter = new SplashPresenterImpl(this, mContext);
    }

    @Override
    protected String getTitleText() {
        return "启动页";
    }

    @Override
    protected String getPlatformType() {
        return "0";
    }
}
