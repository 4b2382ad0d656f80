/*
 * Runs the driver-licence step of the user's certification: the user photographs the front and
 * back of a licence, each image is compressed, uploaded and recognised, and the recognised fields
 * fill editable inputs that can then be checked and submitted. The presenter drives the camera and
 * the network, and calls back into the view methods here. The field drivingSide, set by the front
 * or back click, carries the current side through the camera result, the upload and the
 * recognition callbacks. In self-service mode, any edit to recognised values sends the user to
 * manual review instead of submitting. A first-visit guide overlay is shown at most once.
 */
package com.quarero.gac.passengercar.ui.userinfo.certification;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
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

import com.blankj.utilcode.util.ToastUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.ExpiredBean;
import com.quarero.gac.passengercar.bean.FaceConfigBean;
import com.quarero.gac.passengercar.bean.NewIdCard;
import com.quarero.gac.passengercar.bean.UploadFileBean;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.DriverInfoCommitRequest;
import com.quarero.gac.passengercar.bean.response.DriverBaiduResponse;
import com.quarero.gac.passengercar.utils.ActivityUtils;
import com.quarero.gac.passengercar.utils.BitmapFileUtils;
import com.quarero.gac.passengercar.utils.KanNewsManager;
import com.quarero.gac.passengercar.utils.ScreenUtils;
import com.quarero.gac.passengercar.utils.ShareDialog;
import com.quarero.gac.passengercar.view.AutoCertificationSuccessDialog;
import com.quarero.gac.passengercar.view.DriverCertificateDialog;
import com.quarero.gac.passengercar.view.DriverNoNoticeDialog;
import com.quarero.gac.passengercar.view.DriverTypeNoticeDialog;
import com.quarero.gac.passengercar.view.HandIdCardNoticeDialog;
import com.quarero.gac.passengercar.view.PermissionDialog;

import app.prefs.PrefStore;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.ImageLoader2;
import dalvenix.zensator.cc.core.utils.StringUtils;
import dalvenix.zensator.cc.core.utils.ValidationUtils;

import top.zibin.luban.Luban;

/**
 * 驾照
 */
public class CertificationAutoDriverIdActivity extends TLDBaseActivity<CertificationContract.CertificationView> implements CertificationContract.CertificationResultView {

    @BindView(R.id.button_jump)
    Button button_jump;

