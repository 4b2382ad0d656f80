/*
 * Collects an ID card holder's name, ID number and three ID photo references, then hands them to
 * the driver licence certification screen. On start the presenter delivers any saved certification
 * record through attachCertificationInfo, which fills the fields and picks a status display. Photo
 * references arrive through the attachCertificationIdentity callbacks. Each callback, and each
 * edit of the two text fields, runs checkClick, so the submit button is enabled only while all
 * five values are non-empty. Submitting checks the ID number and, if it is accepted, starts the
 * next screen for a result; a RESULT_OK answer closes this screen too.
 */
package com.quarero.gac.passengercar.ui.userinfo.certification;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.fragment.WaitCertificationFragment;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.utils.DialogShowUtil;

import dalvenix.zensator.cc.core.utils.ImageHelper;
import dalvenix.zensator.cc.core.utils.LDialog;
import dalvenix.zensator.cc.core.utils.RegexUtils;
import dalvenix.zensator.cc.core.utils.StringHelper;

/**
 * Acts as its own TextWatcher for both input fields; only afterTextChanged does any work.
 */
public class IdcardCertificationActivity extends TLDBaseActivity<CertificationContract.CertificationPresenter> implements CertificationContract.CertificationInfoView, TextWatcher {

    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_certification_status_bar_icon)
    ImageView ivCertificationStatusBarIcon;
    @BindView(R.id.tv_certification_status_text)
    TextView tvCertificationStatusText;
    @BindView(R.id.ll_certification_status_bar)
    LinearLayout llCertificationStatusBar;
    @BindView(R.id.txt_me_person_info_name)
    EditText txtMePersonInfoName;
    @BindView(R.id.ll_me_person_info_name)
    LinearLayout llMePersonInfoName;
    @BindView(R.id.txt_me_person_info_idcard)
    EditText txtMePersonInfoIdcard;
    @BindView(R.id.ll_me_person_info_idcard)
    LinearLayout llMePersonInfoIdcard;
    @BindView(R.id.iv_front_idcard)
    ImageView ivFrontIdcard;
    @BindView(R.id.tv_front_show)
    TextView tvFrontIdcard;
    @BindView(R.id.ll_front_show)
    LinearLayout llFrontIdcard;
    @BindView(R.id.iv_reverse_idcard)
    ImageView ivReverseIdcard;
    @BindView(R.id.tv_reverse_show)
    TextView tvReverseIdcard;
    @BindView(R.id.ll_reverse_show)
    LinearLayout llReverseIdcard;
    @BindView(R.id.iv_hold_front_idcard)
    ImageView ivHoldFrontIdcard;
    @BindView(R.id.tv_hold_front_show)
    TextView tvHoldFrontIdcard;
    @BindView(R.id.ll_hold_front_show)
    LinearLayout llHoldFrontIdcard;
    @BindView(R.id.btn_certification_submit)
    Button btnCertificationSubmit;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.iv_reverse_idcard_passed)
    ImageView ivReverseIdcardPassed;
    @BindView(R.id.iv_driver_license_sub_front_passed)
    ImageView ivDriverLicenseSubFrontPassed;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    /**
     * Read from the launching intent; shows the skip link and is passed on to the driver licence
     * screen.
     */
    boolean isRegisterLast = false;

    /**
     * Request code for the driver licence screen; onActivityResult closes this screen only for
     * this code with RESULT_OK.
     */
    private static final int DRIVERSLICENSE_CODE = 4658;
    private String idcardNumber;
    private String idcardName;

    /**
     * Set only by the attach callbacks, checked by checkClick and sent as extras on submit.
     */
    private String identityfrontid;
    private String identitybackid;
    private String identitybyhandid;
    private UserInfo userInfo;

    @Override
    public void initPresenter() {
        mPresenter = new CertificationPresenterImpl(this, mContext);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.activity_certification_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_certification);
        // Binding must run before initView, initEvent and the presenter start, since all of them
        // use the bound views.
        ButterKnife.bind(this);
        // Read before initView, which uses it to decide whether the skip link is shown.
        isRegisterLast = getIntent().getBooleanExtra("isRegisterLast", false);
        initView();
        initEvent();
        // Runs after the watchers are added, so text the presenter sets through
        // attachCertificationInfo or setValueName also goes through checkClick.
        mPresenter.start();
    }

    private void initEvent() {
        txtMePersonInfoName.addTextChangedListener(this);
        txtMePersonInfoIdcard.addTextChangedListener(this);
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // Resource id 0 removes the title's background.
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_certification_title);
        ivRightIcon.setVisibility(View.GONE);
        // The skip link appears only when the screen is opened with isRegisterLast true.
        if (isRegisterLast) {
            tvRightTitle.setText("跳过");
            tvRightTitle.setVisibility(View.VISIBLE);
        } else {
            tvRightTitle.setVisibility(View.GONE);
        }

        // The size and colour are applied whether or not the link is visible, so text set later by
        // attachCertificationInfo uses the same style.
        tvRightTitle.setTextSize(14);
        tvRightTitle.setTextColor(Color.parseColor("#2d9efc"));

    }

    @OnClick({R.id.iv_left_icon, R.id.iv_right_icon, R.id.ll_me_person_info_name, R.id.ll_me_person_info_idcard, R.id.tv_right_title, R.id.ll_front_show, R.id.ll_reverse_show, R.id.ll_hold_front_show, R.id.btn_certification_submit})
    public void onViewClicked(View view) {
        Intent intent;
        // The right icon and the two row clicks are bound but do nothing.
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.iv_right_icon:
                break;
            case R.id.ll_me_person_info_name:
                break;
            case R.id.ll_me_person_info_idcard:
                break;
            case R.id.tv_right_title:
                // Skipping opens MainActivity and removes this screen from the back stack.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;

            case R.id.btn_certification_submit:
                // Both values are trimmed before use, so " 123 " is validated and sent as "123".
                idcardName = txtMePersonInfoName.getText().toString().trim();
                idcardNumber = txtMePersonInfoIdcard.getText().toString().trim();

                // Only the ID number is checked here; if it fails, a notice dialog is shown and
                // nothing is sent.
                if (RegexUtils.checkIdCard(idcardNumber)) {
                    intent = new Intent(this, DriversLicenseCertificationActivity.class);
                    intent.putExtra("identityfrontid", identityfrontid);
                    intent.putExtra("identitybackid", identitybackid);
                    intent.putExtra("identitybyhandid", identitybyhandid);
                    intent.putExtra("idcardName", idcardName);
                    intent.putExtra("idcardNumber", idcardNumber);
                    intent.putExtra("isRegisterLast", isRegisterLast);
                    // Started for a result so that onActivityResult can close this screen once the
                    // next step succeeds.
                    startActivityForResult(intent, DRIVERSLICENSE_CODE);
                } else {
                    DialogShowUtil.showNotice(this, "提示", "请输入合法的身份证号", "知道了");
                }

                break;
            case R.id.ll_front_show:
                // Each photo slot passes its own first argument to selectPhoto, so the three
                // selections can be told apart.
                mPresenter.selectPhoto(102, 0);
                break;
            case R.id.ll_reverse_show:
                mPresenter.selectPhoto(103, 0);
                break;
            case R.id.ll_hold_front_show:
                mPresenter.selectPhoto(104, 0);
                break;
        }
    }

    /**
     * Enables submit when the trimmed name, the untrimmed ID number and all three photo references
     * are non-empty. Because the number is not trimmed, a value of only spaces counts as filled
     * here but fails the check on submit. Only the enabling path also sets clickable. The returned
     * flag repeats the result.
     */
    private boolean checkClick() {
        String idcardName_ = txtMePersonInfoName.getText().toString().trim();
        String idcardNumber_ = txtMePersonInfoIdcard.getText().toString();
        if (!StringHelper.isEmpty(idcardName_)
                && !StringHelper.isEmpty(idcardNumber_)
                && !StringHelper.isEmpty(identityfrontid)
                && !StringHelper.isEmpty(identitybackid)
                && !StringHelper.isEmpty(identitybyhandid)) {
            btnCertificationSubmit.setEnabled(true);
            btnCertificationSubmit.setClickable(true);
            return true;
        } else {
            btnCertificationSubmit.setEnabled(false);
            return false;
        }
    }

    @Override
    public void attachCertificationInfo(UserInfo info) {
        userInfo = info;
        txtMePersonInfoName.setText(info.getName());
        txtMePersonInfoIdcard.setText(info.getIdentityNumber());
        String status = info.getReviewType();
        if ("APPROVED".equals(status)) {
            //        已经通过认证显示
            llCertificationStatusBar.setBackgroundResource(R.color.identify_status_bar_success);
            tvCertificationStatusText.setText("已通过认证");
            tvCertificationStatusText.setTextColor(getResources().getColor(R.color.identify_status_bar_success_text));
            ivCertificationStatusBarIcon.setVisibility(View.VISIBLE);
            ivCertificationStatusBarIcon.setImageResource(R.mipmap.identify_status_ok);
            tvRightTitle.setText("重新认证");
            attachCertificationIdentityFrontId(info.getIdentityFrontId());
            attachCertificationIdentityBackId(info.getIdentityBackId());
            attachCertificationIdentityByHandId(info.getIdentityByHandId());
            attachCertificationDriveLicenseFirstId(info.getDriveLicenseFirstId());
            attachCertificationDriveLicenseSecondId(info.getDriveLicenseSecondId());

            llMePersonInfoName.setClickable(false);
            llMePersonInfoIdcard.setClickable(false);
        } else if ("REVIEWING".equals(status)) {
            //待认证
            mFrameLayout.setVisibility(View.VISIBLE);
            // The fragment is added into mFrameLayout, which is made visible just before, so it
            // covers the form.
            getSupportFragmentManager().beginTransaction().add(R.id.mFrameLayout, new WaitCertificationFragment()).commit();
            tvRightTitle.setVisibility(View.GONE);

        } else if ("REFUSED".equals(status)) {
            //未通过
            llCertificationStatusBar.setBackgroundResource(R.color.identify_status_bar_failure);
            // The reviewer's remark follows the fixed prefix, so the user sees why the review
            // failed.
            tvCertificationStatusText.setText("未通过认证,"+info.getReviewRemark());
            ivCertificationStatusBarIcon.setVisibility(View.VISIBLE);
            ivCertificationStatusBarIcon.setImageResource(R.mipmap.identify_status_ng);
            tvRightTitle.setText("重新认证");
            attachCertificationIdentityFrontId(info.getIdentityFrontId());
            attachCertificationIdentityBackId(info.getIdentityBackId());
            attachCertificationIdentityByHandId(info.getIdentityByHandId());
            attachCertificationDriveLicenseFirstId(info.getDriveLicenseFirstId());
            attachCertificationDriveLicenseSecondId(info.getDriveLicenseSecondId());
            llMePersonInfoName.setClickable(false);
            llMePersonInfoIdcard.setClickable(false);
        }
    }

    @Override
    public void attachCertificationIdentityFrontId(String url) {
        // The reference is stored even when empty; an empty value then makes checkClick disable
        // submit.
        identityfrontid = url;
        // View.setBackground needs API 16, so on older devices the placeholder label and
        // background are left in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            tvFrontIdcard.setVisibility(View.GONE);
            llFrontIdcard.setBackground(null);
        }

        // The loading image is shown until the image at url is displayed.
        ImageHelper.loadImage(url, R.mipmap.identifying_loading, ivFrontIdcard, this);
        checkClick();
    }

    @Override
    public void attachCertificationIdentityBackId(String url) {
        identitybackid = url;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            tvReverseIdcard.setVisibility(View.GONE);
            llReverseIdcard.setBackground(null);
        }
        ImageHelper.loadImage(url, R.mipmap.identifying_loading, ivReverseIdcard, this);
        checkClick();
    }

    @Override
    public void attachCertificationIdentityByHandId(String url) {
        // An empty reference is ignored, keeping any earlier hand-held photo and its placeholder.
        if(StringHelper.isEmpty(url)){
            return;
        }
        identitybyhandid = url;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            tvHoldFrontIdcard.setVisibility(View.GONE);
            llHoldFrontIdcard.setBackground(null);
        }
        ImageHelper.loadImage(url, R.mipmap.identifying_loading, ivHoldFrontIdcard, this);
        checkClick();
    }

    /**
     * Driver licence images are not shown on this screen; these two callbacks do nothing.
     */
    @Override
    public void attachCertificationDriveLicenseFirstId(String url) {

    }

    @Override
    public void attachCertificationDriveLicenseSecondId(String url) {

    }


    /**
     * Clears the three photos and restores the default status bar and clickable rows. Stored photo
     * references and typed text are left as they are, so the submit button state does not change
     * here.
     */
    @Override
    public void resetUi() {
        // Resource id 0 removes the image from the view.
        ivFrontIdcard.setImageResource(0);

        ivReverseIdcard.setImageResource(0);

        ivHoldFrontIdcard.setImageResource(0);
        // Only the hand-held slot's label is shown again; the front and back labels keep their
        // current visibility.
        tvHoldFrontIdcard.setVisibility(View.VISIBLE);

        ivReverseIdcardPassed.setVisibility(View.GONE);

        ivDriverLicenseSubFrontPassed.setVisibility(View.GONE);

//        认证状态重置
        llCertificationStatusBar.setBackgroundResource(R.color.identify_status_bar);
        tvCertificationStatusText.setText("立即认证,及时体验租赁");
        tvCertificationStatusText.setTextColor(getResources().getColor(R.color.white));
        ivCertificationStatusBarIcon.setVisibility(View.VISIBLE);
        ivCertificationStatusBarIcon.setImageResource(R.mipmap.identify_status_bar);

        llMePersonInfoName.setClickable(true);
        llMePersonInfoIdcard.setClickable(true);

    }

    /**
     * The view contract's setNumber has no effect on this screen.
     */
    @Override
    public void setNumber(String number) {

    }

    /**
     * Setting the text fires afterTextChanged, which runs checkClick again.
     */
    @Override
    public void setValueName(String name) {
        txtMePersonInfoName.setText(name);
    }

    @Override
    public void setIdcard(String idcard) {
        txtMePersonInfoIdcard.setText(idcard);

    }

    @Override
    public void attachCommit(String info) {
        showMessage(info);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Shows the given image in a closable dialog built from dialog_certification_templte; the
     * close view only dismisses it.
     */
    public void showTemplti(int resId) {
        LDialog dialog = new LDialog();
        dialog.CreateDailog(mContext, R.layout.dialog_certification_templte, true);
        dialog.getView(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ImageView iv_tmp = (ImageView) dialog.getView(R.id.tv_tmp);
        iv_tmp.setImageResource(resId);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the presenter, including the one from the driver licence screen.
        mPresenter.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel, keeps this screen open so the user can edit and
        // submit again.
        if (requestCode == DRIVERSLICENSE_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit of either field to update the submit button.
        checkClick();
    }
}
