/*
 * Loads a rewarded video ad on each button press and shows it as soon as it reports loaded. A
 * press first destroys and clears any previous ad, then loadRewardedVideo creates a new instance
 * with its listener and calls loadAd. The reward callback shows a toast, a load failure shows a
 * failure toast, and onDestroy destroys whichever instance is current.
 */
package com.dalrilor.ads.sdk.ui;

import adconfig.AdSlotIds;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.dalrilor.ads.sdk.R;
import com.dalrilor.fusion.RewardedVideoAd;
import com.dalrilor.fusion.RewardedVideoAdListener;

public class RewardedVideoActivity extends Activity {

    private static final String TAG = "RewardedVideoActivity";

    RewardedVideoAd rewardedVideoAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewarded_video);

        Button loadButton = findViewById(R.id.load_ad);
        loadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field keeps the destroyed ad from being shown or destroyed again
                // before the new one is assigned.
                if (rewardedVideoAd != null) {
                    rewardedVideoAd.destroy();
                    rewardedVideoAd = null;
                }
                loadRewardedVideo();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
        }
        super.onDestroy();
    }

    private void loadRewardedVideo() {
        rewardedVideoAd = new RewardedVideoAd(this, AdSlotIds.rewardedVideoAdSlotId, new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Toast.makeText(RewardedVideoActivity.this, R.string.load_ad_success, Toast.LENGTH_LONG).show();
                // Shows the ad only when the current instance exists and reports that it is
                // loaded.
                if (rewardedVideoAd != null) {
                    if (rewardedVideoAd.isLoaded()) {
                        rewardedVideoAd.showAd(RewardedVideoActivity.this);
                    }
                }
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                // 调试信息只被拼接，不会输出
                new StringBuilder().append(TAG).append(" enter onRewardedVideoAdFailedToLoad errorCode = ")
                        .append(errorCode);
                Toast.makeText(RewardedVideoActivity.this, R.string.load_rewarded_video_fail, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRewarded() {
                // Runs when the user earns the reward; only a toast is shown.
                Toast.makeText(RewardedVideoActivity.this, "得到奖励", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRewardedVideoClick() {
            }

            @Override
            public void onRewardedVideoComplete() {
            }

            @Override
            public void onRewardedVideoAdShown() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
            }
        }, 10000L, 1);

        rewardedVideoAd.loadAd();
    }
}
