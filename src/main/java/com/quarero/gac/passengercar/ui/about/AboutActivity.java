/*
 * About screen: it shows the version name, opens the ICP record site, and has a "check update"
 * button. It also has a hidden panel for saving a server address, a numeric server number and an
 * IP-mode flag. initViews fills those inputs from ApiConfig and from the flag stored in
 * MobjeStorage. Rapid taps routed through dispatchSecretClick reveal the panel, and the switch
 * button then writes the values back to MobjeStorage. The check button goes straight to the
 * "already latest" dialog of onPayFailure. onPayResult builds the "new version" dialog. The other
 * PayViewCallback methods do nothing.
 */
package com.quarero.gac.passengercar.ui.about;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.ui.about.payweb.PayContract;
import com.quarero.gac.passengercar.utils.MobjeStorage;
import com.quarero.gac.passengercar.view.CommonDialog;

import config.ApiConfig;

import dalvenix.zensator.cc.core.utils.AppInfoUtil;
import dalvenix.zensator.cc.core.utils.ClickUtils;

public class AboutActivity extends TLDBaseActivity implements PayContract.PayViewCallback {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_about_icon)
    ImageView ivAboutIcon;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.et_ip)
    EditText etIp;
    @BindView(R.id.btnCheckUp)
    View btnCheckUp;
    @BindView(R.id.et_ip_rl)
    EditText etIpRl;
    @BindView(R.id.cb_test)
    CheckBox cbTest;
    @BindView(R.id.ll_switch_ip)
    LinearLayout llSwitchIp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        // ButterKnife.bind must run before initViews, because every @BindView field is null until
        // it is bound.
        initViews();
        initData();
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(R.string.activity_setting_about_name);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        tvVersionName.setText("版本:" + AppInfoUtil.getInstance(this).getVersionName());
        etIp.setText(ApiConfig.httpIp);
        // Appending "" turns httpIpBrivotro into text for the EditText, whatever its numeric type.
        etIpRl.setText(ApiConfig.httpIpBrivotro + "");
        // The flag falls back to false when it was never stored. The checkbox is only ever set to
        // checked here, so when the flag is false the layout's default state stays.
        Boolean ipType = (Boolean) MobjeStorage.getData(this, "http_ip_is_ip", false);
        if (ipType) {
            cbTest.setChecked(true);
        }

    }

    /**
     * 连续快速点击 10 次后显示切换服务器地址的面板
     */
    private void onSecretClick(View view) {
        // Each tap that comes less than 500 ms after the previous one adds 1 to clickCount, and a
        // slower tap resets the count to 0. With lastClickTime starting at 0, the first tap always
        // resets, so eleven quick taps bring the count to 10 and show the panel. Later quick taps
        // push the count past 10, so the check does not fire again.
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500L) {
            if (++clickCount == 10) {
                llSwitchIp.setVisibility(View.VISIBLE);
            }
        } else {
            clickCount = 0;
        }
        lastClickTime = now;
    }

    public static void dispatchSecretClick(AboutActivity activity, View view) {
        activity.onSecretClick(view);
    }

    /**
     * Both counters live only for this activity instance, so leaving the screen starts the tap
     * sequence over.
     */
    private int clickCount = 0;
    private long lastClickTime;

    @OnClick({R.id.iv_left_icon, R.id.btn_switch_ip, R.id.btnCheckUp, R.id.ll_about_icp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_switch_ip:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The values are only stored here, not applied to ApiConfig. The message asks for
                // a restart so they take effect.
                // An empty or non-numeric server number is refused before anything is saved.
                Integer brivotro;
                try {
                    // The text is trimmed before parsing, so " 3 " parses to 3. A value beyond the
                    // int range, such as "99999999999", also throws NumberFormatException and
                    // takes the same refusal path.
                    brivotro = Integer.valueOf(etIpRl.getText().toString().trim());
                } catch (NumberFormatException e) {
                    showMessage("请输入租赁服务器编号");
                    return;
                }
                // The address is stored trimmed but not checked, so an empty address is saved
                // as-is.
                MobjeStorage.putString(this, "http_ip", etIp.getText().toString().trim());
                MobjeStorage.putData(this, "http_ip_brivotro", brivotro);
                // The flag is written in both branches, so unchecking the box overwrites an
                // earlier true.
                if (cbTest.isChecked()) {
                    MobjeStorage.putData(this, "http_ip_is_ip", true);
                } else {
                    MobjeStorage.putData(this, "http_ip_is_ip", false);
                }
                showMessage("设置成功，请重启应用");
                break;
            case R.id.btnCheckUp:
                // No server is queried; tapping the check button always ends in the "already
                // latest" dialog.
                onPayFailure();
                break;
            case R.id.ll_about_icp:
                // The ICP row opens the record site in a web page with its top navigation bar
                // enabled.
                Intent intent = new Intent(mContext, LoadErrorAnimationWebViewActivity.class);
                intent.putExtra("url", "https://beian.miit.gov.cn");
                intent.putExtra("hasTopNav", true);
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    public void initPresenter() {
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.activity_setting_about_name);
    }

    private void initData() {
    }

    @Override
    public void onPayResult(Object result) {
        // If the activity is already being destroyed, the method returns before any dialog is
        // built.
        if (isDestroy()) return;
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.setTitleText("提示");
        dialog.setContentText("当前有新版本");
        dialog.setContentTextColor(Color.parseColor("#FF000000"));
        dialog.setButtonTexts("取消更新", "确认更新");
        dialog.setButtonCount(2);
        //点击空白处不消失
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButtonTextColor(Color.parseColor("#2d9efc"));
        dialog.setCanceledOnTouchOutside(false);
        // Both buttons only dismiss the dialog; choosing "confirm update" starts nothing else.
        dialog.setOnButtonClickListeners(() -> onUpdateCancel(dialog), () -> onUpdateConfirm(dialog));
        dialog.show();
    }

    private static void onUpdateCancel(CommonDialog dialog) {
        dialog.dismiss();
    }

    private static void onUpdateConfirm(CommonDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPayFailure() {
        if (isDestroy()) return;
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.setTitleText("提示");
        dialog.setContentText("已经是最新版本");
        dialog.setContentTextColor(Color.parseColor("#FF000000"));
        dialog.setButtonTexts("确定");
        dialog.setButtonCount(1);
        //点击空白处不消失
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButtonTextColor(Color.parseColor("#2d9efc"));
        dialog.setCanceledOnTouchOutside(false);
        // The dialog has a single button, so only one listener is supplied.
        dialog.setOnButtonClickListeners(()-> onLatestConfirm(dialog));
        dialog.show();
    }

    private static void onLatestConfirm(CommonDialog dialog) {
        dialog.dismiss();
    }


    /**
     * The remaining PayViewCallback methods are left empty.
     */
    @Override
    public void onPaySuccess() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onModalShow() {

    }

    @Override
    public void onModalHide() {

    }

    @Override
    public void selectWechat() {

    }

    @Override
    public void selectAlipay() {

    }

    @Override
    public void selectUnion() {

    }
}
