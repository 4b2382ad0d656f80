/*
 * Runs the vehicle exterior inspection screen. The user photographs four fixed car corners, can
 * add up to four extra damage photos, and picks evaluation or return-reason items before
 * submitting through the presenter. onCreate reads checkCarType and the order from the intent,
 * then initByCheckType builds one of three layouts: 110 is pickup with a countdown and notice
 * dialog, 111 is a pickup report, and 112 or 113 is a return report. Presenter callbacks fill the
 * photo path fields and stratchImages, show or hide the skip button, and reveal the return-reason
 * list. A submit or skip ends in finishWithResult, which returns whether the early-return section
 * was shown.
 */
package com.quarero.gac.passengercar.ui.main.checkreport;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.CheckCarReportBackReasonAdapter;
import com.quarero.gac.passengercar.adapter.CheckCarReportEvaluationAdapter;
import com.quarero.gac.passengercar.adapter.CheckCarReportStratchAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.CarSwitchConfigBean;
import com.quarero.gac.passengercar.bean.FaceConfigBean;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.enu.FaceConfigType;
import com.quarero.gac.passengercar.ui.trip.order.CancelCountPresenter;
import com.quarero.gac.passengercar.utils.CalendarUtils;
import com.quarero.gac.passengercar.utils.MobjeStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import dalvenix.zensator.cc.core.dialog.SingleButtonDialog;
import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.ImageLoader2;

/**
 * 车辆检查上报界面
 */

public class CheckCarReportActivity extends TLDBaseActivity<CheckReportContract.CheckReportPresenter> implements CheckReportContract.CheckReportView {

    @BindView(R.id.rv_evaluate)
    protected RecyclerView rvEvaluate;
    @BindView(R.id.rv_stratch)
    protected RecyclerView rvStratch;
    @BindView(R.id.ll_stratch_container)
    protected LinearLayout llStratchContainer;
    @BindView(R.id.tv_btn_skip)
    protected TextView tvBtnSkip;
    @BindView(R.id.tv_title)//标题
    protected TextView tvTitle;
    @BindView(R.id.iv_left_icon)//左上角返回
    protected ImageView ivTitleLeftIcon;
    @BindView(R.id.iv_right_icon)//右上角
    protected ImageView ivTitleRightIcon;
    @BindView(R.id.nsv_content)//滚动布局
    protected NestedScrollView nsvContent;
    @BindView(R.id.iv_left_front)
    protected ImageView ivLeftFront;
    @BindView(R.id.iv_right_front)
    protected ImageView ivRightFront;
    @BindView(R.id.iv_left_behind)
    protected ImageView ivLeftBehind;
    @BindView(R.id.iv_right_behind)
    protected ImageView ivRightBehind;
    @BindView(R.id.tv_take_time)
    protected TextView tvTakeTime;
    @BindView(R.id.tv_take_car_msg_info)
    protected TextView tvTakeCarMsgInfo;
    @BindView(R.id.tv_has_take_car_msg_info)
    protected TextView tvHasTakeCarMsgInfo;
    @BindView(R.id.btn_evaluation_submit)
    protected TextView btnSubmit;
    @BindView(R.id.ll_evaluate_container)
    protected LinearLayout llEvaluateContainer;
    @BindView(R.id.rv_ahead_back_reason)
    protected RecyclerView rvAheadBackReason;
    @BindView(R.id.ll_ahead_back_reason)
    protected LinearLayout llAheadBackReason;
    @BindView(R.id.tv_stratch_title)// 图片上传:
    protected TextView tvStratchTitle;
    @BindView(R.id.tv_surface_evaluate_red)// 外观评价 显示红点
    protected TextView tvSurfaceEvaluateRed;
    /**
     * Screen title, returned by getTitleText. initAppearanceTitle sets it to the inspection title,
     * and the 112/113 branch overwrites it with the report title.
     */
    private String title;
    /**
     * Non-cancelable dialog created only for check type 112 by showLoadingDialog.
     */
    private BackSuccessDialog loadingDialog;
    /**
     * Confirmation dialog used only when skipping in check type 110. It is rebuilt on each
     * showSkipDialog call.
     */
    private SingleButtonDialog dialogSkip;
    private SingleButtonDialog dialogPhotoNotice;

