/*
 * Runs the identity card step of certification. It fills the form from the stored user info, takes
 * front and back card photos (plus a hand-held photo and a selfie in manual mode), uploads them,
 * has the presenter read the card, and submits. Presenter callbacks such as
 * onReverseImageUploaded, onIdCardRecognized and onIdCardResult write the file keys and fields
 * that refreshSubmitState checks and submitAuthInfo sends. The autoCertification flag chooses
 * automatic review, which goes on to face liveness, or manual review, which needs the two extra
 * photos. imageType and uploadFile hold the latest upload slot and are shared with
 * ImageUploadCallback, UploadSuccessRunnable and ShowImageRunnable.
 */
package com.quarero.gac.passengercar.ui.userinfo.certification;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.ExpiredBean;
import com.quarero.gac.passengercar.bean.FaceConfigBean;
import com.quarero.gac.passengercar.bean.NewIdCard;
import com.quarero.gac.passengercar.bean.UploadFileBean;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.response.DriverBaiduResponse;
import com.quarero.gac.passengercar.enu.FaceConfigType;
import com.quarero.gac.passengercar.event.SingleLiveEvent;
import com.quarero.gac.passengercar.ui.main.reserve.FeedRulerActivity;
import com.quarero.gac.passengercar.utils.DialogHelper;
import com.quarero.gac.passengercar.utils.LivenessLauncher;
import com.quarero.gac.passengercar.utils.MobjeStorage;
import com.quarero.gac.passengercar.utils.KanNewsManager;
import com.quarero.gac.passengercar.utils.ScreenUtils;
import com.quarero.gac.passengercar.utils.ShareDialog;
import com.quarero.gac.passengercar.view.ApprovedNoticeDialog;
import com.quarero.gac.passengercar.view.FaceAgreementDialog;
import com.quarero.gac.passengercar.view.HandIdNoticeDialog;
import com.quarero.gac.passengercar.view.IdCommitNoticeDialog;
import com.quarero.gac.passengercar.view.PermissionDialog;

import app.prefs.AppConstants;
import app.prefs.PrefStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import dalvenix.zensator.cc.core.dialog.DialogFactory;
import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.ImageLoader2;
import dalvenix.zensator.cc.core.utils.StringUtils;
import dalvenix.zensator.cc.core.utils.ValidationUtils;

public class CertificationAutoIdActivity extends TLDBaseActivity<CertificationContract.CertificationView> implements CertificationContract.CertificationResultView {
    private String title = "用车资格认证";
    /**
     * True selects automatic review (card photos only, then face liveness). False selects manual
     * review, which also needs handIdCardKey and selfieKey. It is read from the intent, then
     * flipped by the notice link and by showHandIdNotice.
     */
    private boolean autoCertification = true;
    /**
     * Forwarded as isRegisterLast to the driver licence page. The exception is the
     * licensingExpired branch of onComplete, which always sends true.
     */
    private boolean registerLast = false;
    /**
     * Set at submit time in automatic mode only. It is true when the trimmed name, number or
     * expiry date differ from the stored fields, and then the confirm dialog offers manual review
     * instead of submitting.
     */
    private boolean dataChanged;

