/*
 * Shows first-run guide pages and then leads the user through the privacy agreement. onCreate
 * binds the views and builds one image page and one dot indicator per guide image. It opens the
 * agreement dialog if consent is not yet stored. Swiping updates the dots and shows the start
 * button only on the last page. The start and return buttons clear the first-enter flag and then
 * either ask for consent or move on. Declining consent opens a confirmation whose buttons either
 * exit or go back to the agreement.
 */
package com.quarero.gac.passengercar.ui.splash;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.prefs.PrefStore;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.GuidePageAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.utils.ActivityUtils;
import com.quarero.gac.passengercar.utils.GuideSharePreferenceUtils;
import com.quarero.gac.passengercar.view.CommonDialog;
import com.quarero.gac.passengercar.view.PrivacyAgreementDialog;
import com.quarero.gac.passengercar.view.easypop.EasyPopup;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.cc.core.utils.ImageLoader2;

public class GuideActivity extends TLDBaseActivity<SplashContract.SplashPresenter> implements SplashContract.SplashView, ViewPager.OnPageChangeListener {
    ViewPager viewPager;
    TextView startButton;
    LinearLayout pointLayout;
    TextView returnText;
    private PrivacyAgreementDialog permissionChecker;
    private EasyPopup popup;
    /**
     * Returned by getTitleText.
     */
    private String pageTitle = "引导页";
    private int[] imageResIds;
    private List<View> pageViews;
    private ImageView[] indicators;
    private ImageView indicator;

    /**
     * Must run after initPages, because the array size and the number of dots come from pageViews.
     * Only the first dot starts selected, matching the pager's first page.
     */
    private void initIndicators() {
        indicators = new ImageView[pageViews.size()];
        int pageViewSize = pageViews.size();
        for (int i = 0; i < pageViewSize; i++) {
            indicator = new ImageView(this);
            // ViewGroup.LayoutParams sizes are in raw pixels, not dp.
            indicator.setLayoutParams(new ViewGroup.LayoutParams(47, 25));
            indicator.setPadding(12, 0, 12, 0);
            indicators[i] = indicator;
            if (i == 0) {
                indicators[i].setImageResource(R.drawable.shape_circle_selected);
            } else {
                indicators[i].setImageResource(R.drawable.shape_circle_unselected);
            }
            pointLayout.addView(indicators[i]);
        }
    }

    /**
     * Must follow setContentView in onCreate, because before it findViewById has no layout to
     * search.
     */
    private void initViews() {
        viewPager = findViewById(R.id.vp_guide);
        startButton = findViewById(R.id.tv_guide_start);
        pointLayout = findViewById(R.id.ll_guide_point);
        returnText = findViewById(R.id.tv_return);
    }

    private void initPages() {
        // Three images. This length also drives the loop and the last-page test in onPageSelected.
        imageResIds = new int[]{R.mipmap.guide_step_1, R.mipmap.guide_step_2, R.mipmap.guide_step_3};
        pageViews = new ArrayList<>();
        ImageView imageView;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int length = imageResIds.length;
        for (int i = 0; i < length; i++) {
            imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader2.loadImage(this, imageView,
                    imageResIds[i]);
            pageViews.add(imageView);
        }
        viewPager.setAdapter(new GuidePageAdapter(pageViews));
        // Registers this activity so that onPageSelected receives page changes.
        viewPager.setOnPageChangeListener(this);
    }


    /**
     * Closes the confirmation, closes the agreement dialog if one was created, then finishes the
     * guide.
     */
    private void exitApp(CommonDialog dialog) {
        dialog.dismiss();
        if (permissionChecker != null) {
            permissionChecker.dismissDialog();
        }
        finish();
    }


    @Override
    public void initPresenter() {

    }

    /**
     * Shown when the agreement dialog reports a decline. The first button exits through exitApp.
     * The second closes only this confirmation.
     */
    private void showPrivacyDialog() {
        CommonDialog dialog = new CommonDialog(GuideActivity.this);
        dialog.setTitle("温馨提示");
        dialog.setMessage(getString(R.string.str_privacy_not_agree_notice));
        dialog.setContentTextColor(Color.parseColor("#FF000000"));
        dialog.setButtonText("仍要退出", "去同意");
        dialog.setButtonCount(2);
        dialog.setButtonColors(Color.parseColor("#FF888888"), Color.parseColor("#2d9efc"));
        dialog.btnTextSize(14, 14);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnButtonClickListener(
                () -> exitApp(dialog),
                () -> dismissDialog(dialog));
        // Skips showing once the activity is destroyed, since a dialog cannot be attached to a
        // destroyed activity's window.
        if (isDestroy()) return;
        dialog.show();
    }
    private static void dismissDialog(CommonDialog dialog) {
        dialog.dismiss();
    }

    /**
     * With no stored consent, opens the agreement dialog. Its listener gets a boolean: true stores
     * consent and a version code but stays on this screen, and false shows the confirmation. With
     * consent already stored, it starts the next activity and finishes.
     */
    private void requestPermission() {
        boolean isAgreement = PrefStore.isAgreement(GuideActivity.this);
        if (!isAgreement) {
            permissionChecker = new PrivacyAgreementDialog(this);
            permissionChecker.setListener((o, i) -> {
                if ((boolean) o) {
                    PrefStore.setAgreement(GuideActivity.this, true);
                        PrefStore.setVersionCode(GuideActivity.this, 2650);
                } else {
                    showPrivacyDialog();
                }
            });
            if (isDestroy())
                return;
            permissionChecker.show();
        } else {
            ActivityUtils.startActivitySafely(mContext, null);
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initViews();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Hooks up onViewClicked for the two buttons through GuideActivity_ViewBinding.
        ButterKnife.bind(this);
        initPages();
        initIndicators();
        // 用户未同意时弹出隐私协议
        if (!PrefStore.isAgreement(mContext)) {
            requestPermission();
        }
        //初始化 RichText
        RichText.initCacheDir(mContext);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Re-marks position as selected on each pass and clears every other dot. For position 1 of
        // 3, dots 0 and 2 end unselected and dot 1 selected.
        for (int i = 0, length = imageResIds.length; i < length; i++) {
            indicators[position].setImageResource(R.drawable.shape_circle_selected);
            if (position != i) {
                indicators[i].setImageResource(R.drawable.shape_circle_unselected);
            }
        }
        // With three images, the start button shows only when index 2 is selected.
        if (position == imageResIds.length - 1) {
            startButton.setVisibility(View.VISIBLE);
        } else {
            startButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @OnClick({R.id.tv_guide_start, R.id.tv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_guide_start:
                // Writes the same key that SplashActivity reads when install info is present, so
                // the guide is marked as seen.
                GuideSharePreferenceUtils.put(this, "isFirstEnterv2.6.5", false);
                if (!PrefStore.isAgreement(this)) {
                    requestPermission();
                } else {
                    ActivityUtils.startActivitySafely(mContext, null);
                    finish();
                }
                break;
            case R.id.tv_return:
                GuideSharePreferenceUtils.put(this, "isFirstEnterv2.6.5", false);
                // Always goes through requestPermission, which moves on directly when consent is
                // already stored.
                requestPermission();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String getTitleText() {
        return pageTitle;
    }
}
