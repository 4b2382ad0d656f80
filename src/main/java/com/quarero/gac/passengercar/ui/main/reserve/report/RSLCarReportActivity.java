/*
 * Drives a vehicle-condition report screen whose flow is chosen by the checkCarType intent extra:
 * 111 is the pick-up check and 112 the return check. The user fills in four corner photos, up to
 * four extra images, evaluation choices and, when asked, an early-return reason; submission hands
 * these to the presenter, which reports back through the View2 callbacks. setTabState switches the
 * layout between the report form and the face-auth view. After a pick-up submit, a non-whitelisted
 * user is sent to face auth, whose confirm button requests phone permission and then checks the
 * whitelist flags in AppControl's user info. onCreate must bind views and read the intent before
 * initView, because initView branches on the intent fields and touches the bound views.
 */
package com.quarero.gac.passengercar.ui.main.reserve.report;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensetime.liveness.motion.util.DensityUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.quarero.gac.passengercar.adapter.CheckCarReportBackReasonAdapter;
import com.quarero.gac.passengercar.adapter.CheckCarReportEvaluationAdapter;
import com.quarero.gac.passengercar.adapter.CheckCarReportStratchAdapter;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.ReturnOrderCalculateBean;
import com.quarero.gac.passengercar.ui.main.checkreport.BackSuccessDialog;
import com.quarero.gac.passengercar.ui.main.reserve.report.views.FaceAuthView;
import com.quarero.gac.passengercar.ui.main.short_pay_back.ShortPayBackActivity;
import com.quarero.gac.passengercar.utils.MobjeStorage;
import com.quarero.gac.passengercar.utils.PermissionUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.prefs.AppConstants;
import dalvenix.zensator.common.core.BaseActivity;
import dalvenix.zensator.cc.core.dialog.ConfirmDialog;
import dalvenix.zensator.cc.core.dialog.SingleButtonDialog;
import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.ImageLoader2;

/**
 * mContext and mPresenter are used but not declared here, so they come from BaseActivity;
 * initPresenter installs a ReserveReportPresenter.
 */
public class RSLCarReportActivity extends BaseActivity<CheckCarReportContract.Presenter> implements CheckCarReportContract.View2 {


    @BindView(R.id.nsv_content)
    protected NestedScrollView nsvContent;
    /**
     * Created in initView for both flows, before face auth can be confirmed, so
     * checkPhonePermission finds it set.
     */
    private RxPermissions rxPermissions;
    @BindView(7974)
    TextView tvTitle;
    @BindView(6428)
    protected LinearLayout ll_tab;
    @BindView(5311)
    protected View indicator_1;

    @BindView(5312)
    protected View indicator_2;

    @BindView(5314)
    protected TextView indicator_txt_1;

    @BindView(5315)
    protected TextView indicator_txt_2;
    @BindView(5151)
    FaceAuthView faceAuthView;


    @BindView(5428)
    ImageView ivLeftIcon;

    @BindView(5484)
    ImageView ivRightIcon;

    @BindView(7886)
    TextView tvReportTips;
    @BindView(5424)
    ImageView ivLeftFront;

    @BindView(5481)
    ImageView ivRightFront;

    @BindView(5425)
    ImageView ivLeftBehind;

    @BindView(5480)
    ImageView ivRightBehind;
    @BindView(7430)
    TextView tvBackCarNotice;

    @BindView(8112)
    View vLine;

    @BindView(R.id.ll_VehicleConditionReport)
    protected LinearLayout llVehicleConditionReport;

    @BindView(R.id.rv_ahead_back_reason)
    protected RecyclerView rvAheadBackReason;

    @BindView(R.id.ll_ahead_back_reason)
    protected LinearLayout llAheadBackReason;

    @BindView(R.id.tv_surface_evaluate_red)
    protected TextView tvSurfaceEvaluateRed;
    @BindView(R.id.rv_evaluate)
    protected RecyclerView rvEvaluate;

    @BindView(R.id.ll_stratch_container)
    protected LinearLayout llStratchContainer;

    @BindView(R.id.rv_stratch)
    protected RecyclerView rvStratch;