    @BindView(R.id.imageView_openFirst)
    ImageView imageView_openFirst;

    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_id_card_notice)
    TextView tvIdCardNotice;
    @BindView(R.id.tv_id_card_fail_notice)
    TextView tvIdCardFailNotice;
    @BindView(R.id.lly_error_notice_root)
    LinearLayout llyErrorNoticeRoot;

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_front_id_card)
    ImageView ivFrontIdCard;
    @BindView(R.id.iv_reverse_id_card)
    ImageView ivReverseIdCard;


    @BindView(R.id.tv_name)
    EditText tvName;

    @BindView(R.id.tv_id_card)
    EditText tvIdCard;
    @BindView(R.id.tv_driving_no)
    EditText tvDrivingNo;
    @BindView(R.id.tv_driving_type)
    EditText tvDrivingType;
    @BindView(R.id.tv_first_date)
    EditText tvFirstDate;
    @BindView(R.id.tv_expire_date)
    EditText tvExpireDate;
    @BindView(R.id.ll_front_show)
    LinearLayout llFrontShow;
    @BindView(R.id.ll_reverse_show)
    LinearLayout llReverseShow;
    @BindView(R.id.btn_certification_submit)
    Button btnCertificationSubmit;

    private UserInfo userInfo;
    private String titleText = "用车资格认证";

    /**
     * Server image ids for the front and back pages; both must be non-blank before submit is
     * enabled or accepted.
     */
    private String firstLicenseImageId;
    private String secondLicenseImageId;
    private Intent resultIntent;
    /**
     * "FRONT" or "BACK". It is set before the camera opens, and read later by the result, upload
     * and recognition callbacks, so it must not change while a capture is in progress.
     */
    String drivingSide;
    /**
     * The file number from the back-page recognition result. The back branch of
     * onDriverLicenseRecognized writes it into the file-number input.
     */
    private String archivesCode;

    /**
     * 是否自助认证，通过上个界面传递过来，默认false
     */
    private boolean isAutoCertification = false;

    /**
     * Last values taken from recognition or from the stored user info. In self-service mode,
     * submit compares the inputs against these to decide needsResubmit; startDate is sent as-is
     * because it has no input.
     */
    private String name;
    private String licenseNumber;
    private String fileNumber;
    private String models;
    private String firstIssueDate;
    private String startDate;
    private String expireDate;
    /**
     * 是否需要重新提交审核
     */
    private boolean needsResubmit = false;

    /**
     * Kept from the front upload callback; nothing in this class reads it again.
     */
    private UploadFileBean uploadedFile;

    /**
     * Holds the permission dialog opened on a photo click; onReverseImageUploaded dismisses it.
     */
    AlertDialog loadingDialog;

    @Override
    public void showUserInfo(UserInfo userInfo) {
        initData();
    }

    /**
     * Enables submit only when all six trimmed inputs and both image ids are non-blank, and
     * returns the same result. It runs on every text change and after each recognition result.
     */
    private boolean updateSubmitState() {
        String idCard = tvIdCard.getText().toString().trim();
        String name = tvName.getText().toString().trim();
        String drivingNo = tvDrivingNo.getText().toString().trim();
        String drivingType = tvDrivingType.getText().toString().trim();
        String firstDate = tvFirstDate.getText().toString().trim();
        String expireDate = tvExpireDate.getText().toString().trim();

        if (StringUtils.isBlank(idCard) || StringUtils.isBlank(name) || StringUtils.isBlank(drivingNo) || StringUtils.isBlank(drivingType)
                || StringUtils.isBlank(expireDate) || StringUtils.isBlank(firstDate) || StringUtils.isBlank(firstLicenseImageId) || StringUtils.isBlank(secondLicenseImageId)) {
            btnCertificationSubmit.setEnabled(false);
            return false;
        }
        btnCertificationSubmit.setEnabled(true);
        // Clickable is set only on the enable path; the disable path relies on setEnabled(false)
        // alone.
        btnCertificationSubmit.setClickable(true);
        return true;
    }


    /**
     * Intent flag that makes the success paths call ActivityUtils.startActivitySafely before
     * finishing.
     */
    private boolean isRegisterLast = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_auto_id_driver_card);

        // Views must be bound before initTitleBar and initData, because both touch the bound views
        // right away.
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        mPresenter.start();
        mPresenter.openCamera();
        mPresenter.finishPage();
        initJumpGuide();
    }

    /**
     * Rebuilds the notice with a blue, non-underlined clickable range from start to end. Clicking
     * it switches between self-service and manual mode and redraws the notice with the other
     * string resource and its own range: 43–47 for self-service, 40–44 for manual.
     */
    private void setNoticeText(String info, int start, int end) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(info);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Ignores rapid repeat taps, so one tap cannot toggle the mode twice.
                if (ClickUtils.isFastClick()) return;
                if (isAutoCertification) {
                    isAutoCertification = false;
                    String authText = getString(R.string.str_certificate_id_driver_card_notice_hand);
                    setNoticeText(authText, 40, 44);
                } else {
                    isAutoCertification = true;
                    String authText = getString(R.string.str_certificate_id_driver_card_notice);
                    setNoticeText(authText, 43, 47);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false); // 去掉下划线
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#2196F3")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvIdCardNotice.setText(spannable);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        tvIdCardNotice.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Reads the mode flags from the intent, shows the notice and any expired or refused banner,
     * attaches watchers and pre-fills from the stored user. It runs from onCreate and again from
     * showUserInfo, and each run adds another set of watchers. If there is no user, it shows a
     * message and finishes.
     */
    private void initData() {
        Intent intent = getIntent();
        isRegisterLast = intent.getBooleanExtra("isRegisterLast", false);
        isAutoCertification = intent.getBooleanExtra("isAutoCertification", false);

        userInfo = AppControl.getUserInfo();
        if (userInfo == null) {
            showMessage("获取用户信息失败，请重试");
            finish();
            return;
        }
        String identificationIsAssigned = userInfo.getIsManualIdentityReview();
        String identificationMedium = userInfo.getLicensingReviewType();
        if (isAutoCertification) {
            String authText = getString(R.string.str_certificate_id_driver_card_notice);
            setNoticeText(authText, 43, 47);
        } else {
            String authText = getString(R.string.str_certificate_id_driver_card_notice_hand);
            setNoticeText(authText, 40, 44);
            tvIdCardNotice.setVisibility(View.GONE);
        }
        // "1" in the manual-review flag means the last review was manual. In that case the
        // mode-switch notice is hidden under either banner.
        if ("EXPIRED".equals(identificationMedium)) {
            String errorNotice = "您的驾驶证信息已过期，请重新上传提交审核";
            tvIdCardFailNotice.setText(errorNotice);
            llyErrorNoticeRoot.setVisibility(View.VISIBLE);
            /**上次是手动审核，隐藏提示**/
            if ("1".equals(identificationIsAssigned)) {
                tvIdCardNotice.setVisibility(View.GONE);
            }
        } else if ("REFUSED".equals(identificationMedium)) {
            String errorNotice = "您的驾驶证信息审核被拒绝，可修改后重新提交。被拒原因：" + userInfo.getReviewRemark2();
            tvIdCardFailNotice.setText(errorNotice);
            llyErrorNoticeRoot.setVisibility(View.VISIBLE);
            if ("1".equals(identificationIsAssigned)) {
                tvIdCardNotice.setVisibility(View.GONE);
            }
        }
        addTextWatcher(tvName);
        addTextWatcher(tvIdCard);
        addTextWatcher(tvDrivingNo);
        addTextWatcher(tvDrivingType);
        addTextWatcher(tvFirstDate);
        addTextWatcher(tvExpireDate);
        fillUserInfo(userInfo);
    }

    private void initTitleBar() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(getTitleText());
        ivRightIcon.setVisibility(View.GONE);
    }

    @Override
    protected String getTitleText() {
        return titleText;
    }

    @Override
    public void initPresenter() {
        mPresenter = new IdentityCertificationPresenter(this, this);
    }

    @Override
    public void onFrontImageUploaded(UploadFileBean uploadFileBean, int id) {
        uploadedFile = uploadFileBean;
        downloadImage(uploadFileBean, id);
    }

    /**
     * Takes the image path, compresses it on an IO thread, then hands the file list to uploadImage
     * on the main thread. Any error in the chain shows the upload-failed toast.
     */
    public void compressAndUpload(UploadFileBean uploadFileBean) {
        final CertificationAutoDriverIdActivity activity = this;
        Flowable.just(uploadFileBean.getFile().getPath())
                .observeOn(Schedulers.io())
                .map((path) -> activity.compressImage(3584, path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((files) -> activity.uploadImage(uploadFileBean, files),
                        (throwable) -> ToastUtils.showLong("上传图片失败稍后尝试"));
    }

    /**
     * Compresses with Luban and returns the output file list. ignoreBy sets a size threshold in
     * KB; images under it are left uncompressed.
     */
    private List compressImage(int iIntentKey, String path) throws Exception {
        return Luban.with(mContext)
                .ignoreBy(iIntentKey)
                .load(path)
                .get();
    }

    /**
     * Uses only the first compressed file. It PUTs the file as raw bytes to the URL in the bean,
     * and on HTTP 200 asks the presenter to recognise that file key for the current drivingSide.
     * Connect and read timeouts are 1000 seconds each.
     */
    private void uploadImage(UploadFileBean uploadFileBean, List file) throws Exception {
        if (file == null || file.size() == 0 || TextUtils.isEmpty(((File) file.get(0)).getPath())) {
            ToastUtils.showLong("上传图片失败稍后尝试");
        } else {
            String uploadedFile = ((File) file.get(0)).getPath();
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), BitmapFileUtils.toFileOrNull(uploadedFile));
            Request request = new Request.Builder().url(uploadFileBean.getUrl()).put(body).build();
            OkHttpClient client = new OkHttpClient()
                    .newBuilder()
                    .connectTimeout(1000, TimeUnit.SECONDS)
                    .readTimeout(1000, TimeUnit.SECONDS)
                    .build();
            client.newCall(request).enqueue(new Callback() {
                public void onFailure(Call call, IOException e) {
                    ToastUtils.showLong("上传图片失败稍后尝试");
                    call.cancel();
                }

                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        // OkHttp delivers responses on a background thread, and the presenter call
                        // is made from the UI thread.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (uploadFileBean != null && !TextUtils.isEmpty(uploadFileBean.getFileKey())) {
                                    mPresenter.recognizeDriverLicense(uploadFileBean.getFileKey(), drivingSide);
                                }
                            }
                        });
                    } else {
                        ToastUtils.showLong("上传图片失败稍后尝试");
                    }
                    response.close();
                    call.cancel();
                }
            });
        }

    }

    @Override
    public void onUploadError(String message) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onDriverLicenseRecognized(DriverBaiduResponse response, int drivingLicenseSide) {
        // 105 is the code the front click passes to onDateSet, and 106 is the back code. A front
        // result fills every recognised field; a back result only stores its image id and shows
        // the file number already held.
        if (drivingLicenseSide == 105) {
            ImageLoader2.displayImage(response.getImageId(), R.mipmap.identifying_loading, ivFrontIdCard, this);
            firstLicenseImageId = response.getImageId();
            name = response.getName();
            licenseNumber = response.getDriversLicense();
            models = response.getModels();
            firstIssueDate = response.getFirstIssueDate();
            startDate = response.getValidPeriodStartDay();
            expireDate = response.getValidPeriodEndDay();

            tvName.setText(name);
            tvIdCard.setText(licenseNumber);
            tvDrivingType.setText(models);
            tvFirstDate.setText(firstIssueDate);
            tvExpireDate.setText(expireDate);
        } else if (drivingLicenseSide == 106) {
            secondLicenseImageId = response.getImageId();
            tvDrivingNo.setText(archivesCode);
            ImageLoader2.displayImage(response.getImageId(), R.mipmap.identifying_loading, ivReverseIdCard, this);
        }
        // The setText calls above already fire the watchers; this final call also covers the case
        // where only an image id changed.
        updateSubmitState();
    }

    /**
     * Unlike onDriverLicenseRecognized, this picks the side from drivingSide, not from a
     * parameter. The back branch is the one that records archivesCode. It then always tells the
     * presenter about the new image id with side -1.
     */
    @Override
    public void onDriverLicenseResult(DriverBaiduResponse response) {
        if (!TextUtils.isEmpty(drivingSide)) {
            if (drivingSide.equals("FRONT")) {
                name = response.getName();
                licenseNumber = response.getDriversLicense();
                models = response.getModels();
                firstIssueDate = response.getFirstIssueDate();
                startDate = response.getValidPeriodStartDay();
                expireDate = response.getValidPeriodEndDay();
                firstLicenseImageId = response.getImageId();
                tvName.setText(name);
                tvIdCard.setText(licenseNumber);
                tvDrivingType.setText(models);
                tvFirstDate.setText(firstIssueDate);
                tvExpireDate.setText(expireDate);
            } else {
                secondLicenseImageId = response.getImageId();
                archivesCode = response.getArchivesCode();
                tvDrivingNo.setText(archivesCode);
            }
        }
        mPresenter.updateDrivingInfo(response.getImageId(), "USER_DRIVING", -1);
        updateSubmitState();
    }

    @Override
    public void onFaceConfigLoaded(FaceConfigBean faceConfig) {

    }

    @Override
    public void onIdCardRecognized(NewIdCard newIdCard) {

    }

    @Override
    public void onIdCardResult(int status, NewIdCard newIdCard, byte[] fileBytes) {

    }

    /**
     * In self-service mode, the page finishes only after the success dialog reports a result. In
     * manual mode, it shows the review-time message and finishes at once.
     */
    @Override
    public void onSubmitSuccess() {
        if (isAutoCertification) {
            if (isDestroy()) return;
            ShareDialog certificationDialog = new AutoCertificationSuccessDialog(this);
            certificationDialog.setListener(new ShareDialog.ResultListener() {
                @Override
                public void onResult(Object result, Integer tag) {
                    if (isRegisterLast) {
                        ActivityUtils.startActivitySafely(mContext, null);
                    }
                    finish();
                }
            });
            certificationDialog.show();
        } else {
            showMessage("已提交人工审核，大约1个工作日完成");
            if (isRegisterLast) {
                ActivityUtils.startActivitySafely(mContext, null);
            }
            finish();
        }
    }

    /**
     * 过期时间加载成功
     *
     * @param expiredBean
     */

    @Override
    public void onExpireDateLoaded(ExpiredBean expiredBean) {
        // Only shows the expiry banner; it never hides one that initData already showed.
        if (expiredBean.isIdentityExpired()) {
            String errorNotice = "您的驾驶证即将过期，可修改后重新提交";
            tvIdCardFailNotice.setText(errorNotice);
            llyErrorNoticeRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFaceCheckFailed(String failedMsg) {

    }

    /**
     * Handles the guide overlay, back, the two help icons, the two photo areas and submit. Each
     * handler except the guide and back cases returns early on a fast repeat click.
     */
    @OnClick({R.id.iv_left_icon, R.id.tv_driver_no_icon, R.id.tv_driver_type_icon, R.id.ll_front_show,
            R.id.ll_reverse_show, R.id.btn_certification_submit,R.id.imageView_openFirst,R.id.button_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //引导页
            case R.id.imageView_openFirst:
            case R.id.button_jump:
                ScreenUtils.clearFullscreen(this);
                button_jump.setVisibility(View.GONE);
                imageView_openFirst.setVisibility(View.GONE);
                if(view.getId() == R.id.button_jump){
                    // Only the skip button stores the skip preference; tapping the image just
                    // closes the overlay for now.
                    PrefStore.setSkipBoot(this, true);
                }
                break;

            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_driver_no_icon:
                if (ClickUtils.isFastClick()) return;
                showDriverNoNoticeDialog();
                break;
            case R.id.tv_driver_type_icon:
                if (ClickUtils.isFastClick()) return;
                showDriverTypeNoticeDialog();
                break;
            case R.id.ll_front_show:
                if (ClickUtils.isFastClick()) return;
                // Without camera permission, a permission dialog is shown, but drivingSide and
                // onDateSet still run. That dialog is kept in loadingDialog so it can be dismissed
                // later.
                if (!KanNewsManager.getInstance().isCameraGranted(this, true)) {
                    loadingDialog = new PermissionDialog().showPermissionDialog(this, 7);
                }
                // The side must be set before onDateSet opens the camera, because onActivityResult
                // tags the result with it.
                drivingSide = "FRONT";
                mPresenter.onDateSet(105, 0);
                break;
            case R.id.ll_reverse_show:
                if (ClickUtils.isFastClick()) return;
                if (!KanNewsManager.getInstance().isCameraGranted(this, true)) {
                    loadingDialog = new PermissionDialog().showPermissionDialog(this, 7);
                }
                drivingSide = "BACK";
                mPresenter.onDateSet(106, 0);
                break;
            case R.id.btn_certification_submit:
                if (ClickUtils.isFastClick()) return;
                // The checks below run in this order and stop at the first failure: both images,
                // licence-number format, licence number equal to the user's identity number,
                // first-issue date format, expiry format (or "长期"), and then expiry not in the
                // past.
                String name = tvName.getText().toString().trim();
                String idCardNo = tvIdCard.getText().toString().trim();
                String drivingNo = tvDrivingNo.getText().toString().trim();
                String drivingType = tvDrivingType.getText().toString().trim();
                String firstDate = tvFirstDate.getText().toString().trim();
                String expireDate = tvExpireDate.getText().toString().trim();

                if (TextUtils.isEmpty(firstLicenseImageId)) {
                    showMessage("请上传驾驶证正页照片");
                    return;
                }
                if (TextUtils.isEmpty(secondLicenseImageId)) {
                    showMessage("请上传驾驶证副页照片");
                    return;
                }
                if (!ValidationUtils.isValidLicenseNumber(idCardNo)) {
                    showMessage("驾驶证号错误，请检查修改！");
                    return;
                }
                if (!idCardNo.equals(userInfo.getIdentityNumber())) {
                    showMessage("您的驾照号与身份证号不一致");
                    return;
                }
                if (!ValidationUtils.isValidDate(firstDate)) {
                    showMessage("驾驶证初次领证日期格式不合格，请确认");
                    return;
                }
                if (!ValidationUtils.isValidDate(expireDate) && !"长期".equals(expireDate)) {
                    showMessage("驾驶证到期日期格式不合格，请确认");
                    return;
                }

                long currentTime = System.currentTimeMillis();
                long expireDateLong = 0;
                // Dates parse as local midnight. For example, an expiry of today's date gives a
                // time earlier than now, so it is rejected as expired.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    long firstDateLong = dateFormat.parse(firstDate).getTime();
                    expireDateLong = dateFormat.parse(expireDate).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (expireDateLong < currentTime && !"长期".equals(expireDate)) {
                    showMessage("您的驾驶证已过期，请重新上传");
                    return;
                }

                /** 检测是否需要重新走自助审核，仅在自助认证的时候会用到**/
                if (isAutoCertification) {
                    // Any difference from the recognised or pre-filled values marks the data as
                    // edited. The file number is not part of this comparison.
                    if (isSameValue(name, this.name) && isSameValue(idCardNo, this.licenseNumber)
                            && isSameValue(drivingType, this.models) && isSameValue(firstDate, this.firstIssueDate)
                            && isSameValue(expireDate, this.expireDate)
                    ) {
                        needsResubmit = false;
                    } else {
                        needsResubmit = true;
                    }
                }
                showConfirmDialog(name, idCardNo, drivingNo, drivingType, firstDate, expireDate);
                break;
            default:
                break;

        }
    }


    /**
     * Case-sensitive equality, called with the trimmed input first and the stored value second.
     */
    private boolean isSameValue(String redValue, String orgValue) {
        return redValue.equals(orgValue);
    }

    private void addTextWatcher(EditText ed) {
        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Shows the confirmation dialog. On a true result, it either routes edited self-service data
     * to the manual-review notice or builds and submits the request. A false result does nothing.
     */
    private void showConfirmDialog(String name, String idCardNo, String drivingNo, String drivingType, String firstDate, String expireDate) {
        if (isDestroy()) return;
        ShareDialog certificationConfirmDialog = new DriverCertificateDialog(this, name, idCardNo, drivingNo,
                drivingType, firstDate, expireDate);
        certificationConfirmDialog.setListener(new ShareDialog.ResultListener() {
            @Override
            public void onResult(Object result, Integer tag) {
                if (!(Boolean) result) {
                    return;
                }
                // Edited data in self-service mode is never submitted from here; the user must
                // accept manual review and press submit again.
                if (isAutoCertification && needsResubmit) {
                    showHandNoticeDialog();
                } else {
                    DriverInfoCommitRequest request = new DriverInfoCommitRequest();
                    request.setName(name);
                    request.setDriversLicense(idCardNo);
                    request.setFileNo(drivingNo);
                    request.setModels(drivingType);
                    request.setLicensing(firstDate);

                    // startDate comes only from recognition or stored info, never from an input,
                    // so it may be null on the first capture.
                    request.setLicensingStartDate(startDate);
                    request.setTermOfValidity(expireDate);
                    /**
                     * 强制提交人工审核,0 系统自动审核，1 人工审核
                     */
                    String isAssigned = isAutoCertification ? "0" : "1";
                    request.setIsManualDrivingLicenseReview(isAssigned);
                    request.setDriveLicenseFirstId(firstLicenseImageId);
                    request.setDriveLicenseSecondId(secondLicenseImageId);
                    mPresenter.submitDriverInfo(request);
                }
            }
        });
        certificationConfirmDialog.show();

    }

    private void showDriverNoNoticeDialog() {
        if (isDestroy()) return;
        new DriverNoNoticeDialog(this).show();
    }

    private void showDriverTypeNoticeDialog() {
        if (isDestroy()) return;
        new DriverTypeNoticeDialog(this).show();
    }

    /**
     * Closes the permission dialog if one was opened, then starts recognition for the current side
     * when the upload returned a file key.
     */
    @Override
    public void onReverseImageUploaded(UploadFileBean uploadFileBean, int id) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (uploadFileBean != null && !TextUtils.isEmpty(uploadFileBean.getFileKey())) {
            mPresenter.recognizeDriverLicense(uploadFileBean.getFileKey(), drivingSide);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The side is attached to the camera result so the presenter's handling knows which page
        // was captured.
        if (data != null) {
            data.putExtra("drivingLicenseSide", drivingSide);
        }
        resultIntent = data;
        mPresenter.handleCameraResult(requestCode, resultCode, data, "");
    }

    /**
     * Runs only when the user already has a licence number. It fills the inputs, and the
     * comparison fields used by needsResubmit, from stored data, then asks the presenter for each
     * stored image with side 0 for the front and 1 for the back. These are the same side values
     * that DownloadImageRunnable maps to each image view.
     */
    private void fillUserInfo(UserInfo userInfo) {
        if (!TextUtils.isEmpty(userInfo.getDrivingLicenseNumber())) {
            name = userInfo.getName();
            licenseNumber = userInfo.getDrivingLicenseNumber();
            fileNumber = userInfo.getDrivingLicenseFileNumber();
            models = userInfo.getDrivingLicenseModels();
            startDate = userInfo.getLicensingStartDate();
            firstIssueDate = userInfo.getLicensingDate();
            expireDate = userInfo.getLicensingEndDate();

            tvName.setText(name);
            tvIdCard.setText(licenseNumber);
            tvDrivingNo.setText(fileNumber);
            tvDrivingType.setText(models);
            tvFirstDate.setText(firstIssueDate);
            tvExpireDate.setText(expireDate);
            firstLicenseImageId = userInfo.getDriveLicenseFirstId();
            secondLicenseImageId = userInfo.getDriveLicenseSecondId();
            if (!TextUtils.isEmpty(firstLicenseImageId)) {
                mPresenter.updateDrivingInfo(firstLicenseImageId, "USER_DRIVING", 0);
            }
            if (!TextUtils.isEmpty(secondLicenseImageId)) {
                mPresenter.updateDrivingInfo(secondLicenseImageId, "USER_DRIVING", 1);
            }
        }
    }

    /**
     * On confirmation, switches to manual mode and shows the manual notice. Because needsResubmit
     * no longer applies outside self-service mode, the next submit sends the request with the
     * manual flag.
     */
    private void showHandNoticeDialog() {
        if (isDestroy()) return;
        ShareDialog certificationDialog = new HandIdCardNoticeDialog(this);
        certificationDialog.setListener(new ShareDialog.ResultListener() {
            @Override
            public void onResult(Object result, Integer tag) {
                if ((Boolean) result) {
                    String authText = getString(R.string.str_certificate_id_driver_card_notice_hand);
                    setNoticeText(authText, 40, 44);
                    isAutoCertification = false;
                }
            }
        });
        certificationDialog.show();
    }

    /**
     * Fetches the image URL with GET; the callback posts display work to the UI thread through
     * DownloadImageRunnable. Timeouts are 1000 seconds each.
     */
    public void downloadImage(UploadFileBean uploadFileBean, final int id) {
        OkHttpClient client =
                new OkHttpClient()
                        .newBuilder()
                        .connectTimeout(1000, TimeUnit.SECONDS)
                        .readTimeout(1000, TimeUnit.SECONDS)
                        .build();
        Request request =
                new Request.Builder()
                        .url(uploadFileBean.getUrl())
                        .get()
                        .build();
        client.newCall(request).enqueue(new ImageDownloadCallback(this, id));
    }

    void initJumpGuide() {
        // 未跳过且未展示过时，显示引导页
        if (!PrefStore.isSkipBoot(this) && !PrefStore.isDriverLicenseAttest(this)) {
            ScreenUtils.setFullscreen(this);
            button_jump.setVisibility(View.VISIBLE);
            imageView_openFirst.setVisibility(View.VISIBLE);
            PrefStore.setDriverLicenseAttest(this, true);
        }
    }
}
