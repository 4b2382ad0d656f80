/*
 * Demo screen that loads a full-screen video ad each time a button is pressed and shows it as soon
 * as it is loaded. The click handler destroys and clears any earlier ad before loadFullScreenAd
 * builds a new one, sets ad version 1 and starts loading. The listener shows the ad from
 * onAdLoaded and toasts success or failure. onDestroy releases whichever ad is still held.
 */
package com.dalrilor.ads.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.dalrilor.ads.sdk.R;
import com.dalrilor.fusion.FullScreenVideoAd;
import com.dalrilor.fusion.FullScreenVideoAdListener;

import adconfig.AdSlotIds;

public class FullScreenVideoActivity extends Activity {
    private static final String TAG = "FullScreenVideoActivity";

    /**
     * Holds at most one ad; the click handler nulls it after destroy, before a new one is built.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    /**
     * Does not release an earlier ad itself, so it relies on the click handler to do that first.
     */
    private void loadFullScreenAd(){
        fullScreenVideoAd = new FullScreenVideoAd(this, AdSlotIds.fullScreenVideoAdSlotId, new FullScreenVideoAdListener() {
            @Override
            public void onAdLoaded() {
                Toast.makeText(FullScreenVideoActivity.this, R.string.load_ad_success, Toast.LENGTH_LONG).show();
                if (fullScreenVideoAd != null) {
                    // Showing waits for isLoaded, so a load callback without a ready ad shows
                    // nothing.
                    if (fullScreenVideoAd.isLoaded()) {
                        fullScreenVideoAd.showAd(FullScreenVideoActivity.this);
                    }
                }
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdFailed(int i) {
                new StringBuilder().append(TAG).append(" onAdFailed ").append(i);
                Toast.makeText(FullScreenVideoActivity.this, R.string.load_ad_fail, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdShown() {

            }
        }, 10 * 1000L);
        //设置加载广告的版本
        fullScreenVideoAd.setAdVersion(1);
        //加载全屏视频广告
        fullScreenVideoAd.loadAd();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_video);

        ((Button) findViewById(R.id.load_ad)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Destroying before the reload keeps repeated clicks from holding several ads.
                if (fullScreenVideoAd != null) {
                    fullScreenVideoAd.destroy();
                    fullScreenVideoAd = null;
                }
                loadFullScreenAd();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // 在页面销毁的时候一定要调用destroy释放广告占用的资源
        if (fullScreenVideoAd != null) {
            // Releases the ad from the most recent click, if any click has happened.
            fullScreenVideoAd.destroy();
        }
        super.onDestroy();
    }
}
