/*
 * Builds the settings screen: a feedback row whose visibility follows a launch extra, a
 * test-program switch shown only when ApiConfig.testMode is set, a personalized-ads switch stored
 * per phone number, and rows that open the FAQ page, feedback and system settings. Pressing the
 * test switch only opens a ConfirmDialog. Only that dialog's confirm button stores the flag and
 * repoints ApiConfig's URLs, while the other buttons set the switch back to its prior state.
 * onCreate must bind views with ButterKnife before initViews reads them.
 */
package com.quarero.gac.passengercar.ui.about;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.prefs.AppConstants;
import app.prefs.PrefStore;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.ui.about.feedback.FeedbackActivity;
import com.quarero.gac.passengercar.utils.MobjeStorage;

import config.ApiConfig;

import dalvenix.zensator.cc.core.dialog.ConfirmDialog;

/**
 * 系统设置
 */
public class SettingActivity extends TLDBaseActivity {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView  tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView  tvRightTitle;

    @BindView(R.id.ll_faq)
    LinearLayout llFaq;

    @BindView(R.id.ll_clause)
    LinearLayout llClause;
    @BindView(R.id.ll_test)
    LinearLayout llTest;
    @BindView(R.id.sw_test)
    Switch swTest;


    @BindView(R.id.system_settings)
    LinearLayout mSystemSetting;
    @BindView(R.id.ll_personalized_recommendation_ads)
    LinearLayout llPersonalizedRecommendationAds;
    @BindView(R.id.sw_personalized_recommendation_ads)
    SwitchCompat swPersonalizedRecommendationAds;

    private ConfirmDialog tipDialog;

    /**
     * Shared by getTitleText and initViews, so the base class and the toolbar title show the same
     * text.
     */
    String titleText = "设置";

    @Override
    protected String getTitleText() {
        return titleText;
    }

