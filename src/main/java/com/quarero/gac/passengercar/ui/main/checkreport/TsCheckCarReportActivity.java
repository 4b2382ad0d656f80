/*
 * Runs a two-stage screen for a reservation order: a vehicle-condition report built from four
 * required body photos, optional defect tags and up to four extra defect photos, followed by an
 * identity step that ends in face verification or in the whitelist shortcut. onCreate reads the
 * order and three flags from the intent, then picks which stage is shown through switchStep. Photo
 * picking, uploading, face authentication and config loading go through the presenter, which calls
 * back into the view methods here. The activity holds the chosen photo paths, the last location
 * fix and the dialogs between those calls, and returns RESULT_OK to its caller when the flow
 * completes.
 */
package com.quarero.gac.passengercar.ui.main.checkreport;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.sensetime.liveness.motion.util.DensityUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.CheckCarReportEvaluationAdapter;
import com.quarero.gac.passengercar.adapter.CheckCarReportStratchAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.CarSwitchConfigBean;
import com.quarero.gac.passengercar.bean.FaceConfigBean;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.enu.FaceConfigType;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.quarero.gac.passengercar.ui.trip.order.CancelCountPresenter;
import com.quarero.gac.passengercar.utils.CalendarUtils;
import com.quarero.gac.passengercar.utils.LocationUtils2;
import com.quarero.gac.passengercar.utils.PermissionUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import dalvenix.zensator.cc.core.dialog.ConfirmDialog;
import dalvenix.zensator.cc.core.dialog.SingleButtonDialog;
import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.ImageLoader2;

public class TsCheckCarReportActivity extends TLDBaseActivity<CheckReportContract.CheckReportPresenter> implements CheckReportContract.CheckReportView {
    private String titleText;

    @BindView(R.id.btn_evaluation_submit)
    protected TextView btnSubmit;
    @BindView(R.id.iv_left_icon)
    protected ImageView ivTitleLeftIcon;
    @BindView(R.id.iv_right_icon)
    protected ImageView ivTitleRightIcon;
    @BindView(R.id.tv_skip)
    protected TextView tvTitleSkip;
    @BindView(R.id.nsv_content)
    protected NestedScrollView nsvContent;
    @BindView(R.id.tv_take_car_msg_info)
    protected TextView tvTakeCarMsgInfo;
    @BindView(R.id.ll_VehicleConditionReport)
    protected LinearLayout llVehicleConditionReport;
    @BindView(R.id.rl_IdentityAuthentication)
    protected LinearLayout rl_IdentityAuthentication;
    @BindView(R.id.iv_left_front)
    protected ImageView ivLeftFront;
    @BindView(R.id.iv_right_front)
    protected ImageView ivRightFront;
    @BindView(R.id.iv_left_behind)
    protected ImageView ivLeftBehind;
    @BindView(R.id.iv_right_behind)
    protected ImageView ivRightBehind;
    @BindView(R.id.ll_evaluate_container)
    protected LinearLayout llEvaluateContainer;
    @BindView(R.id.tv_surface_evaluate_red)
    protected TextView tvSurfaceEvaluateRed;
    @BindView(R.id.rv_evaluate)
    protected RecyclerView rvEvaluate;
    @BindView(R.id.ll_stratch_container)
    protected LinearLayout llStratchContainer;
    @BindView(R.id.tv_stratch_title)
    protected TextView tvStratchTitle;
    @BindView(R.id.rv_stratch)
    protected RecyclerView rvStratch;

    private CheckCarReportStratchAdapter stratchAdapter;

    private ReservationOrder reservationOrder;

    private CountDownTimer countDownTimer;

    /**
     * Mode code read from the "checkCarType" extra, defaulting to 110. It picks the report state
     * sent in submitReportState, the upload call made on submit, and which skip switch
     * showCarSwitchConfig reads. Only 110 sets up the evaluation list in initReportViews.
     */
    private int checkCarType = 110;

    /**
     * The four body-photo paths start empty, and allPhotosTaken treats empty as missing;
     * showCompressedPictures sets them for photo codes 111 to 114.
     */
    private String leftFrontPath = "";
    private String rightFrontPath = "";
    private String leftBehindPath = "";
    private String rightBehindPath = "";
    /**
     * Extra defect photos, kept at four or fewer by onAddClick, in the order they are appended
     * after the four body photos on upload.
     */
    private ArrayList<ImageEntity> stratchImages = new ArrayList<>();

