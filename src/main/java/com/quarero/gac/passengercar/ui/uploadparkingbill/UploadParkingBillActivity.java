/*
 * Shows a parking bill for one order in one of two modes, chosen by the bill's status. In upload
 * mode the user attaches up to three photos and an amount and submits them. In read-only mode the
 * screen shows the submitted photos, the amount and the review result. The status comes from the
 * launching Intent, or, for a message launch, is requested with loadBill and drawn when
 * onBillLoaded receives it; both paths end in showBillStatus. imageEntities is shared with the
 * grid adapter, and the submit button's text doubles as the mode: "重新上传" asks to resubmit, "确认"
 * validates and calls submitStopBill.
 */
package com.quarero.gac.passengercar.ui.uploadparkingbill;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.StopBillSimpleAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.quarero.gac.passengercar.utils.AmountValidator;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.utils.UrlPathUtils;
import com.quarero.gac.passengercar.view.CommonDialog;

import app.prefs.AppConstants;

import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * Acts as the contract's View and as the adapter's picture-click listener, so taps on grid cells
 * arrive in onPictureClick.
 */
public class UploadParkingBillActivity extends TLDBaseActivity<UploadParkingBillContract.Presenter>
        implements UploadParkingBillContract.View,
        StopBillSimpleAdapter.OnPictureClickListener {

    @BindView(R.id.rl_parking_bill_amount)
    RelativeLayout rlParkingAmount;

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_parking_bill_status)
    ImageView ivParkingStatus;

    @BindView(R.id.rv_parking_bill)
    RecyclerView rvParkingBill;

    @BindView(R.id.v_parking_bill_refuse_title)
    View vParkingRefuseTitle;
    @BindView(R.id.tv_parking_bill_refuse_reason)
    TextView tvParkingRefuseReason;
    @BindView(R.id.tv_parking_bill_refuse_title)
    TextView tvParkingRefuseTitle;

    @BindView(R.id.et_parking_bill_amount)
    EditText etParkingStopBill;

    @BindView(R.id.btn_upload_confirm)
    Button btnSubmit;

    /***
     * 编号
     */
    private String orderNo;
    /**
     * Bill status string. "UNCOMMITTED" or blank means nothing has been submitted yet.
     * "REVIEWING", "APPROVED"/"ONLINECHECKED" and "REFUSED" have their own branches, and any other
     * value is drawn like a refusal.
     */
    private String billType;
    /**
     * Trimmed text of the amount field, taken on each submit click.
     */
    private String amountText;
    /**
     * 拒绝的原因
     */
    private String rejectedReason;
    /**
     * Remote photo paths of an already submitted bill, from the "pics" extra or the loaded bill;
     * null gives an empty read-only grid.
     */
    private List<String> pics;
    /**
     * Passed unchanged to submitStopBill.
     */
    private String carPlate;
    /**
     * Bill amount. It is 0 when the Intent has no "amount" extra, and a value of 0 or less hides
     * the amount row in read-only mode.
     */
    private double amount;

    /**
     * Grid items shared with imageAdapter. Type -1 is the add placeholder, and 0 and 1 mark remote
     * photos. In upload mode the placeholder stays last, which onImagesAdded and every count check
     * rely on.
     */
    ArrayList<ImageEntity> imageEntities;
    /**
     * Display width in pixels; each grid cell gets a third of it, e.g. 1080 gives 360.
     */
    protected int screenWidth;
    private ReservationOrder reservationOrder;
    private StopBillSimpleAdapter imageAdapter;
    private String fromSource;
    /**
     * Time in ms of the last accepted submit click, used by the 500 ms check in onViewClicked.
     */
    private long lastClickTime;

    @Override
    public void initPresenter() {
        mPresenter = new UploadParkingBillPresenter(this, this);
    }

    /***
     * 增加空图片
     */
    private void addEmptyImagePlaceholder() {
        imageEntities = new ArrayList<>();
        imageEntities.add(new ImageEntity(-1, ""));
    }

    /***
     * 根据网络返回值替换相应的图片进行展示
     */

    @SuppressLint("SuspiciousIndentation")
    private void loadImagesFromPics() {
        imageEntities = new ArrayList<>();

            if (pics != null) {
                for (String s : pics) {
                    imageEntities.add(new ImageEntity(1, s));
                }
            }

    }

    /**
     * Reads the launch extras into fields. For a message launch ("FROM" equals "msg") only
     * "MSG_ORDER_NO" is read. Otherwise the Parcelable "data" order is required; finish() only
     * schedules closing, so onCreate still runs initViews afterwards.
     */
    private void readIntentData() {
        // Everything sits in one try, so an exception part-way leaves the later fields unset and
        // is only printed.
        try {
            Intent intent = getIntent();
            reservationOrder = intent.getParcelableExtra("data");
            billType = intent.getStringExtra("type");
            fromSource = intent.getStringExtra("FROM");
            carPlate = intent.getStringExtra("carplate");

            if (StringUtils.equalsSafe("msg", fromSource)) {
                orderNo = intent.getStringExtra("MSG_ORDER_NO");

            } else {
                if (reservationOrder == null) {
                    finish();
                } else {
                    orderNo = reservationOrder.getNo();
                    // Photos, reason and amount are read only for a bill that has already been
                    // submitted.
                    if (!StringUtils.isBlank(billType) && !StringUtils.equalsSafe("UNCOMMITTED",billType)) {
                        pics = intent.getStringArrayListExtra("pics");
                        if (pics != null && pics.size() > 0) {
                            /***
                             * 图片替换为网络返回图片
                             */
                            imageEntities = replaceImages(pics);
                        }
                        rejectedReason = intent.getStringExtra("rejectedReason");
                        amount = intent.getDoubleExtra("amount", 0);

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 收集非占位图片的路径
     */
    private List<String> collectImagePaths() {
        // Returns the paths of every item except the placeholder, in grid order; e.g. [a, b,
        // placeholder] gives [a, b].
        List<String> imagePaths = new ArrayList<>();
        for (int i = 0; i < imageEntities.size(); i++) {
            ImageEntity entity = imageEntities.get(i);
            if (entity.getType() != -1) {
                // The picked local file; the presenter uploads it and submits only the path of the
                // uploaded URL, not the full URL.
                imagePaths.add(entity.getPath());
            }
        }
        return imagePaths;
    }

    /**
     * Sets up the title bar, then either asks the presenter for the bill or draws the status
     * already read from the Intent. Needs bound views, and readIntentData must have run first.
     */
    private void initViews() {
        /**
         * 屏幕宽度
         */
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        /***
         * 标题栏左部箭头返回图标
         * */
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        /**
         *  标题栏标题文案
         */
        tvTitle.setText("停车票据");
        // Resource 0 removes any background from the title.
        tvTitle.setBackgroundResource(0);
        /**
         * 标题栏右边按钮
         */
        ivRightIcon.setVisibility(View.GONE);

        if (StringUtils.equalsSafe("msg", fromSource)) {
            // On this path the grid gets its adapter and layout only when onBillLoaded receives a
            // non-null bill.
            mPresenter.loadBill(orderNo);
        } else {
            //这里不是从消息推过来
            showBillStatus(billType, rejectedReason);
        }
    }

    /**
     * Closes the dialog and switches the refused bill's screen into upload mode; passed as the
     * second callback in showResubmitDialog.
     */
    private void onResubmitCancel(CommonDialog dialog) {
        dialog.dismiss();
        showUploadMode();
    }

    /**
     * Turns the read-only refused view into an empty editable form: a fresh list holding only the
     * placeholder, an editable amount, a blank refusal area and a new adapter. It keeps the grid
     * layout manager set by showBillStatus, which always runs before the dialog can reach this.
     * The text "确认" makes the next click submit and enables the restore in onBackPressed.
     */
    private void showUploadMode() {
        addEmptyImagePlaceholder();
        rlParkingAmount.setVisibility(View.VISIBLE);
        setAmountInput(true, "");
        styleRefuseSection(false);
        // A new adapter is needed because addEmptyImagePlaceholder replaced the list the old
        // adapter held.
        imageAdapter = new StopBillSimpleAdapter(this, imageEntities, screenWidth / 3, false);
        ivParkingStatus.setImageResource(0);
        imageAdapter.setMaxCount(3);
        imageAdapter.setListener(this);
        rvParkingBill.setAdapter(imageAdapter);
        btnSubmit.setText("确认");
    }
    /**
     * Shows the refusal area with its label on white, or blanks it onto grey #f7f7f7. The reason
     * text is cleared either way, so callers set it afterwards.
     */
    private void styleRefuseSection(boolean show) {
        if (show) {
            tvParkingRefuseTitle.setText("拒绝原因");
            tvParkingRefuseTitle.setBackgroundColor(Color.parseColor("#ffffff"));
            vParkingRefuseTitle.setBackgroundColor(Color.parseColor("#EFEFEF"));
            tvParkingRefuseReason.setText("");
            tvParkingRefuseReason.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            tvParkingRefuseTitle.setText("");
            tvParkingRefuseTitle.setBackgroundColor(Color.parseColor("#f7f7f7"));
            vParkingRefuseTitle.setBackgroundColor(Color.parseColor("#f7f7f7"));
            tvParkingRefuseReason.setText("");
            tvParkingRefuseReason.setBackgroundColor(Color.parseColor("#f7f7f7"));
        }
    }

    /**
     * A blank or "UNCOMMITTED" type gives the editable form; any other type gives the read-only
     * grid of pics with a status icon. Each call builds a new adapter on the current
     * imageEntities, so the two refer to the same list afterwards.
     */
    private void showBillStatus(String billType,String rejectedReason) {

        if (StringUtils.equalsSafe("UNCOMMITTED",billType) || StringUtils.isBlank(billType)) {
            addEmptyImagePlaceholder();
            rlParkingAmount.setVisibility(View.VISIBLE);
            setAmountInput(true, "");
            styleRefuseSection(false);
            imageAdapter = new StopBillSimpleAdapter(this, imageEntities, screenWidth / 3, false);
            ivParkingStatus.setImageResource(0);
            btnSubmit.setVisibility(View.VISIBLE);
        } else {
            loadImagesFromPics();
            // E.g. an amount of 0 from a missing extra hides the row.
            if (amount > 0) {
                rlParkingAmount.setVisibility(View.VISIBLE);
            } else {
                rlParkingAmount.setVisibility(View.GONE);
            }
            // The read-only text appends a unit suffix, which is why setAmountInput allows 11
            // characters here.
            setAmountInput(false, MoneyUtils.formatTwoDecimals(amount) + "元");
            imageAdapter = new StopBillSimpleAdapter(this, imageEntities, screenWidth / 3, true);
            btnSubmit.setVisibility(View.GONE);

            if (StringUtils.equalsSafe("REVIEWING",billType)) {
                styleRefuseSection(false);
                ivParkingStatus.setImageResource(R.mipmap.reviewing);
            } else if (StringUtils.equalsSafe("APPROVED",billType) || StringUtils.equalsSafe("ONLINECHECKED",billType)) {
                styleRefuseSection(false);
                ivParkingStatus.setImageResource(R.mipmap.approved);
            } else if (StringUtils.equalsSafe("REFUSED",billType)) {
                styleRefuseSection(true);
                if (!StringUtils.isBlank(rejectedReason)) {
                    tvParkingRefuseReason.setText(rejectedReason);
                } else {
                    tvParkingRefuseReason.setText("暂无");
                }
                ivParkingStatus.setImageResource(R.mipmap.refused);
                btnSubmit.setText("重新上传");
                btnSubmit.setVisibility(View.VISIBLE);
                // Only this branch sets canResubmit; the fallback branch below draws the same view
                // but leaves it unset.
                canResubmit = true;
            } else {
                styleRefuseSection(true);
                if (!StringUtils.isBlank(rejectedReason)) {
                    tvParkingRefuseReason.setText(rejectedReason);
                } else {
                    tvParkingRefuseReason.setText("暂无");
                }
                ivParkingStatus.setImageResource(R.mipmap.refused);
                btnSubmit.setText("重新上传");
                btnSubmit.setVisibility(View.VISIBLE);
            }

        }
        imageAdapter.setListener(this);
        imageAdapter.setMaxCount(3);
        // A fixed 3-column grid that never scrolls by itself, so all cells lay out inside the
        // page's scrolling.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvParkingBill.setLayoutManager(layoutManager);
        rvParkingBill.setNestedScrollingEnabled(false);
        rvParkingBill.setAdapter(imageAdapter);

    }

    /**
     * The length filter is set before the text because TextView applies filters in setText. With
     * the old limit of 7, a read-only text longer than 7 characters would be cut. Editable mode
     * allows 7 characters, e.g. "1234.56".
     */
    private void setAmountInput(boolean editable, String amountText) {
        if (editable) {
                etParkingStopBill.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        } else {
            etParkingStopBill.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
        etParkingStopBill.setText(amountText);
        etParkingStopBill.setEnabled(editable);
    }

    /**
     * Asks before leaving the read-only refused view, and tapping outside does not close it. The
     * first callback only dismisses, while the second also enters upload mode. show() is skipped
     * once isDestroy() reports true.
     */
    private void showResubmitDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setContent("是否重新提交");
        dialog.setContentTextColor(Color.parseColor("#FF000000"));
        dialog.setButtonTexts("取消", "确定");
        dialog.setButtonCount(2);

        dialog.setButtonTextColors(Color.parseColor("#FF888888"),
                Color.parseColor("#2d9efc"));

        dialog.btnTextSize(14, 14);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnButtonClickListeners(() -> dismissDialog(dialog), () -> onResubmitCancel(dialog));
        if (isDestroy()) {
            return;
        }
        dialog.show();
    }
    /**
     * Set when a REFUSED bill is drawn. Together with button text "确认", it makes a back press
     * redraw the original status instead of closing.
     */
    private boolean canResubmit = false;

    /**
     * Static, so the dialog callback does nothing but close the dialog.
     */
    private static void dismissDialog(CommonDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Clears imageEntities in place, creating it if null, and refills it with one type-0 item per
     * path. It then notifies any existing adapter and returns the same list.
     */
    private ArrayList<ImageEntity> replaceImages(List<String> imageList) {
        if (imageEntities == null) {
            imageEntities = new ArrayList<>();
        }
        imageEntities.clear();
        for (int i = 0; i < imageList.size(); i++) {
            imageEntities.add(new ImageEntity(0, imageList.get(i)));
        }
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
        return imageEntities;
    }

    /**
     * The screen closes right after the toast; the returned bill is not read.
     */
    @Override
    public void onUploadSuccess(StopBillBean billData) {
        showMessage("上传成功");
        finish();
    }

    /**
     * Inserts the picked images just before the trailing placeholder; e.g. [p] plus [a, b] becomes
     * [a, b, p].
     */
    @Override
    public void onImagesAdded(List<ImageEntity> images) {
        ArrayList<ImageEntity> saveImages = imageEntities;
        saveImages.addAll(imageEntities.size() - 1, images);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSubmitFinished() {

    }

    /**
     * With the placeholder counted, a size of 4 means three photos are already chosen. Otherwise
     * up to 4 minus size images may be picked, e.g. size 1 allows 3 and size 3 allows 1. The
     * tapped entity is not read.
     */
    @Override
    public void onPictureClick(ImageEntity imageEntity) {
        if (imageEntities.size() == 4) {
            showMessage("只能上传3张图片！");
        } else {
            mPresenter.pickImages(4-imageEntities.size(), UploadParkingBillActivity.this);
        }
    }

    /**
     * Copies the loaded bill into the same fields readIntentData fills and draws it. A null bill
     * leaves the screen as initViews left it.
     */
    @Override
    public void onBillLoaded(StopBillBean tripBillResponse) {
        if (tripBillResponse != null) {
            billType = tripBillResponse.getType();
            pics = tripBillResponse.getPics();
            rejectedReason = tripBillResponse.getRejectedReason();
            amount = tripBillResponse.getAmount();
            showBillStatus(billType, rejectedReason);
        }
    }

    /**
     * Passes every result on to the presenter without checking the request or result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * After a refused bill was switched to upload mode, back re-runs the onCreate steps instead of
     * closing. That re-reads the Intent and redraws the original status, or re-requests it for a
     * message launch. In any other state the activity finishes. The title-bar back icon also lands
     * here.
     */
    @Override
    public void onBackPressed() {

        if (StringUtils.equalsSafe("确认", btnSubmit.getText().toString().trim()) && canResubmit) {
            readIntentData();
            initScreenWidth();
            initViews();
            onCreateExtra();

        } else {
            finish();
        }
    }

    @Override
    protected String getTitleText() {
        return "停车票据上传";

    }

    /**
     * Order matters: views must be bound before initViews touches them. readIntentData and
     * initScreenWidth come first because initViews reads fromSource and showBillStatus sizes cells
     * from screenWidth.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_parking_bill);
        ButterKnife.bind(this);

        readIntentData();
        initScreenWidth();
        initViews();
        onCreateExtra();
    }

    private void initScreenWidth() {

        /**
         * 屏幕宽度
         */
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
    }

    private void onCreateExtra() {
    }

    /**
     * Handles the title-bar back icon, the submit button and the agreement link.
     */
    @OnClick({R.id.iv_left_icon,R.id.btn_upload_confirm,R.id.tv_parking_bill_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                //这里放返回键，回到页面重新再判断状态
                onBackPressed();
                break;
            case R.id.btn_upload_confirm:
                long currentTime = System.currentTimeMillis();
                // A click under 500 ms after the last accepted one is dropped without updating
                // lastClickTime. E.g. after an accepted click at 1000, a click at 1300 is ignored
                // and one at 1600 is accepted.
                if (currentTime - lastClickTime < 500) {
                    return;
                }
                lastClickTime = currentTime;
                // The button text picks the action; in the reviewing and approved states the
                // button is hidden.
                if (StringUtils.equalsSafe("重新上传", btnSubmit.getText().toString().trim())) {
                    showResubmitDialog();
                }else if (StringUtils.equalsSafe("确认", btnSubmit.getText().toString().trim())) {
                    amountText = etParkingStopBill.getText().toString().trim();
                    // A size of 1 or less means only the placeholder is present, i.e. no photo
                    // yet.
                    if (imageEntities == null || imageEntities.size() <= 1) {
                        showMessage("至少上传1张照片");
                        return;
                    }

                    if (StringUtils.isBlank(amountText)) {
                        showMessage("请填写停车票据金额");
                        return;
                    }

                    // AmountValidator checks the text first, so parseDouble only sees accepted
                    // text.
                    if (AmountValidator.isValidAmount(amountText)) {
                        amount = Double.parseDouble(amountText);
                    } else {
                        showMessage("停车票据金额格式不正确(精确到1位或2位小数)");
                        return;
                    }

                    // Sends the plate, order number, the paths without the placeholder and the
                    // parsed amount.
                    mPresenter.submitStopBill(carPlate, orderNo, collectImagePaths(), amount);


                }
                break;
            case R.id.tv_parking_bill_protocol:
                // Opens the user agreement in WebViewActivity, passing its title and URL as
                // extras.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title","用户协议");
                intent.putExtra("url", AppConstants.getUserPageUrl());
                startActivity(intent);
                break;
        }
    }
}