    /**
     * Must run after ButterKnife.bind, because every bound view field is null until then.
     */
    private void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // A missing key reads as false and hides the feedback row; with no extras bundle
                // at all, the row keeps its layout visibility.
                boolean showFeedback = extras.getBoolean("show_feedback");
                if (showFeedback) {
                    llClause.setVisibility(View.VISIBLE);
                } else {
                    llClause.setVisibility(View.GONE);
                }
            }
        }
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(titleText);
        // Resource id 0 removes any background from the title.
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.INVISIBLE);
        // 内测开关入口
        if (ApiConfig.testMode) {
            llTest.setVisibility(View.VISIBLE);
            // The stored flag is applied before the listener is attached, so restoring the switch
            // here cannot open a dialog.
            Boolean isSwitchOn = (Boolean) MobjeStorage.getData(this, "KEY_SP_ON_TEST_SWITCH", false);
            if (isSwitchOn) {
                swTest.setChecked(true);
            }
            swTest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Ignores changes that do not come from a touch. The dialog handlers call
                    // setChecked to undo a refused toggle, and without this check that call would
                    // open another dialog.
                    if (!buttonView.isPressed()) {
                        return;
                    }
                    if (isChecked) {
                        showEnableTestDialog();
                    } else {
                        showDisableTestDialog();
                    }
                }
            });
        }

        // The key includes the phone number from PrefStore, so each stored number keeps its own
        // choice; the default true means the switch starts on.
        boolean state = (boolean) MobjeStorage.getData(mContext,
                "ALLOW_PERSONALIZED_RECOMMENDATION_ADS_" + PrefStore.getPhone(mContext), true);
        swPersonalizedRecommendationAds.setChecked(state);
        // This listener has no isPressed check, so the code-driven toggle from a row click in
        // onViewClicked is stored as well.
        swPersonalizedRecommendationAds.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MobjeStorage.putData(mContext,
                        "ALLOW_PERSONALIZED_RECOMMENDATION_ADS_" + PrefStore.getPhone(mContext),
                        isChecked);
            }
        });
    }

    /**
     * Runs after a logged-in user tried to turn the switch off; it puts the switch back on.
     */
    private void onLoginRequiredAcknowledged(ConfirmDialog dialog) {
        dialog.dismiss();
        swTest.setChecked(true);
    }

    private void onKeepTestOn(ConfirmDialog dialog) {
        dialog.dismiss();
        swTest.setChecked(true);
    }

    /**
     * Confirmed disable: stores false, sets baseUrl to prodBaseUrl and rebuilds fullUrl from it,
     * and calls clearApiServices only after both fields hold the new values.
     */
    private void onConfirmDisableTest(ConfirmDialog dialog) {
        dialog.dismiss();
        MobjeStorage.putData(SettingActivity.this, "KEY_SP_ON_TEST_SWITCH", false);
        ApiConfig.baseUrl = ApiConfig.prodBaseUrl;
        ApiConfig.fullUrl = ApiConfig.baseUrl + ApiConfig.apiPath;
        ApiConfig.envType = 4;
        AppControl.clearApiServices();
    }

    /**
     * Runs after a logged-in user tried to turn the switch on; it puts the switch back off and
     * undoes the press.
     */
    private void onLoginRequiredAcknowledgedOff(ConfirmDialog dialog) {
        dialog.dismiss();
        swTest.setChecked(false);
    }

    private void onKeepTestOff(ConfirmDialog dialog) {
        dialog.dismiss();
        swTest.setChecked(false);
    }

    /**
     * Mirrors onConfirmDisableTest with the test base URL, and stores the flag as true.
     */
    private void onConfirmEnableTest(ConfirmDialog dialog) {
        dialog.dismiss();
        MobjeStorage.putData(SettingActivity.this, "KEY_SP_ON_TEST_SWITCH", true);
        // Unlike the disable path, the address here is a literal rather than an ApiConfig field,
        // and fullUrl is rebuilt from it in the same way.
        ApiConfig.baseUrl = "https://service.example/";
        ApiConfig.fullUrl = ApiConfig.baseUrl + ApiConfig.apiPath;
        ApiConfig.envType = 4;
        AppControl.clearApiServices();
    }

    /**
     * A logged-in user gets a one-button notice that only restores the switch. Otherwise a
     * two-button dialog either keeps test mode on or commits the change.
     */
    private void showDisableTestDialog() {
        if (AppControl.getLoginUser() != null) {
            // 有登录，不能关。
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle("温馨提示");
            // Outside touches cannot close the dialog, so a stray tap does not leave the switch
            // unsettled.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContent("若想关闭内测资格，需要退出账户后设置")
                    .setButtonText("我知道了")
                    .setButtonStyle(1)
                    .show();
            dialog.setCallbacks(() -> onLoginRequiredAcknowledged(dialog));
        } else {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle("温馨提示");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContent("关闭内测您将无法体验最新的功能，是否继续关闭？")
                    .setButtonText("不关闭", "继续关闭")
                    .show();
            dialog.setCallbacks(() -> onKeepTestOn(dialog),
                    () -> onConfirmDisableTest(dialog));
        }
    }

    /**
     * Mirrors showDisableTestDialog for turning test mode on: a logged-in user is refused, and
     * anyone else chooses between undoing the press and committing it.
     */
    private void showEnableTestDialog() {
        if (AppControl.getLoginUser() != null) {
            // 有登录，不能开。
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle("温馨提示");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContent("若想获得内测资格，需要退出账户后设置")
                    .setButtonText("我知道了")
                    .setButtonStyle(1)
                    .show();
            dialog.setCallbacks(() -> onLoginRequiredAcknowledgedOff(dialog));
        } else {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle("温馨提示");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContent("由于内测版稳定性可能低于正式版本，请问是否继续参与？")
                    .setButtonText("不开启", "继续开启")
                    .show();
            dialog.setCallbacks(() -> onKeepTestOff(dialog),
                    () -> onConfirmEnableTest(dialog));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding comes before initViews, which dereferences the bound fields; initData has an
        // empty body.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    @OnClick({R.id.iv_left_icon, R.id.ll_faq, R.id.ll_clause, R.id.ll_test,
            R.id.system_settings, R.id.ll_personalized_recommendation_ads})
    public void onViewClicked(View view) {
        // The ll_test case is empty, so only the switch inside that row reacts to touches.
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.ll_faq:
                Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
                intent.putExtra("title", getResources().getString(R.string.activity_setting_faq_name));
                intent.putExtra("url", AppConstants.getQuestionUrl());
                startActivity(intent);
                break;
            case R.id.ll_clause:
                // The feedback row is the one initViews shows or hides from the show_feedback
                // extra.
                startActivity(FeedbackActivity.class);
                break;
            case R.id.ll_test:
                break;
            case R.id.system_settings:
                Intent intent1 = new Intent(Settings.ACTION_SETTINGS);
                // NEW_TASK together with CLEAR_TOP opens the system Settings screen in its own
                // task, away from this app's back stack.
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                break;
            case R.id.ll_personalized_recommendation_ads:
                // A click on the row flips the switch in code, and the switch listener set in
                // initViews then stores the new value.
                swPersonalizedRecommendationAds.setChecked(!swPersonalizedRecommendationAds.isChecked());
                break;
        }
    }

    @Override
    public void initPresenter() {
    }

    private void initData() {

    }
}
