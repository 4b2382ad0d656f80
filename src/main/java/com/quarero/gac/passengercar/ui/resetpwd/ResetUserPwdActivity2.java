/*
 * Shows the password-reset form with fields for the phone number, SMS code, captcha answer and two
 * password entries. On creation it binds the views and asks the presenter for a captcha;
 * showPicCode decodes the Base64 image into the image view and keeps the bean whose key a later
 * submit must send. Clicks go to the presenter, and the presenter reports back through the View2
 * methods, most of which show a toast. A sent code starts a countdown on the get-code button, and
 * a successful reset closes the screen. The submit button is enabled only while both password
 * fields hold non-blank text.
 */
package com.quarero.gac.passengercar.ui.resetpwd;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gs.keyboard.KeyboardAttacher;
import com.gs.keyboard.KeyboardConfig;
import com.gs.keyboard.KeyboardType;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.PicCodeBean;
import com.quarero.gac.passengercar.utils.CountdownButtonHelper;
import com.quarero.gac.passengercar.utils.PermissionUtils;

import dalvenix.zensator.cc.core.dialog.ConfirmDialog;
import dalvenix.zensator.cc.core.utils.StringUtils;
import dalvenix.zensator.cc.core.utils.ToastUtils2;
import dalvenix.zensator.cc.core.utils.WindowSecureUtils;

/**
 * 重置密码
 */
