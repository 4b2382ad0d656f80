/*
 * First step of the phone change: the user enters the current phone number, a picture code and the
 * last six digits of an id card, and the screen checks them locally before handing them to the
 * presenter. A picture code is fetched on start, on tapping the image, and after each message
 * routed through showMessage. The latest PicCodeBean supplies the key sent with the submission.
 * When face verification reports success, the typed phone is sent for checking, and a non-blank
 * old phone in reply opens the second screen with it as the "oldPhone" extra.
 */
package com.quarero.gac.passengercar.ui.login.changephonenum;

import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.FaceConfigBean;
import com.quarero.gac.passengercar.bean.PicCodeBean;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;

import dalvenix.zensator.cc.core.utils.StringUtils;

public class ChangePhoneNumFirstActivity extends TLDBaseActivity<ChangePhoneNumContract.Presenter> implements ChangePhoneNumContract.View2, TextWatcher {


    /**
     * 标题
     */
    private String title = "重置手机号";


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
    @BindView(R.id.btn_chang_pwd_submit)
    Button btnChangPwdSubmit;
    @BindView(R.id.et_pic_code)
    EditText et_pic_code;
    @BindView(R.id.et_id_card)
    EditText et_id_card;
    @BindView(R.id.iv_pic_code)
    ImageView ivPicCode;
    /**
     * Cleared on every resume, so a face result only sees a config received after the screen last
     * came to the front.
     */
    private FaceConfigBean faceConfig;
    /**
     * Latest picture code; its verificationCodeKey goes with the submission, and submit is refused
     * while it is null.
     */
    PicCodeBean picCodeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_num_first);
        // Binding must follow setContentView, since views are looked up in the window's content,
        // and setupViews below needs the bound fields.
        ButterKnife.bind(this);
        mPresenter.start();
        setupViews();
        bindListeners();

    }

    @Override
    protected void onResume() {
        super.onResume();
        faceConfig = null;
    }

    @Override
    protected String getTitleText() {
        return this.title;
    }

    private void setupViews() {
        accountTelphone.setFocusable(true);
        accountTelphone.setFocusableInTouchMode(true);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);

        tvTitle.setText(this.title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);

        // Requests the first picture code; the image appears when onPicCodeLoaded runs.
        mPresenter.refreshPicCode();
    }

    @Override
    public void initPresenter() {
        mPresenter = new ChangePhonePresenter(this, this);
    }

    private boolean isTextEmpty(TextView view) {
        return StringUtils.isBlank(view.getText().toString().trim());
    }

    @Override
    public void onOldPhoneLoaded(String oldPhone) {
        // A blank or null phone shows a message, which also fetches a new picture code through
        // showMessage below.
        if (!StringUtils.isBlank(oldPhone)) {
            Intent intent = new Intent(ChangePhoneNumFirstActivity.this, ChangePhoneNumSecondActivity.class);
            // The second screen reads this same key back in readOldPhone.
            intent.putExtra("oldPhone", oldPhone);
            startActivity(intent);
        } else {
            showMessage("未获取到旧手机号");
        }
    }

    @Override
    public void onUserLoaded(User user) {

    }

    @Override
    public void onCodeSent(String message) {

    }

    @Override
    public void onPhoneChanged(UserInfo userInfo) {

    }

    @Override
    public void onPicCodeLoaded(PicCodeBean picCodeBean) {

        // A null bean is ignored, and the previous code and key stay in place. A bean with an
        // empty image still replaces the key but leaves the old picture showing.
        if (picCodeBean != null) {
            this.picCodeBean = picCodeBean;
            String image = picCodeBean.image;

            if (!TextUtils.isEmpty(image)) {
                // base64转byte
                byte[] decode = Base64.decode(image, Base64.DEFAULT);
                // If the bytes are not an image, decodeByteArray returns null and the view is
                // cleared.
                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                ivPicCode.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onFaceVerified(Object response) {
        // Uses the phone as currently typed, not as submitted, so editing the field after
        // submitting changes what is checked.
        mPresenter.checkOldPhone(accountTelphone.getText().toString().trim());
    }

    private void bindListeners() {
        accountTelphone.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFaceCheckCompleted() {

    }

    @Override
    public void onFaceConfigLoaded(FaceConfigBean faceConfigBean) {
        faceConfig = faceConfigBean;
    }

    /**
     * Request errors are not shown on this screen.
     */
    @Override
    public void onRequestFailed(String message) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every activity result is forwarded whatever its request code; the channel is null when
        // no face config has arrived since onResume.
        mPresenter.onFaceResult(requestCode, resultCode, data, faceConfig == null ? null : faceConfig.getChannel());
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_chang_pwd_submit,R.id.iv_pic_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.iv_pic_code:
                mPresenter.refreshPicCode();
                break;
            case R.id.btn_chang_pwd_submit:

                String phone = accountTelphone.getText().toString().trim();
                String picCode = et_pic_code.getText().toString().trim();
                String idCard = et_id_card.getText().toString().trim();

                // Checks run in order on trimmed text and stop at the first failure: phone,
                // picture code, id digits, then length. For example " 12345 " trims to five
                // characters and gets the format error.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(mContext, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(picCode)) {
                    Toast.makeText(mContext, "请输入图形验证码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(idCard)) {
                    Toast.makeText(mContext, "请输入身份证后6位", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (idCard.length() != 6) {
                    Toast.makeText(mContext, "身份证后6位格式错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // This path goes through showMessage, so it also fetches a fresh picture code.
                if (picCodeBean == null) {
                    showMessage("请刷新图形验证码");
                    return;
                }
                mPresenter.submitOldPhoneVerify(idCard, phone,et_pic_code.getText().toString().trim(),picCodeBean.verificationCodeKey);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        // Every message routed through here also requests a new picture code; the plain toasts in
        // onViewClicked do not.
        mPresenter.refreshPicCode();
    }
}