    @BindView(R.id.tv_stratch_title)
    protected TextView tvStratchTitle;
    @BindView(R.id.ll_evaluate_container)
    protected LinearLayout llEvaluateContainer;
    @BindView(4839)
    TextView btnEvaluationSubmit;
    /**
     * cityCode and seriesCode go to getAllowCancelCount on pick-up and are forwarded to the
     * payment screen on return.
     */
    private String cityCode;
    private String seriesCode;
    private boolean whiteListChecked; // 标记白名单检查是否完成

    // 划痕图片适配器
    private CheckCarReportStratchAdapter stratchAdapter;

    private String orderNo;
    private String orderId;
    /**
     * Overwritten in initIntentData with the extra or 111, so 110 is only seen before onCreate
     * runs; 110 and 111 both submit as a take-car report.
     */
    private int checkCarType = 110;

    /**
     * Empty means not yet taken; validateReport rejects an empty corner path and onPicSelected
     * fills them.
     */
    private String leftFrontPicPath = "";
    private String rightFrontPicPath = "";
    private String leftBehindPicPath = "";
    private String rightBehindPicPath = "";
    /**
     * Extra images, kept to at most four by onAddClick, which asks the presenter for only 4 minus
     * the current count.
     */
    private ArrayList<ImageEntity> images = new ArrayList<>();
    private boolean whiteUserFlag = false;//是否是白名单用户
    private boolean carReportFlag = false;//是否出过车况



    /**
     * 电话权限提示弹窗
     */
    private void showPermissionDialog() {
        // The dialog is built once and reused, and showing is skipped while it is already visible;
        // with no mContext nothing is built or shown.
        if (null == confirmDialog) {
            if (null == mContext) {
                return;
            }
            confirmDialog = new ConfirmDialog(mContext);
            confirmDialog.setTitle("温馨提示");
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.content(mContext.getString(R.string.str_user_permission_phone_device));
            confirmDialog.btnText("取消", "确定");
            // The left button only dismisses; the right button goes to onPermissionCancel, which
            // opens the app settings page.
            confirmDialog.setOnBtnClickListener(() -> this.dismissConfirmDialog(), () ->
            {
                this.onPermissionCancel();
            });
        }
        if (null != confirmDialog && !confirmDialog.isShowing()) {
            confirmDialog.show();
        }

    }

    private void initIntentData() {
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        orderId = intent.getStringExtra("orderId");
        cityCode=  intent.getStringExtra("cityCode");
        seriesCode=  intent.getStringExtra("seriesCode");
        // A missing extra defaults to 111, so the screen then runs the pick-up flow.
        checkCarType = getIntent().getIntExtra("checkCarType", 111);

        whiteUserFlag = intent.getBooleanExtra("whiteUserFlag", false);
        carReportFlag = intent.getBooleanExtra("carReportFlag", false);
    }

    /**
     * 收集报告图片路径
     * @return
     */
    private List<String> collectImagePaths() {
        // The four corner paths always come first, in the fixed order left front, right front,
        // left behind, right behind, and may be empty strings if validation was skipped.
        List<String> imagePaths = new LinkedList<>();
        imagePaths.add(leftFrontPicPath);
        imagePaths.add(rightFrontPicPath);
        imagePaths.add(leftBehindPicPath);
        imagePaths.add(rightBehindPicPath);
        // 添加划痕/凹陷/外观异物图片
        if (images != null && images.size() > 0) {
            imagePaths.add(images.get(0).getPath());
            if (images.size() > 1) {
                imagePaths.add(images.get(1).getPath());
                if (images.size() > 2) {
                    imagePaths.add(images.get(2).getPath());
                    if (images.size() > 3) {
                        imagePaths.add(images.get(3).getPath());
                    }
                }
            }
        }
        return imagePaths;
    }

    /**
     * 构建评论参数
     */
    private Map<String, String> buildCommentParams() {
        // orderNo is always present, and comment is added only when the evaluation adapter exists,
        // which it does not when carReportFlag sent the user straight to face auth.
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);

        // 获取选中的评论选项
        CheckCarReportEvaluationAdapter adapter = (CheckCarReportEvaluationAdapter) rvEvaluate.getAdapter();
        if (adapter != null) {
            String comment = adapter.getSelectedDescriptions();
            params.put("comment", comment);
        }

