/*
 * Demo screen that loads a native template ad sized from three text fields: type, width in dp and
 * height in dp. loadNativeAd reads the type, picks a slot id from it and replaces any earlier
 * NativeAd. It then parses the size fields, resizes adContainer to match and requests the ad. The
 * listener puts the returned ad view into the container, removing whatever was there, and removes
 * it again on close. The current ad is resumed in onResume and released in onDestroy.
 */
package com.dalrilor.ads.sdk.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dalrilor.ads.sdk.R;
import com.dalrilor.fusion.NativeAd;
import com.dalrilor.fusion.NativeAdListener;

import adconfig.AdSlotIds;
import adconfig.DisplayUtils;

/**
 * 创建原生广告
 */
public class NativeAdActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = NativeAdActivity.class.getSimpleName();
    private NativeAd nativeAd;
    private Button loadButton;
    private RelativeLayout adContainer;
    private EditText widthInput;
    private EditText heightInput;
    private EditText typeInput;
    /**
     * Width in dp for the next request; 0 means fall back to the screen width.
     */
    private int adWidth = 0;
    /**
     * Height in dp; WRAP_CONTENT is -2, and any value of 0 or less makes the container wrap its
     * content.
     */
    private int adHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * Same rule as the banner screen: 1080 px at density 3.0 gives 360.5 dp, and a density of 0 or
     * less is treated as 1.
     */
    public static float screenWidthDp(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        if (density <= 0.0F) {
            density = 1.0F;
        }

        return (float) context.getResources().getDisplayMetrics().widthPixels / density + 0.5F;
    }

    /**
     * 像素转换成dp
     * @param context 上下文
     * @param pxValue 像素值
     * @return 返回dp值
     */
    public static int pxToDp(Context context,float pxValue){
        // Rounds to the nearest value by adding 0.5 before truncating: 300 px at density 2.0 gives
        // 150.5, which becomes 150.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / density + 0.5f);
    }

    private void loadNativeAd() {
        int adSize = 0;
        try {
            // Any parse failure, including an empty field, falls back to type 1: "abc" gives 1,
            // while "4" gives 4.
            adSize = Integer.parseInt(typeInput.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            // 默认值为1
            adSize = 1;
        }
        String slotId = AdSlotIds.nativeTemplateAdSlotId;
        // Types 4 and 5 pick their own slot ids, and every other value keeps nativeTemplateAdSlotId.
        // adSize is passed to NativeAd unchanged either way.
        switch (adSize) {
            case 4:
                slotId = AdSlotIds.nativeTemplateAdSlotId2;
                break;
            case 5:
                slotId = AdSlotIds.nativeTemplateAdSlotId3;
                break;
        }
        // 创建NativeAd
        if (nativeAd != null) {
            // The previous ad is destroyed before a new one replaces the field.
            nativeAd.destroy();
        }
        nativeAd = new NativeAd(this, slotId, new NativeAdListener() {
            @Override
            public void onAdClosed() {
                new StringBuilder().append(TAG).append(" Native ad onAdClosed");
                if (adContainer != null && adContainer.getChildCount() > 0) {
                    adContainer.removeAllViews();
                }
            }

            /**
             * 广告加载成功
             * @param adView 返回一个带有广告样式的控件，将其填充到容器中即可。
             */
            @Override
            public void onAdLoaded(View adView) {
                new StringBuilder().append(TAG).append(" Native ad onAdLoaded");

                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load_ad_success), Toast.LENGTH_LONG).show();
                // 在广告容器中填充广告样式控件
                if (adContainer.getChildCount() > 0) {
                    // The container holds one ad view at a time, so earlier views are cleared
                    // before the new one is added.
                    adContainer.removeAllViews();
                }
                adContainer.addView(adView);
            }

            @Override
            public void onAdClosed(View adView) {
                new StringBuilder().append(TAG).append(" Native ad onAdClosed with view");
                // 如果从此关闭策略，广告被业务的某个动作关闭了，这里需要把广告的父view占位处理下
                if (adContainer != null && adContainer.getChildCount() > 0) {
                    if (adView != null) {
                        // Only the closed ad's own view is removed, leaving any other child in
                        // place.
                        adContainer.removeView(adView);
                    }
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

            @Override
            public void onAdFailed(int i) {
                new StringBuilder().append(TAG).append(" Native ad onAdFailed ").append(i);
                // The failure toast shows the error code after the failure text.
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load_ad_fail) + "，错误码 = "+i, Toast.LENGTH_LONG).show();
            }
        }, 5000L, adSize);
        // 获取原生广告大小（单位dp）
        adWidth = 0;
        // Both sizes are reset on every load, so values from an earlier press never carry over
        // when a field is now empty.
        adHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        String widthDp = widthInput.getText().toString();
        // An empty width field skips parsing and keeps 0.
        if(!TextUtils.isEmpty(widthDp))
        {
            // A non-numeric or too-large width or height keeps its default.
            try {
                adWidth = Integer.parseInt(widthDp);
            } catch (NumberFormatException e) {
                adWidth = 0;
            }
        }
        String heightDp = heightInput.getText().toString();
        if(!TextUtils.isEmpty(heightDp))
        {
            try {
                adHeight = Integer.parseInt(heightDp);
            } catch (NumberFormatException e) {
                adHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
        // Only exactly 0 triggers the fallback; with an empty field on a 1080 px, density 3.0
        // screen this gives (int) 360.5 = 360.
        if (adWidth == 0) {
            adWidth = (int) screenWidthDp(this);
        }

        // The container is resized only when it already has layout params; otherwise the ad is
        // still requested without resizing.
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        if (layoutParams != null) {
            // Width is always fixed, converted from dp to pixels by DisplayUtils.dp2px.
            layoutParams.width = DisplayUtils.dp2px(this,adWidth);
            // A positive height is fixed; 0, WRAP_CONTENT or any other negative value leaves the
            // container wrapping its content.
            if (adHeight > 0) {
                layoutParams.height = DisplayUtils.dp2px(this,adHeight);
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            adContainer.setLayoutParams(layoutParams);
        }

        // loadAd receives the raw adHeight, so an empty height field passes -2 and a "0" field
        // passes 0.
        nativeAd.loadAd(adWidth, adHeight);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.load_ad) {
            loadNativeAd();
            return;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_ad);
        // Hardware acceleration is requested for this window before the views are looked up.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        loadButton = (Button) findViewById(R.id.load_ad);
        widthInput = (EditText) findViewById(R.id.load_ad_width_et);
        heightInput = (EditText) findViewById(R.id.load_ad_height_et);
        typeInput = (EditText) findViewById(R.id.load_ad_type_et);
        loadButton.setOnClickListener(this);
        adContainer = findViewById(R.id.ad_container_rl);
    }

    @Override
    protected void onDestroy() {
        // 在页面销毁的时候一定要调用destroy释放广告占用的资源
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nativeAd != null) {
            // Forwards the activity resume to the current ad; before the first load there is no
            // ad, so nothing happens.
            nativeAd.resume();
        }
    }
}
