/*
 * Loads one unified native ad when the button is pressed and renders its fields into a custom
 * layout. loadUnifiedAd destroys the previous ad, creates a new one and calls loadAd; onAdLoaded
 * passes the response to renderAdResponse. That method inflates the item layout, fills image,
 * icon, title, description and action text where present, swaps in the video view for video ads,
 * puts the layout inside the response's container view, shows that container in adContainer and
 * registers the clickable views. onResume and onDestroy act on the latest ad only.
 */
package com.dalrilor.ads.sdk.ui;

import adconfig.AdSlotIds;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dalrilor.ad.internal.utilities.ImageManager;
import com.dalrilor.ads.sdk.R;
import com.dalrilor.fusion.NativeUnifiedAd;
import com.dalrilor.fusion.NativeUnifiedAdListener;
import com.dalrilor.fusion.NativeUnifiedAdResponse;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAdActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = NativeUnifiedAdActivity.class.getSimpleName();

    private Button loadButton;
    private FrameLayout adContainer;
    private NativeUnifiedAd nativeUnifiedAd;

    /**
     * Returns the screen width in dp plus 0.5, with density falling back to 1 when it is not
     * positive; 720 px at density 2.0 gives 360.5.
     */
    public static float getDisplayWidthDp(Context ctx) {
        float density = ctx.getResources().getDisplayMetrics().density;
        if (density <= 0) density = 1;
        return (ctx.getResources().getDisplayMetrics().widthPixels / density) + 0.5f;
    }

    /**
     * Needs adContainer from onCreate; each call inflates a new layout and replaces whatever ad
     * adContainer showed before.
     */
    private void renderAdResponse(NativeUnifiedAdResponse response) {

        View itemView = LayoutInflater.from(this).inflate(R.layout.item_native_unified_ad_view, null);

        ImageView imageView = itemView.findViewById(R.id.item_native_unified_ad_iv);
        FrameLayout videoFL = itemView.findViewById(R.id.item_native_unified_ad_video_fl);
        ImageView iconImageView = itemView.findViewById(R.id.item_native_unified_ad_icon_iv);
        TextView titleTextView = itemView.findViewById(R.id.item_native_unified_ad_title_tv);
        TextView desTextView = itemView.findViewById(R.id.item_native_unified_ad_des_tv);
        Button actionButton = itemView.findViewById(R.id.item_native_unified_ad_action_bt);

        // 调试信息只被拼接，不会输出
        new StringBuilder().append(TAG).append("response imageUrl:").append(response.getImageUrl())
                .append("\n;IconUrl:").append(response.getIconUrl())
                .append("\n;getTitle:").append(response.getTitle())
                .append("\n;getDescription:").append(response.getDescription())
                .append("\n;getActionText:").append(response.getActionText())
                .append("\n;getMaterialType:").append(response.getMaterialType())
                .append("\n;isVideo:").append(response.isVideo());
        //素材加载
        if (!TextUtils.isEmpty(response.getImageUrl())) {
            // Empty fields keep the layout's own defaults; the image is loaded only when a URL is
            // present.
            ImageManager.with(this).load(response.getImageUrl()).into(imageView);
        }

        if (!TextUtils.isEmpty(response.getIconUrl())) {
            // The icon is made visible only when a URL exists; otherwise it keeps the visibility
            // set in the layout.
            iconImageView.setVisibility(View.VISIBLE);
            ImageManager.with(this).load(response.getIconUrl()).into(iconImageView);
        }

        if (!TextUtils.isEmpty(response.getTitle())) {
            titleTextView.setText(response.getTitle());
        }

        if (!TextUtils.isEmpty(response.getDescription())) {
            desTextView.setText(response.getDescription());
        }

        if (!TextUtils.isEmpty(response.getActionText())) {
            actionButton.setText(response.getActionText());
        }

        // For video the static image is hidden and the SDK's video view fills the width at a fixed
        // height of 600 px, centered.
        if (response.isVideo()) {
            imageView.setVisibility(View.GONE);
            videoFL.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 600, Gravity.CENTER);
            videoFL.addView(response.getVideoView(), layoutParams);
        }

        //注册交互事件
        View nativeView = response.getViewContainer();
        // The custom layout goes inside the SDK container only when that container is a
        // FrameLayout, after its old children are removed; otherwise the container is shown
        // without the custom layout.
        if (nativeView instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            nativeView.setLayoutParams(layoutParams);
            FrameLayout frameLayout = (FrameLayout) nativeView;
            frameLayout.removeAllViews();
            frameLayout.addView(itemView);
        }

        // Clearing first means a second load replaces the earlier ad instead of stacking below it.
        adContainer.removeAllViews();
        adContainer.addView(nativeView);
        // The image, action button, title and icon respond to clicks; the description and video
        // container are not registered.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(imageView);
        clickViews.add(actionButton);
        clickViews.add(titleTextView);
        clickViews.add(iconImageView);
        response.registerViewForInteraction(clickViews);
    }

    /**
     * Rounds to the nearest whole dp: 100 px at density 3.0 is 33.3, plus 0.5 is 33.8, truncated
     * to 33.
     */
    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void loadUnifiedAd() {
        // Each click destroys the previous instance and creates a new one, and only that one is
        // kept for resume and destroy.
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
        }
        nativeUnifiedAd = new NativeUnifiedAd(this, AdSlotIds.nativeAdSlotId, new NativeUnifiedAdListener() {
            @Override
            public void onAdLoaded(NativeUnifiedAdResponse nativeUnifiedAdResponse) {
                new StringBuilder().append(TAG).append(" Native ad onAdLoaded");
                renderAdResponse(nativeUnifiedAdResponse);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load_ad_success),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdFailed(int error) {
                new StringBuilder().append(TAG).append(" Native ad onAdFailed ").append(error);
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.load_ad_fail) + "，错误码 = " + error,
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdShown() {
                new StringBuilder().append(TAG).append(" Native ad onAdShown");
            }

            @Override
            public void onAdClick() {
                new StringBuilder().append(TAG).append(" Native ad onAdClick");
            }
        }, 5000L, 1);

        nativeUnifiedAd.loadAd();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the load button starts a request.
        if (viewId == R.id.load_native_unified_ad) {
            loadUnifiedAd();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_unified_ad);
        // Enables hardware acceleration for this activity's window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        loadButton = findViewById(R.id.load_native_unified_ad);
        loadButton.setOnClickListener(this);
        // Must be set here before any ad loads, because renderAdResponse adds the ad to it.
        adContainer = findViewById(R.id.ad_container);
    }

    @Override
    protected void onDestroy() {
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only the latest ad; earlier ones were destroyed when they were replaced.
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.resume();
        }
    }
}
