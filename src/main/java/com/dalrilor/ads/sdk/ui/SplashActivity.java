/*
 * Launch screen that loads a splash ad into a full-screen container and then opens MainActivity. A
 * load failure opens MainActivity at once; a loaded ad is shown, and its close goes through
 * jumpToMainIfReady. canJumpImmediately is a handshake between the ad callbacks and the activity
 * lifecycle: onPause clears it and onResume sets it, so a close that arrives while the activity is
 * in the background only marks it, and the next onResume opens MainActivity. The click-eye
 * listener copies the support flag into a static field of MainActivity.
 */
package com.dalrilor.ads.sdk.ui;

import adconfig.AdSlotIds;
import adconfig.DisplayUtils;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dalrilor.ads.sdk.R;
import com.dalrilor.fusion.AdListener;
import com.dalrilor.fusion.SplashAd;
import com.gyf.immersionbar.ImmersionBar;

public class SplashActivity extends Activity {
    // 定义开屏广告对象
    private SplashAd splashAd;

    // 广告加载超时时间（毫秒）
    private int timeout = 5000;
    // 是否可以立即跳转到主界面
    public boolean canJumpImmediately = false;
    // 广告展示的容器
    private FrameLayout adContainer;
    private View placeholderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status bar settings are applied before the content view is set.
        setupImmersiveBar();

        setContentView(R.layout.activity_splash);

        // 初始化广告容器
        adContainer = findViewById(R.id.adsFl);
        // 执行开屏广告加载与展示逻辑
        loadSplashAd();
    }

    public void setupImmersiveBar() {
        ImmersionBar statusBarConfig = ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar();

        // isImmersiveEnabled returns false here, so the dark font applies only if a subclass
        // overrides it.
        if (isImmersiveEnabled()) {
            statusBarConfig.statusBarDarkFont(true, 0.2f);
        }
        statusBarConfig.init();
    }

    public boolean isImmersiveEnabled() {
        return false;
    }

    // 屏蔽返回键和 Home 键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back and home key events that reach this activity, so they do
        // not leave the splash screen.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 加载开屏广告
     *
     */
    private void loadSplashAd() {

        //构建开屏广告页面加载参数
        splashAd = new SplashAd(this, null, AdSlotIds.splashAdSlotId, new AdListener() {

            //广告加载失败回调方法
            @Override
            public void onAdFailedToLoad(final int error) {
                // 调试信息只被拼接，不会输出
                new StringBuilder().append("onAdFailedToLoad:").append(error);

                // 跳转到应用的主界面
                jumpToMain();
            }

            @Override
            public void onAdLoaded() {
                // isSplashShowable returns true, so a loaded ad is always shown and the
                // reportNotShow branch is not taken.
                if (splashAd != null) {
                    if (isSplashShowable()) {
                        // 展示开屏广告
                        splashAd.show(adContainer);
                    } else {

                        splashAd.reportNotShow();
                    }
                }
            }

            //  广告关闭回调方法
            @Override
            public void onAdClosed() {
                jumpToMainIfReady();
            }

            @Override
            public void onAdTick(long millisUntilFinished) {
            }

            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdClicked() {
            }
        }, timeout);


        // 传入宽度为屏幕宽度，高度为屏幕高度减去100
        splashAd.loadAd((int) DisplayUtils.getScreenWidth(this), (int) (DisplayUtils.getScreenHeight(this) - 100));

        // 默认不支持开屏点睛，由回调更新
        MainActivity.isSplashClickEyeSupported = false;
        // The listener writes a static field of MainActivity, which keeps its value after this
        // activity finishes.
        splashAd.setSplashClickEyeListener(new SplashAd.SplashClickEyeListener() {
            @Override
            public void isSupportSplashClickEye(boolean isSupport) {
                new StringBuilder().append("isSupportSplashClickEye isSupport == ").append(isSupport);
                MainActivity.isSplashClickEyeSupported = isSupport;
            }

            @Override
            public void onSplashClickEyeAnimationFinish() {

            }
        });

    }

    /**
     * 是否可以展示开屏广告
     */
    private boolean isSplashShowable() {
        return true;
    }

    private void jumpToMain() {
        Intent intent = new Intent(SplashActivity.this,
                MainActivity.class);
        startActivity(intent);
        this.finish();
    }


    private void jumpToMainIfReady() {
        new StringBuilder().append("jumpWhenCanClick canJumpImmediately== ").append(canJumpImmediately);
        // After a normal launch onResume has set the flag, so a close opens MainActivity at once;
        // if the user tapped through, onPause cleared it, the close only sets it, and the return
        // to this screen opens MainActivity from onResume.
        if (canJumpImmediately) {
            Intent intent = new Intent(SplashActivity.this,
                    MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            canJumpImmediately = true;
        }

    }

    @Override
    protected void onDestroy() {
        if (splashAd != null) {
            // Cancels the splash ad when the activity ends, including after either jump calls
            // finish.
            splashAd.cancel(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        new StringBuilder().append("onResume canJumpImmediately== ").append(canJumpImmediately);
        // A close that arrived while paused left the flag true, so this opens MainActivity;
        // otherwise the flag is only set.
        if (canJumpImmediately) {
            jumpToMainIfReady();
        }
        canJumpImmediately = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        new StringBuilder().append("onPause canJumpImmediately== ").append(canJumpImmediately);
        canJumpImmediately = false;

    }

}