    /**
     * Stays null until initStratchList runs. That happens at once for types 112/113, and for
     * 110/111 only the first time a defect evaluation is selected.
     */
    private CheckCarReportStratchAdapter stratchAdapter;
    /**
     * Order parcel from the intent, which may be null. Every use in this class is guarded except
     * through methods that check it first.
     */
    private ReservationOrder order;
    private CountDownTimer countDownTimer;
    /**
     * Selects the screen mode: 110, 111, 112 or 113. It falls back to 110 when the intent lacks
     * the extra. The photo slot codes 111–114 used by selectPicType and showCompressedPictures are
     * a separate numbering that happens to overlap.
     */
    private int checkCarType = 110;                           //检查类型
    //评价已选图片
    private String leftFrontPath = "";                        //评价的图片
    private String rightFrontPath = "";
    private String leftBehindPath = "";
    private String rightBehindPath = "";
    //评价已选划痕图片
    private ArrayList<ImageEntity> stratchImages = new ArrayList<>();
    //业务tag（用于获取跳过提交配置）
    private String businessTag = "";
    /**
     * Vehicle city code from the order, sent with businessTag when loading the skip configuration.
     * It stays empty when there is no order.
     */
    private String cityCode = "";

    /**
     * Gate for the submit button. It shows a toast and returns false on the first missing
     * requirement, so nothing is uploaded.
     */
    private boolean checkInputComplete() {
        if (TextUtils.isEmpty(leftFrontPath) || TextUtils.isEmpty(rightFrontPath)
                || TextUtils.isEmpty(leftBehindPath) || TextUtils.isEmpty(rightBehindPath)) {
            showMessage("请先按照要求完成各部位拍照");
            return false;
        }
        // A return reason is required only for businessType 2, and only once the reason list
        // exists. If showQueryStatus(true) never arrived, the adapter is null and the check
        // passes.
        if (order != null && order.getBusinessType() == 2) {
            CheckCarReportBackReasonAdapter reasonAdapter = (CheckCarReportBackReasonAdapter) rvAheadBackReason.getAdapter();
            if (reasonAdapter != null && TextUtils.isEmpty(reasonAdapter.getSelectedReason())) {
                showMessage("请选择还车原因");
                // Scrolls to the bottom, where the return-reason list sits, so the user sees what
                // is missing.
                nsvContent.fullScroll(View.FOCUS_DOWN);
                return false;
            }
        }
        return true;
    }

    /**
     * Type 110 asks for confirmation first. Every other type reports the pass and closes at once,
     * without waiting for any presenter callback.
     */
    private void onSkipClick() {
        if (checkCarType == 110) {
            showSkipDialog();
        } else {
            submitCheckType();
            finishWithResult(RESULT_OK);
        }
    }

    /**
     * Shared exit path. The back icon uses it with RESULT_CANCELED, while skipping and both
     * submit-completion callbacks use RESULT_OK.
     */
    private void finishWithResult(int resultCode) {
        Intent intent = new Intent();
        // This flag is true only when showQueryStatus(true) has shown the early-return
        // reason section.
        intent.putExtra("isAdvanceReturnCar", llAheadBackReason.getVisibility() == View.VISIBLE);
        setResult(resultCode, intent);
        finish();
    }

    /**
     * The presenter's answer comes back through showQueryStatus, which decides whether the
     * return-reason list appears.
     */
    private void queryOrderStatus() {
        if (order != null) {
            mPresenter.queryStatus(order.getNo());
        }
    }