    /**
     * Filled from the order in readIntentExtras and passed to the car switch config query; both
     * stay empty when no order was passed.
     */
    private String businessType = "";
    private String vehicleCityCode = "";

    /**
     * Routing flags from the intent; onCreate combines them to decide the first step or to finish
     * at once.
     */
    private boolean reportCityConfig = false;
    private boolean carReportFlag = false;
    private boolean whiteUserFlag = false;

    @BindView(R.id.ll_tab)
    protected LinearLayout ll_tab;
    @BindView(R.id.indicator_1)
    protected View indicator_1;
    @BindView(R.id.indicator_2)
    protected View indicator_2;
    @BindView(R.id.indicator_txt_1)
    protected TextView indicator_txt_1;
    @BindView(R.id.indicator_txt_2)
    protected TextView indicator_txt_2;

    @BindView(R.id.ll_report_btn)
    LinearLayout llReportBtn;

    @BindView(R.id.tv_title)
    protected TextView tvTitle;

    @BindView(R.id.cbAgreement)
    CheckBox cbAgreement;

    /**
     * Returns false and shows a prompt if any of the four body photos is still unset; the extra
     * defect photos are not required.
     */
    private boolean allPhotosTaken() {

        if (TextUtils.isEmpty(leftFrontPath) || TextUtils.isEmpty(rightFrontPath) || TextUtils.isEmpty(leftBehindPath) || TextUtils.isEmpty(rightBehindPath)) {
            showMessage("请先按照要求完成各部位拍照");
            return false;
        }

        return true;
    }

    /**
     * Builds the upload list in a fixed order: left front, right front, left behind, right behind,
     * then defect photos by index. For example, two defect images give six paths. Only the first
     * four defect images are read.
     */
    private List<String> collectPhotoPaths() {
        List<String> list = new LinkedList<>();
        list.add(leftFrontPath);
        list.add(rightFrontPath);
        list.add(leftBehindPath);
        list.add(rightBehindPath);
        if (stratchImages != null && stratchImages.size() > 0) {
            list.add(stratchImages.get(0).getPath());
            if (stratchImages.size() > 1) {
                list.add(stratchImages.get(1).getPath());
                if (stratchImages.size() > 2) {
                    list.add(stratchImages.get(2).getPath());
                    if (stratchImages.size() > 3) {
                        list.add(stratchImages.get(3).getPath());
                    }
                }
            }
        }
        return list;
    }

    /**
     * The "comment" entry is added only when the evaluation list has an adapter, which
     * initReportViews installs only for mode 110. "checkOrder" is always "true", and "orderNo"
     * needs a non-null order.
     */
    private Map<String, String> buildReportParams() {
        Map<String, String> map = new HashMap<>();
        if (reservationOrder != null) {
            map.put("orderNo", reservationOrder.getNo());
        }
        if(rvEvaluate.getAdapter() != null) {
            CheckCarReportEvaluationAdapter checkCarReportEvaluationAdapter = (CheckCarReportEvaluationAdapter) rvEvaluate.getAdapter();
            // Joins the descriptions of the toggled evaluation items into one value for the
            // request.
            String selectedDescriptions = checkCarReportEvaluationAdapter.getSelectedDescriptions();
            map.put("comment", selectedDescriptions);
        }
        map.put("checkOrder", "true");
        return map;
    }

    /**
     * Sets up the title bar in every mode; the countdown, evaluation list, defect-photo caption
     * and submit label are set only for mode 110.
     */
    private void initReportViews() {
        initTitleBar();
        if (checkCarType == 110) {
            tvTakeCarMsgInfo.setVisibility(View.VISIBLE);
            fetchTripInfo();
            llEvaluateContainer.setVisibility(View.VISIBLE);
            tvSurfaceEvaluateRed.setVisibility(View.GONE);
            initEvaluateAdapter();
            tvStratchTitle.setText("上传展示有划痕、凹陷或外观脏的图片");
            btnSubmit.setText("提交");
        }
    }