public class ResetUserPwdActivity2 extends TLDBaseActivity<ResetPwdContract.Presenter> implements ResetPwdContract.View2, TextWatcher {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.account_telphone)
    EditText accountTelphone;
    @BindView(R.id.login_lyt)
    LinearLayout loginLyt;
    @BindView(R.id.et_chang_pwd)
    EditText etChangPwd;
    @BindView(R.id.btn_chang_pwd_submit)
    Button btnChangPwdSubmit;
    @BindView(R.id.account_telphone_clear)
    ImageButton accountTelphoneClear;
    @BindView(R.id.et_yes_chang_pwd)
    EditText etYesChangPwd;
    @BindView(R.id.et_chang_code)
    EditText etChangCode;
    @BindView(R.id.btn_chang_pwd_get_code)
    Button btnLoginGetCode;
    @BindView(R.id.login_lypwd)
    LinearLayout loginLypwd;
    @BindView(R.id.login_lypwd2)
    LinearLayout loginLypwd2;
    @BindView(R.id.lly_edit_code)
    LinearLayout llyEditCode;
    @BindView(R.id.iv_pic_code)
    ImageView ivPicCode;
    @BindView(R.id.et_pic_code)
    EditText et_pic_code;

    /**
     * A new helper is created on each successful code send, and it is reset in onDestroy.
     */
    private CountdownButtonHelper countDownButton;

    public static final String EXTRA_TELPHONE = "telphone";
    public static final String EXTRA_CODE = "code";

    /**
     * Passed to CountdownButtonHelper as its total length and tick step.
     */
    private int countDownSeconds = 60;
    private int countDownInterval = 1;
    private String code, telphone;
    public static final String EXTRA_IS_SET_PWD = "isSetPwd";
    private boolean isSetPwd = false;//是否是设置密码
    /**
     * The latest captcha from the server. It is null until the first load succeeds, and its
     * verificationCodeKey is sent with every reset.
     */
    public PicCodeBean picCodeBean;


    @Override
    protected String getTitleText() {
        return "重置密码";
    }

    @Override
    public void initPresenter() {
        mPresenter = new ResetPasswordPresenter(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowSecureUtils.setSecure(this, true);
        setContentView(R.layout.activity_reset_user_pwd2);
        // Binding must come before initView, which touches the bound views and requests the first
        // captcha through mPresenter.
        ButterKnife.bind(this);

        isSetPwd = getIntent().getBooleanExtra(EXTRA_IS_SET_PWD, false);
        code = getIntent().getStringExtra(EXTRA_CODE);
        telphone = getIntent().getStringExtra(EXTRA_TELPHONE);
        initView();
        initKeyboard();
    }

    @Override
    protected void onDestroy() {
        // The helper is null when no code was ever sent; otherwise it is reset and released before
        // the base teardown.
        if (countDownButton != null) {
            countDownButton.reset();
            countDownButton = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_chang_pwd_submit, R.id.btn_chang_pwd_get_code, R.id.iv_pic_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_chang_pwd_submit:
                // This local shadows the telphone field read from the intent; the submitted value
                // is whatever the phone field currently holds.
                String telphone = accountTelphone.getText().toString();
                // Submitting needs the bean's key, so without a loaded captcha the user is asked
                // to refresh it instead.
                if (picCodeBean == null) {
                    showMessage("请刷新图形验证码");
                    return;
                }
                // Both password entries are trimmed, while the SMS code and captcha answer are
                // sent as typed; this method does not compare the two passwords.
                mPresenter.resetPassword(telphone, etChangPwd.getText().toString().trim(),
                        etYesChangPwd.getText().toString().trim(), etChangCode.getText().toString(),
                        et_pic_code.getText().toString(), picCodeBean.verificationCodeKey);
                break;
            case R.id.btn_chang_pwd_get_code:
                mPresenter.sendCode(accountTelphone.getText().toString());
                break;
            case R.id.iv_pic_code:
                // Tapping the captcha image requests a new one, which replaces picCodeBean through
                // showPicCode.
                mPresenter.loadPicCode();
                break;
        }
    }

    @Override
    public void showPicCode(PicCodeBean picCode) {
        // A null result keeps the previous captcha and key. A non-null one replaces the key even
        // when its image string is empty, and in that case the old picture stays on screen.
        if (picCode != null) {
            picCodeBean = picCode;
            String picCodeStr = picCode.image;
            if (!TextUtils.isEmpty(picCodeStr)) {
                // Flag 0 is Base64.DEFAULT. BitmapFactory returns null for bytes it cannot decode,
                // which clears the image view.
                byte[] imgByte = Base64.decode(picCodeStr, 0);
                Bitmap head = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
                ivPicCode.setImageBitmap(head);
            }
        }

    }

    @Override
    public void onCodeFailed(String err) {
    }

    private void initKeyboard() {
        etChangPwd.addTextChangedListener(this);
        etYesChangPwd.addTextChangedListener(this);
        // The number keyboard is attached to the two password layouts with keys in fixed
        // positions, because setRandomKeys is false.
        KeyboardConfig config = new KeyboardConfig().setKeyboardType(KeyboardType.NUMBER).setRandomKeys(false);
        new KeyboardAttacher(loginLypwd, config);
        new KeyboardAttacher(loginLypwd2, config);
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText("重置密码");
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);

        // 初始化图形验证码
        mPresenter.loadPicCode();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String xinMiMa = etChangPwd.getText().toString().trim();
        String quRenMiMa = etYesChangPwd.getText().toString().trim();
        // Example: "  " and "1234" trim to "" and "1234", so the button stays disabled; "12" and
        // "34" enable it whether or not they match.
        if (!StringUtils.isBlank(xinMiMa) && !StringUtils.isBlank(quRenMiMa)) {
            btnChangPwdSubmit.setEnabled(true);
            btnChangPwdSubmit.setClickable(true);
        } else {
            btnChangPwdSubmit.setEnabled(false);
        }
    }

    ConfirmDialog permissionDialog;

    private void showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new ConfirmDialog(this);
            permissionDialog.setTitle("温馨提示");
            permissionDialog.setCanceledOnTouchOutside(false);
            permissionDialog.setContent(getString(R.string.str_user_permission_phone_device))
                    .setButtonTexts("取消", "确定");
            permissionDialog.setOnButtonClickListeners(() -> exitActivity(), () -> openPermissionSettings());
        }

        if (isDestroy()) {
            return;
        }

        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    private void exitActivity() {
        permissionDialog.dismiss();
        finish();
    }

    private void openPermissionSettings() {
        PermissionUtils.openAppSettings(this);
        permissionDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils2.show(message);
    }

    @Override
    public void showError(String data) {
        showMessage(data);
    }

    @Override
    public void showNotice(String message) {
        showMessage(message);
    }

    @Override
    public void onResetSucceeded(String message) {
        // Shows the server message and then closes the screen.
        showMessage(message);
        finish();
    }

    @Override
    public void onCodeSent(String message) {
        showMessage(message);
        // Each successful send starts a new countdown on the get-code button with the given label,
        // using the 60 and 1 from the fields above.
        countDownButton = new CountdownButtonHelper(btnLoginGetCode, "获取验证码", countDownSeconds, countDownInterval);
        countDownButton.start();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}