    @BindView(R.id.button_jump)
    Button button_jump;
    @BindView(R.id.imageView_openFirst)
    ImageView imageView_openFirst;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.iv_front_id_card)
    ImageView ivFrontIdCard;
    @BindView(R.id.ll_front_show)
    LinearLayout llFrontShow;
    @BindView(R.id.iv_reverse_id_card)
    ImageView ivReverseIdCard;
    @BindView(R.id.ll_reverse_show)
    LinearLayout llReverseShow;
    @BindView(R.id.btn_certification_submit)
    Button btnCertificationSubmit;
    @BindView(R.id.tv_id_card_fail_notice)
    TextView tvIdCardFailNotice;
    @BindView(R.id.lly_error_notice_root)
    LinearLayout llyErrorNoticeRoot;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_id_card)
    EditText tvIdCard;
    @BindView(R.id.tv_expire_date)
    EditText tvExpireDate;
    @BindView(R.id.tv_id_card_notice)
    TextView tvIdCardNotice;

    @BindView(R.id.iv_reverse_id_card_hand)
    ImageView ivReverseIdCardHand;
    @BindView(R.id.lly_root_id_hand)
    LinearLayout llyRootIdHand;
    @BindView(R.id.iv_front_id_card_hand)
    ImageView ivFrontIdCardHand;
    /**
     * The upload descriptor from the latest onReverseImageUploaded. onIdCardRecognized sends its
     * file key, so recognition must follow that upload.
     */
    private UploadFileBean uploadFile;
    /**
     * File keys of the uploaded images. An empty key means that photo is still missing, and
     * refreshSubmitState and the submit checks rely on this.
     */
    private String frontIdKey;
    private String backIdKey;

    /**
     * Package-private, like selfieKey, because UploadSuccessRunnable writes both after a hand-held
     * or selfie upload.
     */
    String handIdCardKey;
    private String name;
    private String idNumber;
    private String expireDate;
    private UserInfo userInfo;
    /**
     * Starts empty until front-side recognition sets it.
     */
    private String address = "";
    private String faceNo;
    String selfieKey;

    /**
     * Defaults to true when the extra is absent. In that case onComplete opens the driver licence
     * page first.
     */
    private boolean licensingExpired;
    /**
     * Created on first need and reused for later face agreement prompts.
     */
    private FaceAgreementDialog faceVerifier;
    /**
     * Liveness settings from onFaceConfigLoaded; its channel goes to handleCameraResult. onResume
     * clears it. Android delivers onActivityResult before onResume, so the returning liveness
     * result still sees the channel.
     */
    private FaceConfigBean faceConfig;

    /**
     * Static, so any code can post true to close the permission dialog without a reference to this
     * activity. Each instance observes it against its own lifecycle.
     */
    public static SingleLiveEvent<Boolean> dismissDialogEvent = new SingleLiveEvent<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_auto_id_card);
        // Binding must come first, because initTitleBar, initData and the listeners below all use
        // bound views.
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        mPresenter.start();
        mPresenter.finishPage();
        checkGuide();
        // Posting true closes the permission dialog held in dialog.
        dismissDialogEvent.observe(this, this::dismissDialog);
        // Starts masked. toggleIdCardInputType shows the number in plain text only while the field
        // has focus.
        tvIdCard.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        tvIdCard.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            toggleIdCardInputType(v, hasFocus);
        });
    }

    private void initTitleBar() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(title);
        ivRightIcon.setVisibility(View.GONE);
    }

    /**
     * Reads the mode flags from the launching intent, shows any EXPIRED or REFUSED review notice,
     * sets the mode link text and loads the stored identity data. Without user info it shows a
     * message, finishes, and runs none of the later steps in this method.
     */
    private void initData() {
        registerLast = getIntent().getBooleanExtra("isRegisterLast", false);
        autoCertification = getIntent().getBooleanExtra("isAutoCertification", true);
        licensingExpired = getIntent().getBooleanExtra("isLicensingExpired", true);
        userInfo = AppControl.getUserInfo();
        if (userInfo == null) {
            showMessage("获取用户信息失败，请重试");
            finish();
            return;
        }
        String identityReviewType = userInfo.getIdentityReviewType();
        if ("EXPIRED".equals(identityReviewType)) {
            tvIdCardFailNotice.setText("您的身份信息已过期，请重新上传提交审核");
            llyErrorNoticeRoot.setVisibility(View.VISIBLE);
        } else if ("REFUSED".equals(identityReviewType)) {
            String refusedNotice = "您的身份信息审核被拒绝，可修改后重新提交。被拒原因：" + userInfo.getReviewRemark();
            tvIdCardFailNotice.setText(refusedNotice);
            llyErrorNoticeRoot.setVisibility(View.VISIBLE);
        }
        // The offsets mark the tappable part of each resource string. They differ between the
        // automatic and manual texts and must change when those texts change.
        if (autoCertification) {
            setIdCardNotice(getString(R.string.str_certificate_id_card_notice), 43, 47);
        } else {
            setIdCardNotice(getString(R.string.str_certificate_id_card_notice_hand), 40, 44);
        }
        if (!autoCertification) {
            llyRootIdHand.setVisibility(View.VISIBLE);
        }
        // Watchers are added before fillUserInfo so that its setText calls already run
        // refreshSubmitState with the loaded values.
        addTextWatcher(tvName);
        addTextWatcher(tvIdCard);
        addTextWatcher(tvExpireDate);
        fillUserInfo(userInfo);
    }

    /**
     * Rebuilds the notice text with a blue, non-underlined clickable span from start to end. These
     * are char offsets that must lie within notice, or setSpan throws. Tapping the span toggles
     * the review mode and calls this method again with the other text and offsets, so the link
     * text follows the current mode.
     */
    private void setIdCardNotice(String notice, int start, int end) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(notice);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // A one-element array, because the anonymous callback below may only capture
                // effectively final locals but still needs to store the chosen text.
                String[] notice = {""};
                // Leaving automatic mode needs confirmation. Only the dialog's left callback
                // switches to manual review, shows the hand-held photo row and re-checks the
                // submit button.
                if (autoCertification) {
                    if (isDestroy())
                        return;
                    DialogHelper.showSimpleDialog(CertificationAutoIdActivity.this,
                            "温馨提示",
                            "您即将进入人工审核流程，大约1个工作日完成审核，请耐心等待",
                            "确定", new DialogFactory.DialogCallback() {
                                @Override
                                public void left() {
                                    autoCertification = false;
                                    llyRootIdHand.setVisibility(View.VISIBLE);
                                    notice[0] = getString(R.string.str_certificate_id_card_notice_hand);
                                    setIdCardNotice(notice[0], 40, 44);
                                    refreshSubmitState();
                                }
                            });
                } else {
                    // Returning to automatic mode happens at once, with no dialog. The hand-held
                    // row is hidden, and the two extra keys stop counting in refreshSubmitState.
                    autoCertification = true;
                    notice[0] = getString(R.string.str_certificate_id_card_notice);
                    llyRootIdHand.setVisibility(View.GONE);
                    setIdCardNotice(notice[0], 43, 47);
                    refreshSubmitState();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }

        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#2196F3")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvIdCardNotice.setText(sb);
        // LinkMovementMethod is required for the ClickableSpan to receive taps; without it the
        // link is drawn but does nothing.
        tvIdCardNotice.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置身份证号输入框的输入类型
     *
     * @param view     当前获取焦点的视图
     * @param hasFocus 表示是否获取焦点
     */
    private void toggleIdCardInputType(View view, boolean hasFocus) {
        // 失去焦点时隐藏身份证号，获取焦点时明文显示
        if (!hasFocus) {
            tvIdCard.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            tvIdCard.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }

    /**
     * 用账户已有的身份信息填充表单，并加载已上传的证件图片
     *
     * @param userInfo 用户信息
     */
    private void fillUserInfo(UserInfo userInfo) {
        // These fields are the baseline that the submit step compares the edited text against to
        // set dataChanged. Recognition results may overwrite them later.
        name = userInfo.getName();
        idNumber = userInfo.getIdentityNumber();
        expireDate = userInfo.getIdentityEndDate();
        tvName.setText(name);
        tvIdCard.setText(idNumber);
        tvExpireDate.setText(expireDate);
        faceNo = userInfo.getFaceNo();
        frontIdKey = userInfo.getIdentityFrontId();
        backIdKey = userInfo.getIdentityBackId();
        handIdCardKey = userInfo.getIdentityByHandId();
        selfieKey = userInfo.getSelfieId();

        // Each stored key goes to the presenter with its slot: 0 front, 1 back, 2 hand-held, 3
        // selfie. This is the same numbering imageType uses.
        if (!TextUtils.isEmpty(frontIdKey)) {
            mPresenter.updateDrivingInfo(frontIdKey, "USER_ID_CARD", 0);
        }
        if (!TextUtils.isEmpty(backIdKey)) {
            mPresenter.updateDrivingInfo(backIdKey, "USER_ID_CARD", 1);
        }
        if (!TextUtils.isEmpty(handIdCardKey)) {
            mPresenter.updateDrivingInfo(handIdCardKey, "USER_ID_CARD", 2);
        }
        if (!TextUtils.isEmpty(selfieKey)) {
            mPresenter.updateDrivingInfo(selfieKey, "USER_ID_CARD", 3);
        }
    }

    /**
     * 未看过引导时显示引导页，否则检查用户协议
     */
    void checkGuide() {
        // Either flag means the guide was already seen, so the method goes straight to the
        // agreement check.
        if (PrefStore.isSkipBoot(this) || PrefStore.isAuthentication(this)) {
            checkAgreement();
        } else {
            ScreenUtils.setFullscreen(this);
            button_jump.setVisibility(View.VISIBLE);
            imageView_openFirst.setVisibility(View.VISIBLE);
            // Marks the guide as shown so the next visit skips it. Dismissing the guide through
            // onViewClicked then runs checkAgreement.
            PrefStore.setAuthentication(this, true);
        }
    }

    /**
     * 首次进入时向用户展示实名认证协议
     */
    private void checkAgreement() {
        // The stored value defaults to "true", so the agreement dialog appears until the user
        // agrees once, which stores "false". Disagreeing closes the screen.
        if ("true".equals(MobjeStorage.getString(this, "fristAgree", "true"))) {
            new DialogFactory().showDialog(this,
                    "温馨提示",
                    "为防止恶意用车，租车前必须进行实名认证，请点击“同意”上传您的身份证和驾驶证信息\n信息只用于平台审核",
                    "", "不同意", "同意", new DialogFactory.DialogCallback() {
                        @Override
                        public void right() {
                            MobjeStorage.putString(CertificationAutoIdActivity.this, "fristAgree", "false");
                            // The authorization dialog follows only while the auth point flag is
                            // set; its right callback clears that flag.
                            if (PrefStore.isAuthPoint(mContext)) {
                                showAuthorizationDialog();
                            }
                        }

                        @Override
                        public void left() {
                            finish();
                        }
                    });
        } else {
            if (PrefStore.isAuthPoint(mContext)) {
                showAuthorizationDialog();
            }
        }
    }

    /**
     * Routes taps on the guide, back button, photo tiles and submit button. Every tile and the
     * submit button check ClickUtils.isFastClick first, so repeated quick taps are dropped.
     */
    @OnClick({R.id.button_jump, R.id.iv_left_icon,
            R.id.ll_front_show, R.id.ll_reverse_show, R.id.ll_front_show_hand, R.id.ll_reverse_show_hand,
            R.id.btn_certification_submit, R.id.imageView_openFirst})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_jump:
            case R.id.imageView_openFirst:
                ScreenUtils.clearFullscreen(this);
                button_jump.setVisibility(View.GONE);
                imageView_openFirst.setVisibility(View.GONE);
                // Only the skip button stores the skip flag; tapping the image just hides the
                // guide this time.
                if (view.getId() == R.id.button_jump) {
                    PrefStore.setSkipBoot(this, true);
                }
                // A tag of "1" is set by showConfirmDialog when it shows the face guide instead of
                // submitting. Dismissing that guide therefore completes the pending submission.
                if (imageView_openFirst.getTag() != null || button_jump.getTag() != null) {
                    if (imageView_openFirst.getTag().toString().equals("1") || button_jump.getTag().toString().equals("1")) {
                        submitAuthInfo();
                    }
                }
                // The agreement check runs after every guide dismissal, including the one that
                // submits.
                checkAgreement();
                break;
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.ll_front_show:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // showImagePicker may show the permission dialog, but the presenter request below
                // is made in either case.
                showImagePicker();
                // Each tile passes its own code (102, 103, 104, 107) to the presenter. The two card
                // sides go straight to the camera's bordered scan; the hand-held photos go through
                // onDateSet, the presenter's camera/gallery chooser.
                mPresenter.requestCamera(102, 0);
                break;
            case R.id.ll_reverse_show:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                showImagePicker();
                mPresenter.requestCamera(103, 0);
                break;
            case R.id.ll_front_show_hand:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                showImagePicker();
                mPresenter.onDateSet(104, 0);
                break;
            case R.id.ll_reverse_show_hand:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                showImagePicker();
                mPresenter.onDateSet(107, 0);
                break;

            case R.id.btn_certification_submit:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // All inputs are trimmed, so spaces around the text never count as a change in the
                // dataChanged comparison.
                String inputIdNumber = tvIdCard.getText().toString().trim();
                String inputExpireDate = tvExpireDate.getText().toString().trim();
                String inputName = tvName.getText().toString().trim();
                // The checks run in a fixed order and stop at the first failure, so each tap shows
                // at most one message.
                if (TextUtils.isEmpty(frontIdKey)) {
                    showMessage("请上传身份证正面照片");
                    return;
                }
                if (TextUtils.isEmpty(backIdKey)) {
                    showMessage("请上传身份证反面照片");
                    return;
                }

                if (!ValidationUtils.isValidIdNumber(inputIdNumber)) {
                    showMessage("身份证号错误，请检查修改！");
                    return;
                }

                // Accepts either a date that ValidationUtils approves or the literal 长期, which
                // also skips the expiry comparison below.
                if (!ValidationUtils.isValidDate(inputExpireDate) && !"长期".equals(inputExpireDate)) {
                    showMessage("身份证到期日期格式不合格，请确认");
                    return;

                }

                long currentTime = System.currentTimeMillis();
                // yyyy-MM-dd parses to midnight at the start of that day in the device time zone.
                // A card whose date is today therefore already counts as expired: any time after
                // that midnight gives expire < currentTime.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                long expire = 0L;
                // On a ParseException, expire stays 0, below any current time, so an unparsable
                // date is rejected as expired. 长期 also fails to parse, but the check below exempts
                // it.
                try {
                    expire = format.parse(inputExpireDate).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (expire < currentTime && !"长期".equals(inputExpireDate)) {
                    showMessage("您的身份证已过期，请重新上传");
                    return;
                }
                // Manual review also needs the hand-held photo and the selfie.
                if (!autoCertification) {
                    if (TextUtils.isEmpty(handIdCardKey)) {
                        showMessage("请上传手持身份证照片");
                        return;
                    }
                    if (TextUtils.isEmpty(selfieKey)) {
                        showMessage("请上传自拍照照片");
                        return;
                    }
                }

                // Only automatic mode refreshes dataChanged. In manual mode any earlier value
                // stays, but showConfirmDialog reads it only when autoCertification is true.
                if (autoCertification) {
                    if (!isSameValue(inputName, name) || !isSameValue(inputExpireDate, expireDate)
                            || !isSameValue(inputIdNumber, idNumber)) {
                        dataChanged = true;
                    } else {
                        dataChanged = false;
                    }
                }

                showConfirmDialog(inputName, inputIdNumber, inputExpireDate);
                break;
            default:
                break;
        }

    }

    /**
     * inputValue is always trimmed text and never null. A null storedValue makes equals return
     * false, so a missing stored value counts as changed.
     */
    private boolean isSameValue(String inputValue, String storedValue) {
        return inputValue.equals(storedValue);
    }

    /**
     * 弹出身份信息确认框，确认后提交或转为人工审核
     *
     * @param name       姓名
     * @param idNumber   身份证号
     * @param expireDate 过期时间
     */
    private void showConfirmDialog(String name, String idNumber, String expireDate) {
        // Skips the dialog if the activity is already being torn down.
        if (isDestroy())
            return;
        ShareDialog dialog = new IdCommitNoticeDialog(this, name, idNumber, expireDate);
        dialog.setListener(new ShareDialog.ResultListener() {
            @Override
            public void onResult(Object bean, Integer type) {
                // The dialog reports the user's choice as a Boolean in bean; false does nothing.
                boolean confirm = (boolean) bean;
                if (confirm) {
                    // Edited data in automatic mode is not submitted as is; the user is offered
                    // manual review instead.
                    if (autoCertification && dataChanged) {
                        showHandIdNotice();
                    } else {
                        // The confirmed values replace the fields, because submitAuthInfo sends
                        // the fields, not the text boxes.
                        CertificationAutoIdActivity.this.name = name;
                        CertificationAutoIdActivity.this.idNumber = idNumber;
                        CertificationAutoIdActivity.this.expireDate = expireDate;
                        // Either flag means the face guide was already seen. Otherwise the guide
                        // is shown once and tagged "1", so closing it in onViewClicked performs
                        // the submission.
                        if (PrefStore.isSkipBoot(CertificationAutoIdActivity.this) || PrefStore.isFaceVerification(CertificationAutoIdActivity.this)) {
                            submitAuthInfo();
                        } else {
                            ScreenUtils.clearFullscreen(CertificationAutoIdActivity.this);
                            button_jump.setVisibility(View.VISIBLE);
                            imageView_openFirst.setVisibility(View.VISIBLE);
                            button_jump.setTag("1");
                            imageView_openFirst.setImageResource(R.mipmap.image_guide7);
                            imageView_openFirst.setTag("1");
                            PrefStore.setFaceVerification(CertificationAutoIdActivity.this, true);
                        }
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * 身份信息被修改时提示转为人工审核，确认后需上传手持身份证和自拍照
     */
    private void showHandIdNotice() {
        if (isDestroy())
            return;
        // Confirming switches to manual mode and disables submit. The button comes back only when
        // refreshSubmitState, run by the text watchers or a photo callback, finds the hand-held
        // and selfie keys.
        ShareDialog dialog = new HandIdNoticeDialog(this);
        dialog.setListener(new ShareDialog.ResultListener() {
            @Override
            public void onResult(Object bean, Integer type) {
                boolean confirm = (boolean) bean;
                if (confirm) {
                    String notice = getString(R.string.str_certificate_id_card_notice_hand);
                    setIdCardNotice(notice, 40, 44);
                    autoCertification = false;
                    btnCertificationSubmit.setEnabled(false);
                    if (!autoCertification) {
                        llyRootIdHand.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Returns early when KanNewsManager reports the camera denied. Otherwise, without camera
     * access, it shows PermissionDialog with code 8 and keeps it in dialog; onActivityResult, the
     * upload callbacks and dismissDialogEvent close it.
     */
    public void showImagePicker() {
        if (KanNewsManager.getInstance().isCameraIdDenied(this)) {
            return;
        }

        if (!KanNewsManager.getInstance().isCameraGranted(this, true)) {
            dialog = new PermissionDialog().showPermissionDialog(this, 8);
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {

    }

    @Override
    public void initPresenter() {
        // Supplies the presenter this screen uses as mPresenter, passing this activity twice.
        mPresenter = new IdentityCertificationPresenter(this, this);
    }

    /**
     * For the upload callbacks of this screen, which run outside the activity class.
     */
    CertificationContract.CertificationView getPresenter() {
        return mPresenter;
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    /**
     * Raw image bytes from the last camera result. uploadImageBytes sends them for every slot
     * other than 2 and 3.
     */
    byte[] idCardImageBytes;
    /**
     * The permission dialog from showImagePicker, if one is open.
     */
    AlertDialog dialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Only the card image bytes are kept. A missing extra leaves null here.
            idCardImageBytes = data.getByteArrayExtra("idcardImg");
            data.getByteArrayExtra("portraitImg");
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        // Every result goes to the presenter, with the liveness channel when a face config is
        // pending and null otherwise.
        mPresenter.handleCameraResult(requestCode, resultCode, data, faceConfig == null ? null : faceConfig.getChannel());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the config each time the screen returns to the foreground; see faceConfig for why
        // the liveness result still gets its channel.
        faceConfig = null;
    }

    @Override
    public void onComplete() {
        // Checked first. With the default true extra, this branch always wins: it opens the driver
        // licence page with isRegisterLast true and leaves this screen open.
        if (licensingExpired) {
            Intent intentHandIdCard = new Intent(this, CertificationAutoDriverIdActivity.class);
            intentHandIdCard.putExtra("title", "自动审核");
            intentHandIdCard.putExtra("isAutoCertification", true);
            intentHandIdCard.putExtra("isRegisterLast", true);
            startActivity(intentHandIdCard);
            return;
        }
        // The licence is under review, so the screen shows a notice and closes.
        if ("REVIEWING".equals(userInfo.getLicensingReviewType())) {
            showMessage("身份证审核已通过，驾驶证正在审核，大约1个工作日完成");
            finish();
            return;
        }
        // The licence is already approved; the notice dialog closes the screen on any answer.
        if ("APPROVED".equals(userInfo.getLicensingReviewType())) {
            if (isDestroy())
                return;
            ShareDialog dialog = new ApprovedNoticeDialog(this);
            dialog.setListener(new ShareDialog.ResultListener() {
                @Override
                public void onResult(Object bean, Integer type) {
                    finish();
                }
            });
            dialog.show();
            return;
        }
        if ("APPROVED".equals(userInfo.getLicensingReviewType())) {
            if (isDestroy())
                return;
            ShareDialog dialog = new ApprovedNoticeDialog(this);
            dialog.setListener(new ShareDialog.ResultListener() {
                @Override
                public void onResult(Object bean, Integer type) {
                    finish();
                }
            });
            dialog.show();
            return;
        }

        // Reached only when licensingExpired is false and the licence is neither REVIEWING nor
        // APPROVED.
        showMessage("身份证审核已通过");
        Intent intentHandIdCard = new Intent(this, CertificationAutoDriverIdActivity.class);
        intentHandIdCard.putExtra("title", "自动审核");
        intentHandIdCard.putExtra("isAutoCertification", true);
        intentHandIdCard.putExtra("isRegisterLast", registerLast);
        startActivity(intentHandIdCard);
        finish();
    }

    /**
     * 提交成功后：自动认证进入人脸识别，人工审核则跳转驾驶证认证页面
     */
    private void navigateAfterReview() {
        // Automatic review continues with face liveness. The loading indicator stays up until the
        // face config arrives or the agreement is declined.
        if (autoCertification) {
            checkFaceAuth();
        } else {
            dismissLoading();
            // In manual mode, a licence already under review or approved ends the flow here.
            // Otherwise the driver licence page opens in manual mode.
            if ("REVIEWING".equals(userInfo.getLicensingReviewType())
                    || "APPROVED".equals(userInfo.getLicensingReviewType())) {
                showMessage("已提交人工审核，大约1个工作日完成");
                finish();
                return;
            } else {
                showMessage("已提交身份证人工审核，大约1个工作日完成");
            }
            Intent intent = new Intent(this, CertificationAutoDriverIdActivity.class);
            intent.putExtra("title", "人工审核");
            intent.putExtra("isAutoCertification", false);
            intent.putExtra("isRegisterLast", registerLast);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Copies the confirmed fields into the presenter, then calls setSubmitEnabled with the current
     * mode. The name, number and date sent are the stored fields set by showConfirmDialog,
     * fillUserInfo or recognition, not the live text boxes. Called from the confirm dialog or when
     * the tagged face guide is dismissed.
     */
    void submitAuthInfo() {
        if (mPresenter instanceof IdentityCertificationPresenter) {
            ((IdentityCertificationPresenter) mPresenter).setIdentityFrontId(frontIdKey);
            ((IdentityCertificationPresenter) mPresenter).setIdentityBackId(backIdKey);
            ((IdentityCertificationPresenter) mPresenter).setAddress(address);
            ((IdentityCertificationPresenter) mPresenter).setName(name);
            ((IdentityCertificationPresenter) mPresenter).setIdentityNumber(idNumber);
            ((IdentityCertificationPresenter) mPresenter).setFaceNo(faceNo);
            ((IdentityCertificationPresenter) mPresenter).setIdentityEndDate(expireDate);
            ((IdentityCertificationPresenter) mPresenter).setIdentityByHandId(handIdCardKey);
            ((IdentityCertificationPresenter) mPresenter).setSelfieId(selfieKey);
        }
        mPresenter.setSubmitEnabled(autoCertification);
    }

    /**
     * Offers the authorization terms. goToPage opens them in FeedRulerActivity; right accepts and
     * clears the auth point flag so the dialog stops appearing; left closes the screen.
     */
    public void showAuthorizationDialog() {
        new DialogFactory().showWarningDialog(this, new DialogFactory.DialogCallback() {
            @Override
            public void goToPage() {
                Intent intent = new Intent(CertificationAutoIdActivity.this, FeedRulerActivity.class);
                intent.putExtra("url", AppConstants.getQualificationUrl());
                intent.putExtra("title", "用车资格认证授权");
                startActivity(intent);
            }

            @Override
            public void right() {
                PrefStore.setAuthPoint(mContext, false);
                MobjeStorage.putString(CertificationAutoIdActivity.this, "upDateAgree", "false");
            }

            @Override
            public void left() {
                finish();
            }
        });
    }

    /**
     * 用户尚未同意人脸识别协议时先弹出协议，否则直接请求人脸识别配置
     */
    private void checkFaceAuth() {
        UserInfo userInfo = AppControl.getUserInfo();
        // Missing user info is treated like acceptance and goes straight to the config request.
        if (ObjectUtils.isEmpty(userInfo) || userInfo.isFaceAccept())
            requestFaceConfig();
        else {
            if (ObjectUtils.isEmpty(faceVerifier)) {
                faceVerifier = new FaceAgreementDialog(this);
                faceVerifier.setListener(new ShareDialog.ResultListener() {
                    @Override
                    public void onResult(Object bean, Integer type) {
                        boolean confirm = (boolean) bean;
                        if (confirm) {
                            requestFaceConfig();
                            // Stores acceptance on the current user info so the next call goes
                            // straight to requestFaceConfig.
                            UserInfo currentInfo = AppControl.getUserInfo();
                            if (!ObjectUtils.isEmpty(currentInfo)) {
                                currentInfo.setFaceAccept(true);
                                AppControl.setCurrentUserInfo(currentInfo);
                            }
                        } else {
                            // Declining clears the loading indicator and leaves the user on this
                            // screen.
                            dismissLoading();
                        }
                    }
                });
            }
            faceVerifier.show();

        }
    }

    /**
     * 刷新提交按钮状态
     *
     * @return 提交按钮当前状态
     */
    final boolean refreshSubmitState() {
        // Enables submit only when every required value is non-blank: name, number, expiry and
        // both card keys, plus the hand-held and selfie keys in manual mode. Returns the new
        // enabled state. It runs on each keystroke through the text watchers and after photo
        // callbacks.
        String idCardNumber = tvIdCard.getText().toString().trim();
        String name = tvName.getText().toString().trim();
        String expireDate = tvExpireDate.getText().toString().trim();
        if (autoCertification) {
            if (StringUtils.isBlank(idCardNumber) || StringUtils.isBlank(name)
                    || StringUtils.isBlank(frontIdKey) || StringUtils.isBlank(backIdKey)
                    || StringUtils.isBlank(expireDate)) {
                btnCertificationSubmit.setEnabled(false);
                return false;
            } else {
                btnCertificationSubmit.setEnabled(true);
                btnCertificationSubmit.setClickable(true);
                return true;
            }
        } else {
            if (StringUtils.isBlank(idCardNumber) || StringUtils.isBlank(name)
                    || StringUtils.isBlank(frontIdKey) || StringUtils.isBlank(backIdKey)
                    || StringUtils.isBlank(expireDate) || StringUtils.isBlank(handIdCardKey)
                    || StringUtils.isBlank(selfieKey)) {
                btnCertificationSubmit.setEnabled(false);
                return false;
            } else {
                btnCertificationSubmit.setEnabled(true);
                btnCertificationSubmit.setClickable(true);
                return true;
            }
        }
    }

    public void uploadImageBytes(UploadFileBean bean) {
        RequestBody body;
        // Slots 2 and 3 upload the file from the descriptor. Every other slot uploads
        // idCardImageBytes from the last camera result, so that result must arrive first.
        if (imageType == 2 || imageType == 3) {
            body = RequestBody.create(MediaType.parse("application/octet-stream"), bean.getFile());
        } else {
            body = RequestBody.create(MediaType.parse("application/octet-stream"), idCardImageBytes);
        }
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(bean.getUrl())
                .put(body)
                .build();
        // The PUT runs asynchronously; ImageUploadCallback continues on the UI thread after a 200.
        client.newCall(request).enqueue(new ImageUploadCallback(this, bean));
    }

    /**
     * 请求图片地址，成功后在对应位置显示图片
     *
     * @param bean      图片上传信息
     * @param imageType 图片位置
     */
    public void uploadImage(UploadFileBean bean, int imageType) {
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(bean.getUrl())
                .get()
                .build();
        // ImageDownloadCallback receives the response together with the slot that decides which
        // tile shows the image.
        client.newCall(request).enqueue(new ImageDownloadCallback(this, imageType));
    }

    /**
     * Slot of the latest upload (0 front, 1 back, 2 hand-held, 3 selfie). It is set in
     * onReverseImageUploaded and read later by uploadImageBytes, onIdCardRecognized and
     * UploadSuccessRunnable.
     */
    int imageType;

    @Override
    public void onIdCardRecognized(NewIdCard bean) {
        // A null result is ignored. The card side comes from imageType, not from the result
        // itself.
        if (bean != null) {
            if (imageType == 0) {
                frontIdKey = bean.getNo();
                faceNo = bean.getFaceNo();
                this.address = bean.getAddress();
                this.name = bean.getName();
                idNumber = bean.getCardNo();
                tvName.setText(name);
                tvIdCard.setText(idNumber);
            } else if (imageType == 1) {
                backIdKey = bean.getNo();
                this.expireDate = bean.getValidPeriod();
                tvExpireDate.setText(expireDate);
            }
            refreshSubmitState();
            // Passes the key of the upload that led to this recognition, so uploadFile must
            // already be set.
            mPresenter.updateDrivingInfo(uploadFile.getFileKey(), "USER_ID_CARD", imageType);
        }
    }

    @Override
    public void onDriverLicenseResult(DriverBaiduResponse response) {

    }

    @Override
    public void onIdCardResult(int type, NewIdCard bean, byte[] imageBytes) {
        // Unlike onIdCardRecognized, the side comes from the type argument, and the image is shown
        // from the returned key.
        if (type == 0) {
            frontIdKey = bean.getNo();
            faceNo = bean.getFaceNo();
            this.address = bean.getAddress();
            this.name = bean.getName();
            idNumber = bean.getCardNo();
            tvName.setText(name);
            tvIdCard.setText(idNumber);
            ImageLoader2.loadImageWithLoading(frontIdKey, R.mipmap.identifying_loading, ivFrontIdCard, this);
            refreshSubmitState();
        } else if (type == 1) {
            backIdKey = bean.getNo();
            this.expireDate = bean.getValidPeriod();
            tvExpireDate.setText(expireDate);
            ImageLoader2.loadImageWithLoading(backIdKey, R.mipmap.identifying_loading, ivReverseIdCard, this);
            refreshSubmitState();
        }
    }

    @Override
    public void onSubmitSuccess() {
        navigateAfterReview();
    }

    @Override
    public void onDriverLicenseRecognized(DriverBaiduResponse bean, int type) {

    }

    @Override
    public void onExpireDateLoaded(ExpiredBean bean) {
        // This notice replaces any EXPIRED or REFUSED text set in initData, since both use the
        // same view.
        if (bean.isIdentityExpired()) {
            tvIdCardFailNotice.setText("您的身份证即将过期，可修改后重新提交");
            llyErrorNoticeRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFaceConfigLoaded(FaceConfigBean bean) {
        // No config means no liveness check. The loading indicator is cleared so the screen can be
        // used again.
        if (bean == null) {
            dismissLoading();
            return;
        }
        // Stored before launch so that onActivityResult can pass its channel with the liveness
        // result.
        faceConfig = bean;
        new LivenessLauncher(this, bean.getScenes()).checkPermissionsAndStart();
    }

    @Override
    public void onUploadError(String fileKey) {
        if (dialog != null)
            dialog.dismiss();
        // The key delivered here becomes the hand-held photo key and is shown in the first
        // hand-held tile.
        handIdCardKey = fileKey;
        ImageLoader2.loadImageWithLoading(fileKey, R.mipmap.identifying_loading, ivFrontIdCardHand, this);
        refreshSubmitState();
    }

    @Override
    public void onFaceCheckFailed(String fileKey) {
        if (dialog != null)
            dialog.dismiss();
        // The key delivered here becomes the selfie key and is shown in the second hand-held tile.
        selfieKey = fileKey;
        ImageLoader2.loadImageWithLoading(fileKey, R.mipmap.identifying_loading, ivReverseIdCardHand, this);
        refreshSubmitState();
    }

    @Override
    public void onFrontImageUploaded(UploadFileBean bean, int type) {
        // Only starts a download of the image for display; no key or field changes here.
        uploadImage(bean, type);
    }

    @Override
    public void onReverseImageUploaded(UploadFileBean bean, int type) {
        if (dialog != null)
            dialog.dismiss();
        // Records the slot and descriptor first, because onIdCardRecognized and the upload
        // callbacks read them later.
        imageType = type;
        uploadFile = bean;

        // Slots 2 and 3 need no recognition: their keys are stored and the image is shown from the
        // upload URL.
        if (type == 2 || type == 3) {
            if (type == 2) {
                handIdCardKey = bean.getFileKey();
            } else {
                selfieKey = bean.getFileKey();
            }
            if (type == 0) {
                ImageLoader2.loadImage(this, bean.getUrl(), ivFrontIdCard, R.mipmap.identifying_loading, R.mipmap.identifying_er, 0);
            } else if (type == 1) {
                ImageLoader2.loadImage(this, bean.getUrl(), ivReverseIdCard, R.mipmap.identifying_loading, R.mipmap.identifying_er, 0);
            } else if (type == 2) {
                ImageLoader2.loadImage(this, bean.getUrl(), ivFrontIdCardHand, R.mipmap.identifying_loading, R.mipmap.identifying_er, 0);
            } else if (type == 3) {
                ImageLoader2.loadImage(this, bean.getUrl(), ivReverseIdCardHand, R.mipmap.identifying_loading, R.mipmap.identifying_er, 0);
            }
        } else {
            // Card sides go to recognition, whose result arrives in onIdCardRecognized; an empty
            // key skips it.
            if (!TextUtils.isEmpty(bean.getFileKey())) {
                mPresenter.recognizeIdCard(bean.getFileKey());
            }
        }
    }

    private void requestFaceConfig() {
        // 按认证类型请求人脸识别配置
        mPresenter.loadFaceConfig(FaceConfigType.AUTH.getValue());
    }

    /**
     * 添加TextWatcher，在输入框文字变化的时候刷新提交按钮的状态
     *
     * @param editText 被监听的输入文本框
     */
    private void addTextWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Programmatic setText calls fire this too, so values filled in by code also
                // update the button.
                refreshSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //权限弹窗消失
    private void dismissDialog(Boolean flag) {
        // Only true closes the dialog, and only if one is held.
        if (flag && dialog != null) {
            dialog.dismiss();
        }
    }
}
