/*
 * Demo screen that loads a banner ad into a FrameLayout each time a button is pressed. Each load
 * destroys any earlier BannerAd and builds a new one. Its listener toasts the load result and
 * clears the container when the ad closes. The banner requested is as wide as the screen in dp,
 * with a 6.4:1 width-to-height ratio, and onDestroy releases the last ad held.
 */
package com.dalrilor.ads.sdk.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dalrilor.ads.sdk.R;
import com.dalrilor.fusion.BannerAd;
import com.dalrilor.fusion.BannerAdListener;

import adconfig.AdSlotIds;

/**
 * 创建Banner广告
 */
public class BannerAdActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = BannerAdActivity.class.getSimpleName();
    /**
     * The one live banner: it is replaced on every load and released in onDestroy.
     */
    private BannerAd bannerAd;
    private Button loadButton;
    private FrameLayout adContainer;

    /**
     * Screen width in dp with 0.5 added but not truncated: 1080 px at density 3.0 gives 360.5.
     */
    public static float screenWidthDp(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // A zero or negative density is treated as 1, so the division below never uses it.
        if (density <= 0.0F) {
            density = 1.0F;
        }

        return (float) context.getResources().getDisplayMetrics().widthPixels / density + 0.5F;
    }

    /**
     * Width comes from screenWidthDp, and height is that width divided by 6.4, then rounded: 360.5
     * / 6.4 = 56.3, so a 360.5 by 56 dp banner is requested into adContainer. Destroying the
     * previous ad first keeps only one BannerAd alive at a time.
     */
    private void loadBannerAd() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }

        // 创建BannerAd
        bannerAd = new BannerAd(this, AdSlotIds.bannerAdSlotId, new BannerAdListener() {

            /**
             * 广告关闭时会回调到该方法
             */
            @Override
            public void onAdClosed() {
                new StringBuilder().append(TAG).append(" Banner ad onAdClosed");
                // 如果从此关闭策略，广告被业务的某个动作关闭了，这里需要把广告的父view占位处理下
                if (adContainer != null && adContainer.getChildCount() > 0) {
                    adContainer.removeAllViews();
                }
            }

            /**
             * 广告加载失败会回调到此方法
             */
            @Override
            public void onAdFailed(int i) {
                new StringBuilder().append(TAG).append(" Banner ad onAdFailed ").append(i);
                // The failure toast shows the error code after the failure text.
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load_ad_fail) + "，错误码 = "+i, Toast.LENGTH_LONG).show();
            }

            /**
             * 广告加载成功时回调到此方法
             */
            @Override
            public void onAdLoaded() {
                new StringBuilder().append(TAG).append(" Banner ad onAdLoaded");

                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load_ad_success), Toast.LENGTH_LONG).show();
            }

            /**
             * 广告点击回调
             */
            @Override
            public void onAdClick() {
                new StringBuilder().append(TAG).append(" Banner ad onAdClick");
            }

            /**
             * 广告展示回调
             */
            @Override
            public void onAdShown() {
                new StringBuilder().append(TAG).append(" Banner ad onAdShown");
            }

        }, 5000L);

        // 获取横幅广告宽度（单位dp）
        float mWidth = screenWidthDp(getApplicationContext());
        // 获取横幅广告高度（单位dp）
        int mHeight = Math.round(mWidth / (51.2F / 8F));
        // 调用加载广告接口
        bannerAd.loadAd(mWidth, mHeight, adContainer);
    }

    @Override
    public void onClick(View v) {
        // The id check means only the load button starts a load through this listener.
        if (v.getId() == R.id.banner_load) {
            loadBannerAd();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_ad);
        loadButton = findViewById(R.id.banner_load);
        loadButton.setOnClickListener(this);
        // The container must be bound before the first click, since loadBannerAd hands it to
        // loadAd.
        adContainer = findViewById(R.id.ad_container);
    }

    @Override
    protected void onDestroy() {
        // 在页面销毁的时候一定要调用destroy释放广告占用的资源
        if (bannerAd != null) {
            // Only the latest ad needs releasing, because each load already destroyed the one
            // before it.
            bannerAd.destroy();
        }
        super.onDestroy();
    }
}
