/*
 * Shows a single button that, when pressed, creates a floating native ad for the configured slot,
 * first destroying any instance created by an earlier press. The field holds only the latest
 * instance, and onDestroy destroys it when the activity ends. Listener callbacks build debug
 * strings, and a load failure shows a toast with the error code.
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
import com.dalrilor.fusion.NativeFloatAd;
import com.dalrilor.fusion.NativeFloatAdListener;

public class NativeFloatAdActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = NativeFloatAdActivity.class.getSimpleName();

    private Button loadButton;
    private NativeFloatAd nativeFloatAd;

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the load button is handled; clicks from other views are ignored.
        if (viewId == R.id.load_ad) {
            loadFloatAd();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_float_ad);

        loadButton = findViewById(R.id.load_ad);
        loadButton.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        if (nativeFloatAd != null) {
            nativeFloatAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * 加载悬浮原生广告
     */
    private void loadFloatAd() {
        String adSlotId =  AdSlotIds.nativeFloatAdSlotId;
        // Destroying the earlier instance before the field is replaced keeps at most one ad alive,
        // so onDestroy has just one instance to free.
        if (nativeFloatAd != null) {
            nativeFloatAd.destroy();
        }
        nativeFloatAd = new NativeFloatAd(this, adSlotId, new NativeFloatAdListener() {
            @Override
            public void onAdFailed(int i) {
                // 调试信息只被拼接，不会输出
                new StringBuilder().append(TAG).append(" NativeFloat ad onAdFailed ").append(i);
                // Shows the failure text with the numeric error code appended.
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.load_ad_fail) + "，错误码 = " + i,
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdClick() {
                new StringBuilder().append(TAG).append(" NativeFloat ad onAdClick");
            }

            @Override
            public void onAdClosed() {
                new StringBuilder().append(TAG).append(" NativeFloat ad onAdClosed");
            }

            @Override
            public void onAdShown() {
                new StringBuilder().append(TAG).append(" NativeFloat ad onAdShown");
            }
        });
    }
}