    private SingleButtonDialog skipDialog;

    /**
     * Only shows the confirmation dialog; the actual skip happens in onSkipConfirmed.
     */
    private void onSkipClicked() {
        showSkipDialog();
    }

    /**
     * Keeps the last fix; the coordinates stay at 0 until the first location arrives, so
     * verifyIdentity made before that uses 0.0 for both.
     */
    private void onLocationReceived(AMapLocation location) {
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    /**
     * Wired to the permission dialog's second button: it opens the app settings page so the user
     * can grant the phone permission there, then closes the dialog.
     */
    private void onPermissionDenied() {
        PermissionUtils.openAppSettings(mContext);
        permissionDialog.dismiss();
    }

    /**
     * Asks for the skip switches of this business type and vehicle city; the result comes back in
     * showCarSwitchConfig.
     */
    private void queryCarSwitchConfig() {
        mPresenter.loadCarSwitchConfig(businessType, vehicleCityCode);
    }

    ConfirmDialog permissionDialog;

    /**
     * Reports the current state for the order before leaving the report step. Whitelisted users
     * then return RESULT_OK to the caller, and everyone else moves on to the identity step.
     */
    private void onSkipConfirmed() {
        skipDialog.dismiss();
        submitReportState();
        if (whiteUserFlag) {
            setResult(RESULT_OK);
            finish();
        } else {
            switchStep(2);
        }
    }

    private FaceConfigBean faceConfig;
    private FaceConfigType faceConfigType;

    /**
     * Keeps the face config so that onActivityResult can send later results to the liveness
     * handler.
     */
    @Override
    public void onFaceConfigLoaded(FaceConfigBean config, FaceConfigType type) {
        faceConfig = config;
        faceConfigType = type;
    }

    /**
     * Appends the picked images and hands the same list object to the adapter, so deletions and
     * clears made here are what the grid shows.
     */
    @Override
    public void showPickedImages(List<ImageEntity> images) {
        stratchImages.addAll(images);

        if (stratchAdapter != null) {
            stratchAdapter.setNewData(stratchImages);
        }
    }

    /**
     * The type is the photo code passed to selectPicType from the click handler (111 to 114). Only
     * the first compressed image is used, and it both previews in its slot and records the path
     * that allPhotosTaken checks. An empty or null list, or an unknown code, changes nothing.
     */
    @Override
    public void showCompressedPictures(List<ImageEntity> images, int type) {
        if (images != null && images.size() > 0) {
            String imagePath = images.get(0).getPath();
            switch (type) {
                case 111:
                    ImageLoader2.loadImage(mContext, ivLeftFront, imagePath);
                    leftFrontPath = imagePath;
                    break;
                case 112:
                    ImageLoader2.loadImage(mContext, ivRightFront, imagePath);
                    rightFrontPath = imagePath;
                    break;
                case 113:
                    ImageLoader2.loadImage(mContext, ivLeftBehind, imagePath);
                    leftBehindPath = imagePath;
                    break;
                case 114:
                    ImageLoader2.loadImage(mContext, ivRightBehind, imagePath);
                    rightBehindPath = imagePath;
                    break;
            }
        }
    }

    /**
     * Every extra has a default, so a bare intent gives mode 110, no order, and all flags false.
     * businessType becomes "SR" when the order's business type is 2, and "TS" otherwise.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            checkCarType = intent.getIntExtra("checkCarType", 110);
            reservationOrder = intent.getParcelableExtra("orderDataInfo");
            if (reservationOrder != null) {
                businessType = reservationOrder.getBusinessType() == 2 ? "SR" : "TS";
                vehicleCityCode = reservationOrder.getVehicleCityCode();
            }
            reportCityConfig = intent.getBooleanExtra("reportCityConfig", false);
            carReportFlag = intent.getBooleanExtra("carReportFlag", false);
            whiteUserFlag = intent.getBooleanExtra("whiteUserFlag", false);
        }
    }

    /**
     * Needs an order; the status result arrives through showQueryStatus.
     */
    private void requestOrderInfo() {
        if (reservationOrder != null) {
            mPresenter.queryStatus(reservationOrder.getNo());
        }
    }

    private void fetchTripInfo() {
        // Without an order no countdown is started. The two counts from the listener (cancellations
        // used and left today) fill the second and third slots of the countdown text.
        if (reservationOrder != null) {
            // Creates the count presenter for this business type; its callback starts the
            // countdown.
            new CancelCountPresenter(mContext, reservationOrder.getBusinessType()).setListener(new CancelCountPresenter.CancelCountListener() {
                @Override
                public void onCancelCount(String endTime, String dolIcon) {
                    startCountdown(endTime, dolIcon);
                }
            });
        }
    }

    /**
     * Maps the mode to a state string: 110 gives "1", 111 gives "2", and 112 or 113 give "3". Any
     * other mode sends an empty string. Business type 2 uses the SR endpoint, and all other types
     * use the TS endpoint. Nothing is sent without an order.
     */
    private void submitReportState() {
        if (reservationOrder != null) {
            String state = "";
            if (checkCarType == 110) {
                state = "1";
            } else if (checkCarType == 111) {
                state = "2";
            } else if (checkCarType == 112 || checkCarType == 113) {
                state = "3";
            }
            if (reservationOrder.getBusinessType() == 2) {
                mPresenter.passVehicleConditionSr(reservationOrder.getNo(), state);
            } else {
                mPresenter.passVehicleConditionTs(reservationOrder.getNo(), state);
            }
        }
    }

    /**
     * The left title icon cancels the screen with RESULT_CANCELED. onKeyDown also checks this
     * icon's visibility to decide whether back is allowed.
     */
    private void initTitleBar() {
        ivTitleLeftIcon.setImageResource(R.mipmap.top_back_btn);
        ivTitleRightIcon.setVisibility(View.GONE);
        // The divider may not exist in every layout, so it is looked up and null-checked rather
        // than bound.
        View vLine = findViewById(R.id.v_line);
        if (vLine != null) {
            vLine.setVisibility(View.GONE);
        }

        ivTitleLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * Formats the string resource with the three values, then colors and enlarges each value at
     * offsets computed from the lengths of the inserted values. The offsets assume fixed literal
     * text in the template: 2 characters before the time, 30 between time and distance, and 12
     * between distance and parking space. For example, time "14:59" (5 chars), distance "1.2" and
     * parking "A3" give spans 2–7, 37–40 and 52–54.
     */
    private void updateCountdownText(String timeText, String distance, String parkingSpace) {
        int timeTextLen = timeText.length();
        String tipText = String.format(getString(R.string.str_take_car_cancel_order_info_down), timeText, distance, parkingSpace);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(tipText);

        //倒计时时间
        ForegroundColorSpan span0 = new ForegroundColorSpan(Color.parseColor("#FF5356"));
        // The span end is exclusive, so the span covers exactly the time text.
        stringBuilder.setSpan(span0, 2, 2 + timeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(mContext, 18f)), 2, 2 + timeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#FF5356"));
        stringBuilder.setSpan(span1, 2 + timeText.length() + 30, 2 + timeText.length() + 30 + distance.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(mContext, 18f)), 2 + timeTextLen + 30, 2 + timeTextLen + 30 + distance.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#32C699"));
        stringBuilder.setSpan(span2, 2 + timeText.length() + 30 + distance.length() + 12, 2 + timeText.length() + 30 + distance.length() + 12 + parkingSpace.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(mContext, 18f)), 2 + timeTextLen + 30 + distance.length() + 12, 2 + timeTextLen + 30 + distance.length() + 12 + parkingSpace.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTakeCarMsgInfo.setText(stringBuilder);
    }

    private void initStratchAdapter() {
        // Splits the screen width, minus 70dp of padding, into four integer-divided columns. For
        // example, at 1080px width and density 3, 70dp is 210px, so each cell is (1080-210)/4 =
        // 217px.
        int mGridWidth = (getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dip2px(mContext, 70f)) / 4;

        stratchAdapter = new CheckCarReportStratchAdapter(mContext, mGridWidth);
        rvStratch.setAdapter(stratchAdapter);
        stratchAdapter.setActionListener(new CheckCarReportStratchAdapter.OnStratchActionListener() {
            @Override
            public void onImageClick(int position) {

            }

            @Override
            public void onAddClick() {
                // Recreates the list if it is null, so the size checks below cannot fail.
                if (stratchImages == null) {
                    stratchImages = new ArrayList<>();
                }

                if (stratchImages.size() == 4) {
                    showMessage("只能上传4张图片！");
                } else {
                    mPresenter.selectDefaultPic(4 - stratchImages.size());
                }
            }

            @Override
            public void onDeleteClick(int position) {
                // Ignores positions past the end, such as a tap that arrives after the list has
                // already shrunk.
                if (stratchImages != null && stratchImages.size() > position) {
                    stratchImages.remove(position);
                    if (stratchAdapter != null) {
                        stratchAdapter.setNewData(stratchImages);
                    }
                }
            }
        });
    }

    /**
     * Wires item taps to toggle selection. The adapter reports whether any defect is selected, and
     * that drives the defect-photo section.
     */
    private void initEvaluateAdapter() {
        CheckCarReportEvaluationAdapter adapter = new CheckCarReportEvaluationAdapter(mContext);
        rvEvaluate.setAdapter(adapter);
        adapter.setOnItemClickListener(new CheckCarReportEvaluationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                adapter.toggleItem(position);
            }
        });
        adapter.setOnSelectionChangeListener(new CheckCarReportEvaluationAdapter.OnSelectionChangeListener() {
            @Override
            public void onDefectSelected() {
                llStratchContainer.setVisibility(View.VISIBLE);
                if (stratchAdapter == null) {
                    initStratchAdapter();
                }
            }

            @Override
            public void onDefectCleared() {
                llStratchContainer.setVisibility(View.GONE);
                if (stratchImages != null) {
                    stratchImages.clear();
                    if (stratchAdapter != null) {
                        stratchAdapter.setNewData(stratchImages);
                    }
                }
            }
        });
    }