    /**
     * Must run before initByCheckType, because that method reads checkCarType, order, businessTag
     * and cityCode.
     */
    private void initIntentData() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            checkCarType = intent.getIntExtra("checkCarType", 110);
            order = intent.getParcelableExtra("orderDataInfo");
            if (order != null) {
                // Picks the configuration tag from the business type: 2 gives "SR", and any other
                // type gives "TS". Without an order the tag stays empty.
                businessTag = order.getBusinessType() == 2 ? "SR" : "TS";
                cityCode = order.getVehicleCityCode();
            }
        }
    }

    /**
     * Registers a listener on a new CancelCountPresenter built for this order's business type. The
     * listener writes the formatted cancel-count notice into tvTakeCarMsgInfo.
     */
    private void loadCancelCount() {
        if (order != null) {
            CancelCountPresenter cancelCountPresenter = new CancelCountPresenter(mContext, order.getBusinessType());
            cancelCountPresenter.setListener(new CancelCountPresenter.CancelCountListener() {
                @Override
                public void onCancelCount(String count, String price) {
                    // The resource format receives the count and the price. The spans below colour
                    // those two substrings at fixed offsets.
                    String value = String.format(getString(R.string.str_take_car_cancel_order_info), String.valueOf(count), price);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(value);
                    // The span offsets 34 and 47 assume the formatted
                    // str_take_car_cancel_order_info text puts the count at character 34 and the
                    // count left at character 47. If that string resource changes, these offsets must
                    // change too. For example, count "3" colours only characters 34 to 35.
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#F7702C")), 34, 34 + String.valueOf(count).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#32C699")), 47, 47 + price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvTakeCarMsgInfo.setText(builder);
                }
            });
        }
    }

    /**
     * 收集照片路径
     */
    private List<String> collectPhotoPaths() {
        // Builds a fixed order: the four corner photos first, then at most four damage photos. For
        // example, with two damage images the list has six entries. Any images beyond the fourth
        // are dropped, which matches the four-image limit in onAddClick.
        List<String> photoList = new LinkedList<>();
        photoList.add(leftFrontPath);
        photoList.add(rightFrontPath);
        photoList.add(leftBehindPath);
        photoList.add(rightBehindPath);
        if (stratchImages != null && stratchImages.size() > 0) {
            photoList.add(stratchImages.get(0).getPath());
            if (stratchImages.size() > 1) {
                photoList.add(stratchImages.get(1).getPath());
                if (stratchImages.size() > 2) {
                    photoList.add(stratchImages.get(2).getPath());
                    if (stratchImages.size() > 3) {
                        photoList.add(stratchImages.get(3).getPath());
                    }
                }
            }
        }
        return photoList;
    }

    /**
     * 描述：收集评价数据
     */
    private Map<String, String> collectParams() {
        // orderNo is added only when an order exists. comment is added only when an evaluation
        // adapter was created, which happens for types 110/111. advanceReason is added only when a
        // reason is selected, so the map may be empty.
        Map<String, String> params = new HashMap<>();
        if (order != null) {
            params.put("orderNo", order.getNo());
        }
        CheckCarReportEvaluationAdapter evaluateAdapter = (CheckCarReportEvaluationAdapter) rvEvaluate.getAdapter();
        if (evaluateAdapter != null) {
            params.put("comment", evaluateAdapter.getSelectedDescriptions());
        }
        CheckCarReportBackReasonAdapter reasonAdapter = (CheckCarReportBackReasonAdapter) rvAheadBackReason.getAdapter();
        if (reasonAdapter != null && !TextUtils.isEmpty(reasonAdapter.getSelectedReason())) {
            params.put("advanceReason", reasonAdapter.getSelectedReason());
        }
        return params;
    }

    /**
     * The shared title and back icon are set first, then each type toggles its own sections. An
     * unknown type keeps only the title setup.
     */
    private void initByCheckType() {
        initAppearanceTitle();
        // Pickup mode shows the countdown and the cancel-count notice. It loads no skip
        // configuration, so the skip button stays visible from initAppearanceTitle. The damage
        // section stays hidden until a defect is selected.
        if (checkCarType == 110) {
            tvTakeTime.setVisibility(View.VISIBLE);
            tvTakeCarMsgInfo.setVisibility(View.VISIBLE);
            tvHasTakeCarMsgInfo.setVisibility(View.GONE);
            loadCancelCount();
            llEvaluateContainer.setVisibility(View.VISIBLE);
            tvSurfaceEvaluateRed.setVisibility(View.GONE);
            initEvaluateList();
            tvStratchTitle.setText("上传展示有划痕、凹陷或外观脏的图片");
            btnSubmit.setText("开始用车");
            startCountDown();
            showPhotoNoticeDialog();
        } else if (checkCarType == 111) {
            tvTakeTime.setVisibility(View.GONE);
            tvTakeCarMsgInfo.setVisibility(View.GONE);
            tvHasTakeCarMsgInfo.setVisibility(View.VISIBLE);
            tvHasTakeCarMsgInfo.setText(getString(R.string.str_check_car_take_notice));
            llEvaluateContainer.setVisibility(View.VISIBLE);
            tvSurfaceEvaluateRed.setVisibility(View.GONE);
            initEvaluateList();
            tvStratchTitle.setText("上传展示有划痕、凹陷或外观脏的图片");
            btnSubmit.setText("上报车况");
            loadCarSwitchConfig();
        } else if (checkCarType == 112 || checkCarType == 113) {
            tvTakeTime.setVisibility(View.GONE);
            tvTakeCarMsgInfo.setVisibility(View.GONE);
            tvHasTakeCarMsgInfo.setVisibility(View.VISIBLE);
            tvHasTakeCarMsgInfo.setText(getString(R.string.str_check_car_back_notice));
            llEvaluateContainer.setVisibility(View.GONE);
            tvSurfaceEvaluateRed.setVisibility(View.GONE);
            llStratchContainer.setVisibility(View.VISIBLE);
            initStratchList();
            tvStratchTitle.setText("上传图片（可反馈其他外观异常或拍摄停车位置）");
            findViewById(R.id.tv_backcar_notice).setVisibility(View.VISIBLE);
            btnSubmit.setText("提交");
            title = "外观上报";
            tvTitle.setText(title);
            ivTitleLeftIcon.setVisibility(View.GONE);
            tvBtnSkip.setVisibility(View.GONE);
            // The non-cancelable dialog is shown only for 112, not for 113.
            if (checkCarType == 112) {
                showLoadingDialog();
            }
            loadCarSwitchConfig();
            // Only businessType 2 asks whether this is an early return, which may reveal the
            // reason list.
            if (order != null && order.getBusinessType() == 2) {
                queryOrderStatus();
            }
        }
    }

    /**
     * Second button of the skip dialog. It closes the dialog, reports the pass for type 110 and
     * closes the screen.
     */
    private void onSkipConfirmed() {
        dialogSkip.dismiss();
        submitCheckType();
        finishWithResult(RESULT_OK);
    }

    /**
     * Maps the screen mode to a pass type: 110 gives "1", 111 gives "2", and 112/113 give "3". Any
     * other mode sends an empty type. Nothing is sent without an order.
     */
    private void submitCheckType() {
        if (order != null) {
            String type = "";
            if (checkCarType == 110) {
                type = "1";
            } else if (checkCarType == 111) {
                type = "2";
            } else if (checkCarType == 112 || checkCarType == 113) {
                type = "3";
            }
            // businessType 2 reports through the order-sr pass call; all other business types use
            // the order-ts pass call.
            if (order.getBusinessType() == 2) {
                mPresenter.passVehicleConditionSr(order.getNo(), type);
            } else {
                mPresenter.passVehicleConditionTs(order.getNo(), type);
            }
        }
    }

    /**
     * A new adapter is attached on each showQueryStatus(true), which drops any earlier selection.
     * getSelectedReason is read by checkInputComplete and collectParams.
     */
    private void initBackReasonList() {
        CheckCarReportBackReasonAdapter adapter = new CheckCarReportBackReasonAdapter(mContext);
        rvAheadBackReason.setAdapter(adapter);
        adapter.setOnReasonSelectListener(new CheckCarReportBackReasonAdapter.OnReasonSelectListener() {
            @Override
            public void onReasonSelected(int position) {
                adapter.setSelectedPosition(position);
            }
        });
    }

    /**
     * The back icon closes the screen with RESULT_CANCELED, so the caller can tell that no
     * inspection result was produced.
     */
    private void initAppearanceTitle() {
        title = "外观检查";
        tvTitle.setText(title);
        ivTitleLeftIcon.setImageResource(R.mipmap.top_back_btn);
        ivTitleRightIcon.setVisibility(View.GONE);
        tvBtnSkip.setVisibility(View.VISIBLE);
        ivTitleLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult(RESULT_CANCELED);
            }
        });
    }

    /**
     * 初始化划痕图片list
     */
    private void initStratchList() {
        // Splits the screen width, minus a margin converted by dip2px, into four equal cells. For
        // example, if dip2px returns 210 on a 1080-pixel-wide display, each cell is (1080-210)/4 =
        // 217 pixels.
        int width = (getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dip2px(mContext, 70)) / 4;
        stratchAdapter = new CheckCarReportStratchAdapter(mContext, width);
        rvStratch.setAdapter(stratchAdapter);
        stratchAdapter.setActionListener(new CheckCarReportStratchAdapter.OnStratchActionListener() {
            @Override
            public void onAddClick() {
                if (stratchImages == null) {
                    stratchImages = new ArrayList<>();
                }
                // Caps the damage photos at four and asks the picker only for the remaining room.
                // For example, with one image already held it requests up to 3. Picked images
                // arrive through showPickedImages.
                if (stratchImages.size() == 4) {
                    showMessage("只能上传4张图片！");
                } else {
                    //触发选择照片操作
                    mPresenter.selectDefaultPic(4 - stratchImages.size());
                }
            }

            @Override
            public void onDeleteClick(int position) {
                // Ignores positions outside the list, so a stale tap after a change cannot throw.
                if (stratchImages != null && stratchImages.size() > position) {
                    stratchImages.remove(position);
                    if (stratchAdapter != null) {
                        stratchAdapter.setNewData(stratchImages);
                    }
                }
            }

            @Override
            public void onImageClick(int position) {

            }
        });
    }

    /**
     * 初始化评价list
     */
    private void initEvaluateList() {
        // Toggling an item may fire the selection-change listener. Selecting a defect reveals the
        // damage photo section. Clearing all defects hides it and discards the picked damage
        // images, so they are not uploaded.
        CheckCarReportEvaluationAdapter evaluateAdapter = new CheckCarReportEvaluationAdapter(mContext);
        rvEvaluate.setAdapter(evaluateAdapter);
        evaluateAdapter.setOnItemClickListener(new CheckCarReportEvaluationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                evaluateAdapter.toggleItem(position);
            }
        });
        evaluateAdapter.setOnSelectionChangeListener(new CheckCarReportEvaluationAdapter.OnSelectionChangeListener() {
            @Override
            public void onDefectSelected() {
                llStratchContainer.setVisibility(View.VISIBLE);
                // The damage adapter is created only once, even if defects are selected
                // repeatedly.
                if (stratchAdapter == null) {
                    initStratchList();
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

    /**
     * Replaces any earlier instance, dismissing it first if showing, so two loading dialogs never
     * stack. Back cannot cancel it.
     */
    private void showLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
        loadingDialog = new BackSuccessDialog(mContext);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * Follows the same replace-then-show pattern as the other dialogs. Touching outside does not
     * close it, and its single button dismisses it.
     */
    private void showPhotoNoticeDialog() {
        String title = "温馨提示";
        String TakeCarPhotoPicNoticePrefix = getString(R.string.str_take_car_photo_pic_notice);
        if (dialogPhotoNotice != null) {
            if (dialogPhotoNotice.isShowing()) {
                dialogPhotoNotice.dismiss();
            }
            dialogPhotoNotice = null;
        }
        dialogPhotoNotice = new SingleButtonDialog(mContext);
        dialogPhotoNotice.title(title).titleLineColor(Color.parseColor("#ffffff")).style(1).titleTextSize(16).titleTextColor(Color.parseColor("#333333"));
        dialogPhotoNotice.setCanceledOnTouchOutside(false);
        dialogPhotoNotice.content(TakeCarPhotoPicNoticePrefix).contentGravity(Gravity.CENTER_HORIZONTAL).contentTextSize(14).btnText(getString(R.string.str_i_know)).btnNum(1).btnTextColor(Color.parseColor("#038AE6"));
        dialogPhotoNotice.setOnBtnClickListener(this::dismissPhotoNoticeDialog);
        dialogPhotoNotice.show();
    }

    /**
     * The first button only dismisses the dialog, leaving the user on the inspection. The second
     * button runs onSkipConfirmed.
     */
    private void showSkipDialog() {
        if (dialogSkip != null) {
            if (dialogSkip.isShowing()) {
                dialogSkip.dismiss();
            }
            dialogSkip = null;
        }
        dialogSkip = new SingleButtonDialog(mContext);
        dialogSkip.title("提示").titleLineColor(Color.parseColor("#ffffff")).style(1).titleTextSize(16).titleTextColor(Color.parseColor("#333333"));
        dialogSkip.setCanceledOnTouchOutside(false);
        String message = "为保障您的权益，用车之前需进行外观检查，如需提前启动车辆请先选择跳过，稍后再进行提交";
        dialogSkip.content(message).contentGravity(Gravity.CENTER_HORIZONTAL).contentTextSize(14).btnText("外观检查", "继续跳过").btnTextColor(Color.parseColor("#038AE6"), Color.parseColor("#038AE6"));
        dialogSkip.setOnBtnClickListener(this::dismissSkipDialog, this::onSkipConfirmed);
        dialogSkip.show();
    }

    /**
     * The pickup window ends 15 minutes after the reservation time. For example, a reservation at
     * T viewed at T+10 minutes gives 300000 ms, ticking once per second and showing
     * formatClock(300) at the start.
     */
    private void startCountDown() {
        if (order == null) {
            return;
        }
        long i = order.getReservationTime();
        long endTime = i + (15 * 60 * 1000);
        long time = endTime - System.currentTimeMillis();
        if (time > 0) {
            // Cancels any earlier timer so two timers never update the same label.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvTakeTime.setText(CalendarUtils.formatClock(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    tvTakeTime.setText("00:00");
                    // Closes the screen through finish() directly, so no result intent or
                    // isAdvanceReturnCar extra is set on timeout.
                    finish();
                }
            };
            countDownTimer.start();
        } else {
            // An expired window only shows 00:00, and the screen stays open.
            tvTakeTime.setText("00:00");
        }
    }

    /**
     * Receives a processed photo for one of the four corner slots, using the codes sent by
     * selectPicType in onViewClicked. Only the first image is used. An empty list or an unknown
     * code changes nothing.
     */
    @Override
    public void showCompressedPictures(List<ImageEntity> images, int type) {
        if (images != null && images.size() > 0) {
            String url = images.get(0).getPath();
            switch (type) {
                case 111:
                    ImageLoader2.loadImage(mContext, ivLeftFront, url);
                    leftFrontPath = url;
                    break;
                case 112:
                    ImageLoader2.loadImage(mContext, ivRightFront, url);
                    rightFrontPath = url;
                    break;
                case 113:
                    ImageLoader2.loadImage(mContext, ivLeftBehind, url);
                    leftBehindPath = url;
                    break;
                case 114:
                    ImageLoader2.loadImage(mContext, ivRightBehind, url);
                    rightBehindPath = url;
                    break;
            }
        }
    }

    /**
     * Presenter answer to queryOrderStatus. Showing the section also builds the reason list, which
     * makes a reason mandatory in checkInputComplete and sets the result flag in finishWithResult.
     */
    @Override
    public void showQueryStatus(Boolean visible) {
        if (visible) {
            llAheadBackReason.setVisibility(View.VISIBLE);
            initBackReasonList();
            MobjeStorage.putAllowEggDialog(this, "");
        } else {
            llAheadBackReason.setVisibility(View.GONE);
        }
    }

    /**
     * Appends newly picked damage images to the held list and pushes the whole list to the adapter
     * if one exists. The incoming list is assumed non-null.
     */
    @Override
    public void showPickedImages(List<ImageEntity> images) {
        stratchImages.addAll(images);
        StringBuilder sb = new StringBuilder();
        sb.append(stratchImages.size()).append("");
        if (stratchAdapter != null) {
            stratchAdapter.setNewData(stratchImages);
        }
    }

    /**
     * Forwards every activity result to the presenter after the base class handles it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Views must be bound before initIntentData and initByCheckType, because the latter
     * immediately changes visibilities and texts.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_car_report);
        ButterKnife.bind(this);
        initIntentData();
        initByCheckType();

    }

    /**
     * Stops the countdown so onFinish cannot call finish or update views after the screen is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * While the back icon is hidden (return modes), the hardware back key is swallowed. The user
     * must then submit or skip.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && ivTitleLeftIcon.getVisibility() == View.GONE) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every button is guarded against rapid repeat taps. The four corner areas request a photo for
     * slot codes 111 to 114.
     */
    @OnClick({R.id.ll_left_front, R.id.ll_right_front, R.id.ll_left_behind, R.id.ll_right_behind, R.id.btn_evaluation_submit, R.id.tv_btn_skip})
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
                // On valid input, the submit mode is set from the business type before uploading.
                // Pickup modes upload through uploadCommentPics and return modes through
                // uploadReplenishPics. Both completion callbacks below close with RESULT_OK.
                if (checkInputComplete()) {
                    Map<String, String> params = collectParams();
                    List<String> photoList = collectPhotoPaths();
                    if (order != null) {
                        mPresenter.setSubmitMode(order.getBusinessType());
                    }
                    if (checkCarType == 110 || checkCarType == 111) {
                        mPresenter.uploadCommentPics(params, photoList);
                    } else {
                        mPresenter.uploadReplenishPics(params, photoList);
                    }
                }
                break;
            case R.id.tv_btn_skip:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                onSkipClick();
                break;
        }
    }

    /**
     * Return modes read the return-skip switch, and every other mode reads the pickup-skip switch.
     * A null configuration keeps the skip button visible.
     */
    @Override
    public void showCarSwitchConfig(CarSwitchConfigBean data) {
        if (checkCarType == 112 || checkCarType == 113) {
            if (data == null || data.getReturnSkip()) {
                tvBtnSkip.setVisibility(View.VISIBLE);
            } else {
                tvBtnSkip.setVisibility(View.GONE);
            }
        } else {
            if (data == null || data.getPickUpSkip()) {
                tvBtnSkip.setVisibility(View.VISIBLE);
            } else {
                tvBtnSkip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used by modes 111, 112 and 113. The answer arrives in showCarSwitchConfig.
     */
    private void loadCarSwitchConfig() {
        mPresenter.loadCarSwitchConfig(businessTag, cityCode);
    }

    private void dismissPhotoNoticeDialog() {
        dialogPhotoNotice.dismiss();
    }

    private void dismissSkipDialog() {
        dialogSkip.dismiss();
    }

    /**
     * Upload completion callback, which closes with RESULT_OK and the early-return flag.
     */
    @Override
    public void onCommentSubmitted() {
        finishWithResult(RESULT_OK);
    }

    @Override
    public void showReportResult(String msg) {

    }

    @Override
    public void onSubmitSuccess() {
        finishWithResult(RESULT_OK);
    }

    /**
     * Creates the presenter behind every mPresenter call in this class.
     */
    @Override
    public void initPresenter() {
        mPresenter = new CheckReportPresenter(this, mContext);
    }

    @Override
    public void onFaceAuthStart() {

    }

    @Override
    public void onFaceVerifySuccess() {

    }

    @Override
    public void onFaceAuthFailed() {

    }

    /**
     * Returns the current title, which initAppearanceTitle or the return-mode branch has set.
     */
    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onFaceConfigLoaded(FaceConfigBean data, FaceConfigType type) {

    }

    @Override
    public void setButtonEnabled(boolean isFace) {

    }
}
