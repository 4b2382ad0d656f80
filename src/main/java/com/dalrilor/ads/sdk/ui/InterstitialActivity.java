/*
 * Demo screen that loads an interstitial ad each time a button is pressed and shows it once it
 * reports loaded. loadInterstitialAd destroys any earlier ad, then builds a new InterstitialAd
 * whose listener toasts the result. It then sets ad version 1 and starts loading. onDestroy
 * releases the last ad built.
 */
package com.dalrilor.ads.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.dalrilor.ads.sdk.R;
import com.dalrilor.fusion.InterstitialAd;
import com.dalrilor.fusion.InterstitialAdListener;

import adconfig.AdSlotIds;

public class InterstitialActivity extends Activity {

    private static final String TAG = "InterstitialActivity";

    /**
     * The one ad in play: each load destroys it and overwrites the field with a fresh instance.
     */
    private InterstitialAd interstitialAd;

    private void loadInterstitialAd() {
        // The old ad is destroyed without nulling the field, since the next statement overwrites
        // it.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, AdSlotIds.interstitialAdSlotId, new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {
                Toast.makeText(InterstitialActivity.this, R.string.load_ad_success, Toast.LENGTH_LONG).show();
                if (interstitialAd != null) {
                    // The ad is shown only once isLoaded confirms it, with this activity as the
                    // host.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.showAd(InterstitialActivity.this);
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
                Toast.makeText(InterstitialActivity.this, R.string.load_ad_fail, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdShown() {

            }
        }, 5 * 1000L, 0);
        // The version is set after construction and before loadAd.
        interstitialAd.setAdVersion(1);
        interstitialAd.loadAd();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial);

        ((Button) findViewById(R.id.load_ad)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every press goes through loadInterstitialAd, which tears down the previous ad.
                loadInterstitialAd();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // 在页面销毁的时候一定要调用destroy释放广告占用的资源
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