    private BackSuccessDialog loadingDialog;

    /**
     * Any dialog already held is dismissed and dropped before a new non-cancelable one is shown,
     * so only one is held at a time.
     */
    private void showLoadingDialog() {
        if (this.loadingDialog != null) {
            if (this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
            this.loadingDialog = null;
        }

        this.loadingDialog = new BackSuccessDialog(this.mContext);
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.show();
    }

    private SingleButtonDialog photoNoticeDialog;

    /**
     * Rebuilds the notice dialog on every call after dismissing the old one. It cannot be closed
     * by touching outside, only by its single button.
     */
    private void showPhotoNoticeDialog() {
        String message = getString(R.string.str_take_car_photo_pic_notice);

        if (photoNoticeDialog != null) {
            if (photoNoticeDialog.isShowing()) {
                photoNoticeDialog.dismiss();
            }
            photoNoticeDialog = null;
        }

        photoNoticeDialog = new SingleButtonDialog(mContext);
        photoNoticeDialog.title("温馨提示").titleLineColor(Color.parseColor("#ffffff")).style(1)
                .titleTextSize(16.0f).titleTextColor(Color.parseColor("#333333"));
        photoNoticeDialog.setCanceledOnTouchOutside(false);
        photoNoticeDialog.content(message).contentGravity(Gravity.CENTER_HORIZONTAL).contentTextSize(14.0f)
                .btnText(getString(R.string.str_i_know)).btnNum(1).btnTextColor(Color.parseColor("#038AE6"));
        photoNoticeDialog.setOnButtonClickListeners(() -> dismissPhotoNoticeDialog());
        photoNoticeDialog.show();
    }

    private void dismissPhotoNoticeDialog() {
        photoNoticeDialog.dismiss();
    }

    /**
     * The first button keeps the user on the report and only dismisses; the second runs
     * onSkipConfirmed.
     */
    private void showSkipDialog() {
        if (skipDialog != null) {
            if (skipDialog.isShowing()) {
                skipDialog.dismiss();
            }
            skipDialog = null;
        }

        skipDialog = new SingleButtonDialog(mContext);
        skipDialog.title("提示").titleLineColor(Color.parseColor("#ffffff")).style(1)
                .titleTextSize(16.0f).titleTextColor(Color.parseColor("#333333"));
        skipDialog.setCanceledOnTouchOutside(false);
        skipDialog.content("为保障您的权益，用车之前需进行外观检查，如需提前启动车辆请先选择跳过，稍后再进行提交")
                .contentGravity(Gravity.CENTER_HORIZONTAL).contentTextSize(14.0f)
                .btnText("外观检查", "继续跳过").btnTextColor(Color.parseColor("#038AE6"), Color.parseColor("#038AE6"));
        skipDialog.setOnButtonClickListeners(() -> dismissSkipDialog(), () -> onSkipConfirmed());
        skipDialog.show();
    }

    private double latitude = 0d;
    private double longitude = 0d;


    private void dismissSkipDialog() {
        skipDialog.dismiss();
    }


    /**
     * The dialog is built once and reused on later calls; show is skipped while it is already on
     * screen. Cancel only dismisses, and confirm opens the settings page.
     */
    private void showPermissionDialog() {
        if (permissionDialog == null && mContext != null) {
            permissionDialog = new ConfirmDialog(mContext);
            permissionDialog.setTitle("温馨提示");

            permissionDialog.setCanceledOnTouchOutside(false);
            permissionDialog.content(mContext.getString(R.string.str_user_permission_phone_device)).btnText("取消", "确定");
            permissionDialog.setOnButtonClickListeners(() -> dismissPermissionDialog(), () -> onPermissionDenied());
        }
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    private void dismissPermissionDialog() {
        permissionDialog.dismiss();
    }

    /**
     * While the back icon is hidden, the back key returns false before reaching super, so the
     * activity's normal back handling does not run; other keys pass through.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ivTitleLeftIcon.getVisibility() == View.GONE) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The deadline is 15 minutes after the reservation time. Reserved at 10:00 and opened at
     * 10:05, timeDiff is 600000 ms, giving ticks once a second. A running timer is canceled first,
     * so repeated callbacks never leave two timers updating the text. When the time has already
     * passed, "00:00" is shown and the activity stays open. The method needs a non-null order,
     * which fetchTripInfo checks.
     */
    private void startCountdown(String txt1, String txt2) {
        long timeDiff = reservationOrder.getReservationTime() + 15 * 60 * 1000 - System.currentTimeMillis();
        if (timeDiff > 0) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

            countDownTimer = new CountDownTimer(timeDiff, 1000) {
                @Override
                public void onTick(long l) {
                    // Remaining milliseconds are floored to whole seconds before formatting.
                    long seconds = l / 1000;
                    String time = CalendarUtils.formatClock(seconds);

                    updateCountdownText(time, txt1, txt2);
                }

                @Override
                public void onFinish() {
                    // The screen closes when the countdown runs out.
                    updateCountdownText("00:00", txt1, txt2);
                    finish();
                }
            };
            countDownTimer.start();
        } else {
            updateCountdownText("00:00", txt1, txt2);
        }
    }


    /**
     * Only code "13303" closes the screen; all other codes leave it open.
     */
    @Override
    public void showReportResult(String code) {
        if ("13303".equals(code)) {
            finish();
        }
    }

    private RxPermissions permissionRequester;

    /**
     * Users with both whitelist flags set skip face checks: the screen finishes with RESULT_OK and
     * the user info is refreshed. Everyone else starts face authentication.
     */
    void checkWhiteList() {
        if (AppControl.getUserInfo().isWhiteListState() && AppControl.getUserInfo().isWhiteListVerificationState()) {//白名单用户
            onFaceVerifySuccess();
            mPresenter.getUserInfo();
        } else {
            mPresenter.startFaceAuth();
        }
    }

    private boolean whiteListPassed;

    /**
     * Does nothing without both a logged-in user and user info. Face checks run only once
     * READ_PHONE_STATE is held: if it is missing it is requested, a grant continues and a denial
     * shows the settings dialog. The try/catch prints any exception and leaves the screen as it
     * was.
     */
    private void verifyIdentity() {
        try {
            UserInfo userInfo = AppControl.getUserInfo();
            User user = AppControl.getLoginUser();
            if (user != null && userInfo != null) {
                Map<String, String> params = new HashMap<>();
                params.put("vin", reservationOrder.getVehicleVin());
                params.put("aid", user.getAid());
                params.put("bizNo", reservationOrder.getNo());
                params.put("phoneLongitude", String.valueOf(longitude));
                params.put("phoneLatitude", String.valueOf(latitude));
                if (reservationOrder.getBusinessType() == 2) {
                    params.put("dataFrom", "DZ");
                } else {
                    params.put("dataFrom", "FS");
                }

                // permissionRequester is created at the end of onCreate, so this click-driven path
                // always finds it set.
                if (!permissionRequester.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                    permissionRequester.request(Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                checkWhiteList();
                            } else {
                                showPermissionDialog();
                            }
                        }
                    });
                } else {
                    checkWhiteList();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called both by the presenter and by the whitelist branches; each of these paths ends the
     * activity with RESULT_OK.
     */
    @Override
    public void onFaceVerifySuccess() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Once a face config has been loaded, results go to the liveness handler along with the
     * config's channel; before that they go to the presenter's general handler.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (faceConfig != null) {
            mPresenter.onLivenessResult(requestCode, resultCode, data, faceConfig == null ? null : faceConfig.getChannel());
        } else {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Marks the comment step as passed, then branches like checkWhiteList but also guards against
     * missing user info.
     */
    @Override
    public void onCommentSubmitted() {
        whiteListPassed = true;
        if (AppControl.getUserInfo() != null && AppControl.getUserInfo().isWhiteListState()
                && AppControl.getUserInfo().isWhiteListVerificationState()) {//白名单用户
            onFaceVerifySuccess();
            mPresenter.getUserInfo();
        } else {
            mPresenter.startFaceAuth();
        }
    }

    /**
     * Non-whitelisted users continue to the identity step; whitelisted users return RESULT_OK at
     * once.
     */
    @Override
    public void onSubmitSuccess() {

        if (!whiteUserFlag) {
            switchStep(2);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onFaceAuthStart() {
    }

    @Override
    public void showQueryStatus(Boolean isAllGranted) {
    }

    @Override
    public void onFaceAuthFailed() {
    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void setButtonEnabled(boolean enable) {
    }

    @Override
    public void initPresenter() {
        // Called by the base activity to create the presenter before mPresenter is used in
        // onCreate.
        mPresenter = new CheckReportPresenter(this, mContext);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_car_report_ts);
        ButterKnife.bind(this);

        // Extras must be read before the views are set up, because initReportViews reads the mode
        // and the order.
        readIntentExtras();

        mPresenter.start();

        initReportViews();

        // With the report enabled for the city: if it is not yet submitted, whitelisted users see
        // the report without tabs (step 3) and others see tabbed step 1 with the photo notice. If
        // it is already submitted, whitelisted users finish and others go to identity (step 2).
        // With the report disabled, whitelisted users finish and others see identity alone (step
        // 4).
        if (reportCityConfig) {
            if (!carReportFlag) {
                if (whiteUserFlag) {
                    switchStep(3);
                } else {
                    switchStep(1);
                    showPhotoNoticeDialog();
                }
            } else {
                if (whiteUserFlag) {
                    finish();
                } else {
                    switchStep(2);
                }
            }
        } else {
            if (whiteUserFlag) {
                finish();
            } else {
                switchStep(4);
            }
        }

        // The permission helper and the location request start after the step is chosen; until a
        // fix arrives, the coordinates stay at 0.
        permissionRequester = new RxPermissions(this);
        LocationUtils2.requestLocation((location) -> {
            onLocationReceived(location);
        });
    }

    @Override
    protected String getTitleText() {
        return titleText;
    }

    /**
     * Most entries ignore rapid repeat taps through ClickUtils; the identity and decline buttons
     * skip that check.
     */
    @OnClick({R.id.ll_left_front, R.id.ll_right_front, R.id.ll_left_behind, R.id.ll_right_behind, R.id.btn_evaluation_submit, R.id.tv_to_authentication, R.id.tv_not_authentication, R.id.tv_btn_skip,R.id.tv_face_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left_front:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                mPresenter.selectPicType(111);
                break;
            case R.id.ll_right_front:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                mPresenter.selectPicType(112);
                break;
            case R.id.ll_left_behind:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                mPresenter.selectPicType(113);
                break;
            case R.id.ll_right_behind:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                mPresenter.selectPicType(114);
                break;
            case R.id.btn_evaluation_submit:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Submission goes ahead only when all four body photos are set. The order's
                // business type is set on the presenter before upload, and mode 110 or 111 sends
                // comment photos while any other mode sends replenish photos.
                if (allPhotosTaken()) {
                    Map<String, String> params = buildReportParams();
                    List<String> photoPaths = collectPhotoPaths();
                    if (reservationOrder != null) {
                        mPresenter.setSubmitMode(reservationOrder.getBusinessType());
                    }
                    if (checkCarType == 110 || checkCarType == 111) {
                        mPresenter.uploadCommentPics(params, photoPaths);
                    } else {
                        mPresenter.uploadReplenishPics(params, photoPaths);
                    }
                }
                break;
            case R.id.tv_btn_skip:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                onSkipClicked();
                break;
            case R.id.tv_to_authentication:
                // Identity verification is blocked until the agreement checkbox is ticked.
                if(!cbAgreement.isChecked()){
                    showMessage("请先阅读并同意协议");
                    return;
                }
                verifyIdentity();
                break;
            case R.id.tv_not_authentication:
                // Declining identity verification closes the screen without setting a result.
                finish();
                break;
            case R.id.tv_face_agreement:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "人脸识别服务协议");//title
                intent.putExtra("url", "https://trip.example/static/recognition.html");//跳转链接
                startActivity(intent);
                break;
        }
    }

    /**
     * Step 1 shows the report with the first tab highlighted, and step 2 shows identity with both
     * tabs highlighted. Steps 3 and 4 hide the tabs and show only the report or only identity,
     * each with its own title. Other values change nothing.
     */
    private void switchStep(int step) {
        if (1 == step) {
            ll_tab.setVisibility(View.VISIBLE);
            indicator_1.setBackground(getResources().getDrawable(R.drawable.bg_circle_blue));
            indicator_2.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            indicator_txt_1.setTextColor(getResources().getColor(R.color.color_333333));
            indicator_txt_2.setTextColor(getResources().getColor(R.color.color_999999));
            llVehicleConditionReport.setVisibility(View.VISIBLE);
            llReportBtn.setVisibility(View.VISIBLE);
            rl_IdentityAuthentication.setVisibility(View.GONE);
        } else if (2 == step) {
            ll_tab.setVisibility(View.VISIBLE);
            indicator_1.setBackground(getResources().getDrawable(R.drawable.bg_circle_blue));
            indicator_2.setBackground(getResources().getDrawable(R.drawable.bg_circle_blue));
            indicator_txt_1.setTextColor(getResources().getColor(R.color.color_333333));
            indicator_txt_2.setTextColor(getResources().getColor(R.color.color_333333));
            llVehicleConditionReport.setVisibility(View.GONE);
            llReportBtn.setVisibility(View.GONE);
            rl_IdentityAuthentication.setVisibility(View.VISIBLE);
        } else if (3 == step) {
            ll_tab.setVisibility(View.GONE);
            tvTitle.setText("车况上报");
            llVehicleConditionReport.setVisibility(View.VISIBLE);
            llReportBtn.setVisibility(View.VISIBLE);
            rl_IdentityAuthentication.setVisibility(View.GONE);
        } else if (4 == step) {
            ll_tab.setVisibility(View.GONE);
            tvTitle.setText("身份认证");
            llVehicleConditionReport.setVisibility(View.GONE);
            llReportBtn.setVisibility(View.GONE);
            rl_IdentityAuthentication.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Skip stays visible unless a non-null config turns it off for this mode's phase. Modes 112
     * and 113 read the return switch; every other mode reads the pick-up switch.
     */
    @Override
    public void showCarSwitchConfig(CarSwitchConfigBean config) {
        if (checkCarType == 112 || checkCarType == 113) {//还车
            if (config != null && !config.getReturnSkip()) {
                tvTitleSkip.setVisibility(View.GONE);
            }
        } else {//取车
            if (config != null && !config.getPickUpSkip()) {
                tvTitleSkip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cancels the countdown so it stops updating the view of a destroyed activity, and so its
     * finish call does not fire later.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
