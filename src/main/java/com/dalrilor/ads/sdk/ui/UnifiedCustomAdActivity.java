/*
 * Demo screen that holds one custom ad at a time and loads it by one of two paths chosen by two
 * buttons. The first path asks the ad to show itself once loaded. The second puts the delivered
 * view in the ad container and removes it again on close. Each new load destroys the ad held
 * before it, onResume forwards to the held ad, and onDestroy releases it.
 */
package com.dalrilor.ads.sdk.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dalrilor.ads.sdk.R;
import com.dalrilor.fusion.NativeAdListener;
import com.dalrilor.fusion.UnifiedCustomAd;

import adconfig.AdSlotIds;

public class UnifiedCustomAdActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = UnifiedCustomAdActivity.class.getSimpleName();
    private Button loadAdButton;
    private Button loadUnifiedCustomAdButton;
    private FrameLayout adContainer;
    /**
     * Holds the latest ad only, since both load methods overwrite it. The first path's onAdLoaded
     * reads this field when it runs, so it acts on whichever ad is held at that moment.
     */
    private UnifiedCustomAd nativeAd;

    /**
     * Computes the screen width in dp from the system-wide display metrics, not from this
     * activity's own resources.
     */
    public static float getScreenWidthDp() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        float density = dm.density;
        // A non-positive density would divide by zero or flip the sign, so it falls back to 1.
        if (density <= 0) {
            density = 1.0f;
        }
        // The 0.5 is added but the result stays a float, so nothing is rounded: 1080 px at density
        // 2.75 gives 392.73 + 0.5 = 393.23.
        return 0.5f + (dm.widthPixels / density);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The buttons are told apart by view id, and clicks from any other view do nothing.
        if (id == R.id.load_ad) {
            loadNativeAd();
        } else if (id == R.id.load_unified_custom_ad) {
            loadUnifiedCustomAd();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_ad);
        loadAdButton = (Button) findViewById(R.id.load_ad);
        loadUnifiedCustomAdButton = (Button) findViewById(R.id.load_unified_custom_ad);
        loadAdButton.setOnClickListener(this);
        loadUnifiedCustomAdButton.setOnClickListener(this);
        loadUnifiedCustomAdButton.setVisibility(View.VISIBLE);
        adContainer = (FrameLayout) findViewById(R.id.ad_container);
        loadAdButton.setText(getResources().getString(R.string.unified_custom_ad_demo));
        loadUnifiedCustomAdButton.setText(getResources().getString(R.string.load_unified_custom_ad_owner));
    }

    @Override
    protected void onDestroy() {
        // Releases the held ad before the activity goes away; the field is null if no button was
        // ever pressed.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    private void loadNativeAd() {
        // Destroying the previous ad first means repeated clicks do not leave an older ad alive
        // next to the new one.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = new UnifiedCustomAd(this, AdSlotIds.nativeTemplateAdSlotId, new NativeAdListener() {
            @Override
            public void onAdClosed() {
                new StringBuilder().append(TAG).append(" Native ad onAdClosed");
            }

            @Override
            public void onAdFailed(int errorCode) {
                new StringBuilder().append(TAG).append(" Native ad onAdFailed ").append(errorCode);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load_ad_fail) + "，错误码 = " + errorCode
                        , Toast.LENGTH_LONG)
                        .show();
            }

            @Override
            public void onAdLoaded(View view) {
                new StringBuilder().append(TAG).append(" Native ad onAdLoaded");
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load_ad_success)
                        , Toast.LENGTH_LONG)
                        .show();
                // The loaded view is not added to the container here. Instead the ad is asked to
                // show itself against this activity, and only if the held ad reports that it is
                // loaded.
                if (nativeAd != null && nativeAd.isLoaded()) {
                    nativeAd.showAd(UnifiedCustomAdActivity.this);
                }
            }

            @Override
            public void onAdClosed(View view) {
                new StringBuilder().append(TAG).append(" Native ad onAdClosed with view");
            }

            @Override
            public void onAdClick() {
                new StringBuilder().append(TAG).append(" Native ad onAdClick");
            }

            @Override
            public void onAdShown() {
                new StringBuilder().append(TAG).append(" Native ad onAdShown");
            }
        }, 5000L, 1);
        nativeAd.loadAd();
    }

    private void loadUnifiedCustomAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = new UnifiedCustomAd(this, AdSlotIds.nativeTemplateAdSlotId, new NativeAdListener() {
            @Override
            public void onAdClosed() {
                new StringBuilder().append(TAG).append(" Native ad onAdClosed");
                // Closing without a view clears every child of the container, which is the only
                // place this path puts ad views.
                if (adContainer != null) {
                    if (adContainer.getChildCount() > 0) adContainer.removeAllViews();
                }
            }

            @Override
            public void onAdFailed(int errorCode) {
                new StringBuilder().append(TAG).append(" Native ad onAdFailed ").append(errorCode);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load_ad_fail) + "，错误码 = " + errorCode
                        , Toast.LENGTH_LONG)
                        .show();
            }

            @Override
            public void onAdLoaded(View view) {
                new StringBuilder().append(TAG).append(" Native ad onAdLoaded");
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load_ad_success)
                        , Toast.LENGTH_LONG)
                        .show();
                // Clearing first keeps the container to a single ad view, so a second load
                // replaces the old view rather than stacking on it.
                if (adContainer.getChildCount() > 0) {
                    adContainer.removeAllViews();
                }
                adContainer.addView(view);
            }

            @Override
            public void onAdClosed(View view) {
                new StringBuilder().append(TAG).append(" Native ad onAdClosed with view");
                // Closing with a view removes just that view, and it skips a null view or an empty
                // container.
                if (adContainer != null && adContainer.getChildCount() > 0 && view != null) {
                    adContainer.removeView(view);
                }
            }

            @Override
            public void onAdClick() {
                new StringBuilder().append(TAG).append(" Native ad onAdClick");
            }

            @Override
            public void onAdShown() {
                new StringBuilder().append(TAG).append(" Native ad onAdShown");
            }
        }, 5000L, 2);
        nativeAd.loadAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the held ad, if there is one.
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int pxToDp(float pxValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest whole dp for non-negative values:
        // 300 px at density 2.0 gives 150.5, cast to 150, and 100 px at 3.0 gives 33.83, cast to
        // 33.
        return (int) ((pxValue) / scale + 0.5f);
    }
}