        // 获取提前还车原因
        CheckCarReportBackReasonAdapter adapter2 = (CheckCarReportBackReasonAdapter) rvAheadBackReason.getAdapter();
        // The back-reason adapter exists only after onBackReasonVisible(true), so advanceReason is
        // absent otherwise and also when nothing is selected.
        if (adapter2 != null && !TextUtils.isEmpty(adapter2.getSelectedReason())) {
            params.put("advanceReason", adapter2.getSelectedReason());
        }

        return params;
    }

    /**
     * 初始化View
     */
    private void initView(){
        vLine.setVisibility(View.GONE);
        // Pick-up flow: the back icon closes the screen with RESULT_CANCELED so the caller can
        // tell it was abandoned.
        if (checkCarType == 111){//出车准备检测报告
            ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
            ivLeftIcon.setVisibility(View.VISIBLE);
            ivLeftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            });
            ivRightIcon.setVisibility(View.GONE);
            tvTitle.setBackgroundResource(0);
            // The allowed-cancel-count request starts before the tab state is chosen, whatever that
            // state turns out to be.
            mPresenter.getAllowCancelCount(cityCode,seriesCode);
            // When the condition report was already filled in, the form and its adapters are
            // skipped and only face auth is shown.
            if (carReportFlag) {
                setTabState(4);//直接显示人脸识别界面
            } else {
                initEvaluationView();
                if (whiteUserFlag) {
                    setTabState(3);//是白名单用户，不需要刷脸，直接显示车况评估
                } else {
                    setTabState(1);//不是白名单用户，需要刷脸
                }
                showSingleDialog();

                // The image section stays hidden on pick-up until onDefectSelected shows it.
                llStratchContainer.setVisibility(View.GONE);
                llAheadBackReason.setVisibility(View.GONE);
                llEvaluateContainer.setVisibility(View.VISIBLE);
                tvStratchTitle.setText("上传展示有划痕、凹陷或外观脏的图片");
            }
        }
        // This is a separate if, so a checkCarType other than 111 or 112 gets neither branch and
        // only the permission and face-auth setup below.
        if (checkCarType == 112){//还车验车报告
           requestReturnCalculate();
           // The image adapter is built before the evaluation adapter, so onDefectSelected finds
           // it and does not build a second one.
           initStratchView();
           initEvaluationView();
            tvTitle.setText("还车验车");
            tvTitle.setBackgroundResource(0);
            tvReportTips.setText(getString(R.string.str_check_car_back_notice));
            ivRightIcon.setVisibility(View.GONE);
            ivLeftIcon.setVisibility(View.GONE);
            tvBackCarNotice.setVisibility(View.VISIBLE);
            setTabState(3);//直接显示车况评估界面
            // Shows a non-cancelable dialog; nothing in this class dismisses it.
            showLoadingDialog();
            llStratchContainer.setVisibility(View.VISIBLE);
            llVehicleConditionReport.setVisibility(View.VISIBLE);
            tvStratchTitle.setText("上传图片（可反馈其他外观异常或拍摄停车位置）");

        }
        rxPermissions = new RxPermissions(this);

        // Cancelling face auth finishes without setting a result; confirming starts the phone
        // permission check.
        faceAuthView.setFaceAuthClickListener(new FaceAuthView.FaceAuthClickListener() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onConfirm() {
                checkPhonePermission();
            }
        });


    }

    /**
     * 权限提示弹窗按钮回调
     */
    private void onPermissionCancel() {
        // Despite its name this opens the app settings, then closes the dialog.
        PermissionUtils.openAppSettings(mContext);
        confirmDialog.dismiss();
    }


    /**
     * 获取电话权限
     */
    private void checkPhonePermission() {
        try {
            // With no user info the method does nothing; any exception is printed and swallowed,
            // so the flow just stops.
            if (null != AppControl.getUserInfo()) {
                if (!rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                    rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(
                            new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean grant) throws Exception {
                                    // A granted permission continues to the whitelist check; a
                                    // refusal shows the dialog that offers the settings page.
                                    if (grant) {
                                        handleUserState();
                                    } else {
                                        showPermissionDialog();
                                    }
                                }
                            });
                } else {
                    handleUserState();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Each call installs a fresh adapter, so any earlier reason selection is dropped.
     */
    private void initBackReasonView() {
        // 初始化还车原因适配器
        CheckCarReportBackReasonAdapter backReasonAdapter = new CheckCarReportBackReasonAdapter(mContext);
        rvAheadBackReason.setAdapter(backReasonAdapter);
        // 设置还车原因选择监听
        backReasonAdapter.setOnReasonSelectListener(new CheckCarReportBackReasonAdapter.OnReasonSelectListener() {
            @Override
            public void onReasonSelected(int position) {
                backReasonAdapter.setSelectedPosition(position);
            }
        });
    }

    /**
     * 初始化划痕和凹陷Adapter
     */
    private void initStratchView(){
        // 设置图片添加监听
        int itemWidthX = (getWindowManager().getDefaultDisplay().getWidth() -
                DensityUtil.dip2px(mContext, 70)) / 4;
        stratchAdapter = new CheckCarReportStratchAdapter(mContext, itemWidthX);
        rvStratch.setAdapter(stratchAdapter);
        stratchAdapter.setActionListener(new CheckCarReportStratchAdapter.OnStratchActionListener() {
            @Override
            public void onImageClick(int position) {
                // 可以在这里处理图片点击事件，比如放大预览
            }

            @Override
            public void onAddClick() {
                if (images == null) {
                    images = new ArrayList<>();
                }
                // At exactly four images nothing is requested; otherwise only the remaining slots
                // are requested, e.g. one image held asks for three more.
                if (images.size() == 4) {
                    showMessage("只能上传4张图片！");
                } else {
                    mPresenter.selectImages(4 - images.size());
                }
            }

            @Override
            public void onDeleteClick(int position) {
                // An out-of-range position is ignored; after removal the whole list is handed back
                // to the adapter so positions renumber.
                if (images != null && images.size() > position) {
                    images.remove(position);
                    if (stratchAdapter != null) {
                        stratchAdapter.setNewData(images);
                    }
                }
            }
        });
    }

    /**
     * 初始化评论Adapter
     */
    private void initEvaluationView(){
        // 初始化评论适配器
        CheckCarReportEvaluationAdapter selectAdapter = new CheckCarReportEvaluationAdapter(mContext);
        rvEvaluate.setAdapter(selectAdapter);
        // 设置评论选择监听
        selectAdapter.setOnItemClickListener(new CheckCarReportEvaluationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 切换选择状态
                selectAdapter.toggleItem(position);
            }
        });

        // 设置选择状态变化监听
        selectAdapter.setOnSelectionChangeListener(new CheckCarReportEvaluationAdapter.OnSelectionChangeListener() {
            @Override
            public void onDefectSelected() {
                // Selecting a defect reveals the image section and lazily creates its adapter on
                // the pick-up flow.
                llStratchContainer.setVisibility(View.VISIBLE);
                if (stratchAdapter == null) {
                    initStratchView();
                }
            }

            @Override
            public void onDefectCleared() {
                // The return flow keeps the image section visible and its images intact, since
                // initView shows it from the start.
                if (checkCarType == 112) {
                    return;
                }
                // On the pick-up flow, clearing the images keeps extra photos taken before the
                // defect was unselected from being submitted.
                llStratchContainer.setVisibility(View.GONE);
                if (images != null) {
                    images.clear();
                    if (stratchAdapter != null) {
                        stratchAdapter.setNewData(images);
                    }
                }
            }
        });
    }

    private void showLoadingDialog() {
        // Any previous dialog is dismissed and discarded so a new instance is always shown.
        if (null != loadingDialog) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
        loadingDialog = new BackSuccessDialog(mContext);
        loadingDialog.setCancelable(false);
        loadingDialog.show();

    }


    private void showSingleDialog() {
        String content = getString(R.string.str_take_car_photo_pic_notice);

        // Same replace-then-show pattern as showLoadingDialog; the single button only dismisses.
        if (null != singleButtonDialog) {
            if (singleButtonDialog.isShowing()) {
                singleButtonDialog.dismiss();
            }
            singleButtonDialog = null;
        }
        singleButtonDialog = new SingleButtonDialog(mContext);
        singleButtonDialog.title("温馨提示").titleBgColor(Color.parseColor("#ffffff")).titleGravity(Gravity.CENTER_HORIZONTAL).titleTextSize(16).titleTextColor(Color.parseColor("#333333"));
        singleButtonDialog.setCanceledOnTouchOutside(false);
        singleButtonDialog.content(content).contentGravity(Gravity.CENTER_HORIZONTAL).contentTextSize(14).btnText(getString(R.string.str_i_know)).btnGravity(1).btnTextColor(Color.parseColor("#038AE6"));
        singleButtonDialog.setOnBtnClickListener(() -> {
            this.dismissSingleDialog();
        });
        singleButtonDialog.show();

    }

    /**
     * States: 1 shows step indicator with step one highlighted plus the form, 2 highlights both
     * steps and shows only face auth, 3 shows the form without indicator, 4 shows only face auth;
     * other values change nothing.
     */
    private void setTabState(int state) {
        if (1 == state) {
            ll_tab.setVisibility(View.VISIBLE);

            indicator_1.setBackground(getResources().getDrawable(R.drawable.bg_circle_blue));
            indicator_2.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            indicator_txt_1.setTextColor(getResources().getColor(R.color.color_333333));
            indicator_txt_2.setTextColor(getResources().getColor(R.color.color_999999));

            llVehicleConditionReport.setVisibility(View.VISIBLE);
            btnEvaluationSubmit.setVisibility(View.VISIBLE);

            faceAuthView.setVisibility(View.GONE);//人脸识别界面
        } else if (2 == state) {
            ll_tab.setVisibility(View.VISIBLE);

            indicator_1.setBackground(getResources().getDrawable(R.drawable.bg_circle_blue));
            indicator_2.setBackground(getResources().getDrawable(R.drawable.bg_circle_blue));
            indicator_txt_1.setTextColor(getResources().getColor(R.color.color_333333));
            indicator_txt_2.setTextColor(getResources().getColor(R.color.color_333333));

            llVehicleConditionReport.setVisibility(View.GONE);
            btnEvaluationSubmit.setVisibility(View.GONE);
            faceAuthView.setVisibility(View.VISIBLE);
        } else if (3 == state) {
            ll_tab.setVisibility(View.GONE);

            llVehicleConditionReport.setVisibility(View.VISIBLE);
            btnEvaluationSubmit.setVisibility(View.VISIBLE);

            faceAuthView.setVisibility(View.GONE);
        } else if (4 == state) {
            ll_tab.setVisibility(View.GONE);

            llVehicleConditionReport.setVisibility(View.GONE);
            btnEvaluationSubmit.setVisibility(View.GONE);

            faceAuthView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 验证图片是否都填写完毕
     *
     * @return boolean true-填写完毕
     */
    private boolean validateReport() {
        // Every corner photo is required before anything else is checked; extra images are
        // optional.
        if (TextUtils.isEmpty(leftFrontPicPath) || TextUtils.isEmpty(rightFrontPicPath)
                || TextUtils.isEmpty(leftBehindPicPath) || TextUtils.isEmpty(rightBehindPicPath)) {
            showMessage("请先按照要求完成各部位拍照");
            return false;
        }
        CheckCarReportBackReasonAdapter adapter2 = (CheckCarReportBackReasonAdapter) rvAheadBackReason.getAdapter();
        // A reason is required only when the back-reason list was installed; on failure the scroll
        // view jumps to the bottom where that list sits.
        if (adapter2!=null&& TextUtils.isEmpty(adapter2.getSelectedReason())){
            showMessage("请选择还车原因");
            nsvContent.fullScroll(NestedScrollView.FOCUS_DOWN);
            return false;
        }
        return true;
    }


    @Override
    public void onPicSelected(List<ImageEntity> images, int code) {
        // Only the first returned image is used; the code says which corner it fills and matches
        // the pickPhoto codes in onViewClicked, and any other code is ignored.
        if (images != null && images.size() > 0) {
            String imagesPath = images.get(0).getPath();
            switch (code) {
                case 111: {
                    ImageLoader2.loadImage(mContext, ivLeftFront, imagesPath);
                    leftFrontPicPath = imagesPath;
                }
                break;
                case 112: {
                    ImageLoader2.loadImage(mContext, ivRightFront, imagesPath);
                    rightFrontPicPath = imagesPath;
                }
                break;
                case 113: {
                    ImageLoader2.loadImage(mContext, ivLeftBehind, imagesPath);
                    leftBehindPicPath = imagesPath;
                }
                break;
                case 114: {
                    ImageLoader2.loadImage(mContext, ivRightBehind, imagesPath);
                    rightBehindPicPath = imagesPath;
                }
                break;
            }
        }
    }



    void handleUserState() {
        // Only reached from checkPhonePermission after AppControl.getUserInfo() was found non-null, so there
        // is no null check here.
        if (AppControl.getUserInfo().isWhiteListState()
                && AppControl.getUserInfo().isWhiteListVerificationState()) {
            // finish() does not end this method, so getUserInfo still runs after the result is
            // set.
            finishWithSuccess();
            mPresenter.getUserInfo();
        } else {
            mPresenter.checkUserStatus();
        }
    }

    @Override
    public void onBackReasonVisible(Boolean show) {
        if (show) {
            llAheadBackReason.setVisibility(View.VISIBLE);
            initBackReasonView();
            // Shows the reason list and writes an empty value through putAllowEggDialog;
            // navigateToEvaluate later writes the order number there.
            MobjeStorage.putAllowEggDialog(RSLCarReportActivity.this, "");
        } else {
            llAheadBackReason.setVisibility(View.GONE);
        }
    }

    @Override
    public void navigateToEvaluate() {
        MobjeStorage.putAllowEggDialog(RSLCarReportActivity.this, orderNo);
        Intent intent = new Intent(RSLCarReportActivity.this, WebViewActivity.class);
        // The order id and number are appended to the evaluation URL as type, id and no
        // parameters, and this screen closes once the web view starts.
        intent.putExtra("url", AppConstants.getEvaluationUrl() + "&type=sr&id=" + orderId + "&no=" + orderNo);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSubmitSuccess() {
        // A non-whitelisted user moves on to face auth with the form hidden; a whitelisted one
        // finishes with RESULT_OK at once.
        if(!whiteUserFlag){//不是白名单用户，需要刷脸
            setTabState(2);//去刷脸
        }else{
            showMessage("提交成功，您可以开始用车");
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onImagesAdded(List<ImageEntity> newImages) {
        // No cap is applied here; the limit comes from the count passed to selectImages. If the
        // image adapter does not exist yet, images are kept but not displayed.
        this.images.addAll(newImages);
        if (stratchAdapter != null) {
            stratchAdapter.setNewData(images);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the presenter when it exists.
        if (null != mPresenter) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void showCancelOrderInfo(int cancelNum, int todayNum) {
        String cancelNumStr = String.valueOf(cancelNum);
        String todayNumStr = String.valueOf(todayNum);
        // The span offsets assume the formatted text puts the cancel count at index 4 and the
        // today count 12 characters after the cancel count ends.
        int cancelCardNum = cancelNumStr.length();
        String bottomTip = String.format(getString(R.string.str_rsl_take_Car_cancel_order_info), cancelNumStr, todayNumStr);

        SpannableStringBuilder mSpannedName = new SpannableStringBuilder();
        mSpannedName.append(bottomTip);
        ForegroundColorSpan red = new ForegroundColorSpan(Color.parseColor("#FF5356"));
        // Example: cancelNum 3 and todayNum 10 give red 18sp on [4, 5) and, below, green 18sp on
        // [4 + 1 + 12 = 17, 19); changing the string resource shifts what gets highlighted.
        mSpannedName.setSpan(red, 4, 4 + cancelCardNum, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan aSpan = new AbsoluteSizeSpan(DensityUtil.sp2px(mContext, 18));
        mSpannedName.setSpan(aSpan, 4, 4 + cancelCardNum, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan green = new ForegroundColorSpan(Color.parseColor("#32C699"));
        mSpannedName.setSpan(green, 4 + cancelCardNum + 12, 4 + cancelCardNum + 12 + todayNumStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan aSpan1 = new AbsoluteSizeSpan(DensityUtil.sp2px(mContext, 18));
        mSpannedName.setSpan(aSpan1, 4 + cancelCardNum + 12, 4 + cancelCardNum + 12 + todayNumStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvReportTips.setText(mSpannedName);
    }


    /**
     * 白名单检查完成后的回调
     */
    @Override
    public void onWhiteListChecked() {
        // Set here and not read anywhere in this class.
        whiteListChecked = true;
        // 检查完成后根据当前状态决定是否继续流程
        if (AppControl.getUserInfo() != null && AppControl.getUserInfo().isWhiteListState() && AppControl.getUserInfo().isWhiteListVerificationState()) {
            finishWithSuccess();
            mPresenter.getUserInfo();
        } else {
            mPresenter.checkUserStatus();
        }
    }

    /**
     * 成功完成流程的方法
     */
    @Override
    public void finishWithSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * confirmDialog is built once and reused, while the other two are rebuilt on every show.
     */
    ConfirmDialog confirmDialog;
    private SingleButtonDialog singleButtonDialog;
    private BackSuccessDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rsl_car_report);
        // Views must be bound before initView touches them, and the intent must be read first
        // because initView branches on checkCarType and the flags.
        ButterKnife.bind(this);
        initIntentData();
        initView();
    }

    /**
     * 还车验车时屏蔽返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super skips the default back handling, so the back
            // key does not close the return check.
            if (checkCarType == 112) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The switch below compares against R.id constants, and every branch first drops rapid repeat
     * taps through ClickUtils.isFastClick.
     */
    @OnClick({2131298258, 2131298328, 2131298257, 2131298327, 2131296761})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_evaluation_submit: {//提交
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (validateReport()) {
                    Map<String, String> params = buildCommentParams();
                    List<String> imagePaths = collectImagePaths();
                    // 110 and 111 submit a take-car report; any other type, including 112, submits
                    // a return report.
                    if (checkCarType != 110 && checkCarType != 111) {
                        mPresenter.submitReturnReport(params, imagePaths);
                    } else {
                        mPresenter.submitTakeCarReport(params, imagePaths);
                    }
                }
                break;

            }
            case R.id.ll_left_front:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Codes 111 to 114 come back through onPicSelected and pick the corner image view
                // and path to fill.
                mPresenter.pickPhoto(111);
                break;
            case R.id.ll_right_front:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                mPresenter.pickPhoto(112);
                break;
            case R.id.ll_left_behind:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                mPresenter.pickPhoto(113);
                break;
            case R.id.ll_right_behind:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                mPresenter.pickPhoto(114);
                break;
        }
    }


    @Override
    public void initPresenter() {
        mPresenter = new ReserveReportPresenter(this, this);
    }

    @Override
    public void navigateToShortPayBack(ReturnOrderCalculateBean returnOrderCalculateBean) {
        // 跳转还车支付页面
        Intent intent2 = new Intent(this, ShortPayBackActivity.class);
        intent2.putExtra("status", "RETURN");
        intent2.putExtra("orderId", orderId);
        intent2.putExtra("orderNo", orderNo);
        intent2.putExtra("cityCode", cityCode);//城市编码
        intent2.putExtra("carSeriesCode", seriesCode);//车系编码
        // The paymentStatus extra is added only when something is still unpaid; otherwise it is
        // left out. This screen closes after the payment screen starts.
        if (returnOrderCalculateBean.getUnpaidAmount() > 0){
            intent2.putExtra("paymentStatus", "FINISH_NEED_EXTRA");
        }
        startActivity(intent2);
        finish();
    }

    private void requestReturnCalculate(){
        mPresenter.loadReturnCalculate(orderNo);
    }
    private void dismissConfirmDialog(){
        // Reached only from the dialog's own button, so confirmDialog is already set.
        confirmDialog.dismiss();
    }

    private void dismissSingleDialog(){
        // Reached only from the dialog's own button, so singleButtonDialog is already set.
        singleButtonDialog.dismiss();
    }


    @Override
    public void requestOrderInfo() {
        // Asks the presenter whether this order counts as an early return.
        mPresenter.checkEarlyReturn(orderNo);
    }
}
