/*
 * Shows a single button that creates a notification-bar native ad for the configured slot,
 * destroying the instance from any earlier press first. Only the latest instance is held, and
 * onDestroy destroys it. The pause and resume overrides and most listener callbacks only build
 * debug strings before continuing; a load failure shows a toast with the error code.
 */
package com.dalrilor.ads.sdk.ui;

import adconfig.AdSlotIds;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dalrilor.ads.sdk.R;
import com.dalrilor.fusion.NativeNotificationAd;
import com.dalrilor.fusion.NativeNotificationAdListener;

public class NativeNotificationAdActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = NativeNotificationAdActivity.class.getSimpleName();

    private Button loadButton;
    private NativeNotificationAd nativeNotificationAd;

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Dispatches on view id, so only the load button starts a request.
        if (viewId == R.id.load_ad) {
            loadNotificationAd();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_notification_ad);

        loadButton = findViewById(R.id.load_ad);
        loadButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the latest ad before the activity is torn down; earlier ones were destroyed
        // when they were replaced.
        if (nativeNotificationAd != null) {
            nativeNotificationAd.destroy();
        }
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        // 调试信息只被拼接，不会输出
        new StringBuilder().append(TAG).append(" NativeNotificationAdActivity onPause ");
        super.onPause();
    }

    @Override
    protected void onResume() {
        new StringBuilder().append(TAG).append(" NativeNotificationAdActivity onResume ");
        super.onResume();
    }
    /**
     * 加载通知栏原生广告
     */
    private void loadNotificationAd() {
        String adSlotId = AdSlotIds.nativeNotificationAdSlotId;
        // Destroying first keeps at most one instance alive, so the field refers to the only
        // instance onDestroy must free.
        if (nativeNotificationAd != null) {
            nativeNotificationAd.destroy();
        }
        nativeNotificationAd = new NativeNotificationAd(this, adSlotId, new NativeNotificationAdListener() {
            @Override
            public void onAdFailed(int i) {
                new StringBuilder().append(TAG).append(" NativeNotification ad onAdFailed ").append(i);
                // Shows the failure text with the numeric error code appended.
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.load_ad_fail) + "，错误码 = " + i,
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdClick() {
                new StringBuilder().append(TAG).append(" NativeNotification ad onAdClick");
            }

            @Override
            public void onAdClosed() {
                new StringBuilder().append(TAG).append(" NativeNotification ad onAdClosed");
            }

            @Override
            public void onAdShown() {
                new StringBuilder().append(TAG).append(" NativeNotification ad onAdShown");
            }
        });
    }
}
