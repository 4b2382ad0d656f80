/*
 * Shows one car-use application passed in the intent and lets the approver pass or refuse it.
 * onCreate binds views, fills the text fields from the parcelable extra, then sets up the title
 * bar. Pass asks for confirmation and then calls the presenter with action "pass". Refuse opens
 * RefuseUseCarReasonActivity with the application number. The presenter answers through
 * onActionSuccess or onActionFailed, and on success this screen returns to the approval list and
 * finishes.
 */
package com.quarero.gac.passengercar.ui.publicusecar.approvaldetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.ApplyCarDetailsBean;
import com.quarero.gac.passengercar.ui.publicusecar.approvallist.ApprovalCarListActivity;
import com.quarero.gac.passengercar.view.CommonDialog;

import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * 用车详情
 */
public class ApprovalCarDetailActivity extends TLDBaseActivity<ApprovalContract.ApprovalPresenter> implements ApprovalContract.ApprovalView {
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

    @BindView(R.id.tv_apply_car_3)
    TextView tvApplyCar3;
    @BindView(R.id.tv_apply_car_4)
    TextView tvApplyCar4;
    @BindView(R.id.tv_apply_car_5)
    TextView tvApplyCar5;
    @BindView(R.id.tv_apply_car_6)
    TextView tvApplyCar6;
    @BindView(R.id.tv_apply_car_7)
    TextView tvApplyCar7;
    @BindView(R.id.tv_apply_car_8)
    TextView tvApplyCar8;
    @BindView(R.id.tv_apply_car_9)
    TextView tvApplyCar9;
    @BindView(R.id.tv_apply_car_10)
    TextView tvApplyCar10;
    @BindView(R.id.tv_apply_car_11)
    TextView tvApplyCar11;

    /**
     * Returned by getTitleText and also written into tvTitle by initTitleBar, so both show the
     * same text.
     */
    private String titleText = "审批";

    @Override
    protected String getTitleText() {
        return titleText;
    }

    /**
     * Null when the intent lacks the "applyCarDetails" extra. In that case the text fields stay
     * unfilled and the pass and refuse buttons do nothing.
     */
    private ApplyCarDetailsBean applyCarDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_car_detail);
        // Binding must come before initApplyData and initTitleBar, because both write to the bound
        // view fields.
        ButterKnife.bind(this);
        initApplyData();
        initTitleBar();
    }

    private void initApplyData() {
        applyCarDetails = getIntent().getParcelableExtra("applyCarDetails");
        if (applyCarDetails != null) {
            fillApplyDetails();
        }
    }

    private void initTitleBar() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(titleText);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
    }

    private void fillApplyDetails() {
        tvApplyCar3.setText(applyCarDetails.getDepartmentName());
        tvApplyCar4.setText(applyCarDetails.getName());
        tvApplyCar5.setText(applyCarDetails.getPhone());
        tvApplyCar6.setText(applyCarDetails.getCarStartTime());
        tvApplyCar7.setText(applyCarDetails.getCarEndTime());
        tvApplyCar8.setText(applyCarDetails.getStartingPoint());
        tvApplyCar9.setText(applyCarDetails.getEndPoint());
        tvApplyCar10.setText(applyCarDetails.getCarReason());
        // The known codes "PUBLICCAR", "PRIVATECAR" and "NETCAR" each map to their own label. Any
        // other code shows an empty label.
        String vehicleType = applyCarDetails.getVehicleType();
        String vehicleTypeLabel;
        if (StringUtils.equalsSafe("PUBLICCAR", vehicleType)) {
            vehicleTypeLabel = "专车自驾";
        } else if (StringUtils.equalsSafe("PRIVATECAR", vehicleType)) {
            vehicleTypeLabel = "摩捷自驾";
        } else if (StringUtils.equalsSafe("NETCAR", vehicleType)) {
            vehicleTypeLabel = "公务约车";
        } else {
            vehicleTypeLabel = "";
        }
        tvApplyCar11.setText(vehicleTypeLabel);
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title, R.id.btn_approval_car_detail_pass, R.id.btn_approval_car_detail_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.btn_approval_car_detail_pass:
                if (applyCarDetails != null){
                    showApproveDialog();
                }
                break;
            case R.id.btn_approval_car_detail_refuse:
                if (applyCarDetails != null){
                    // The number travels under the key "no", which RefuseUseCarReasonActivity
                    // reads in initApplyNo. The refusal itself is submitted from that screen, not
                    // here.
                    Intent intent = new Intent(this, RefuseUseCarReasonActivity.class);
                    intent.putExtra("no",applyCarDetails.getNo());
                    startActivity(intent);
                }
                break;
        }
    }

    private void showApproveDialog() {
        final CommonDialog dialog = new CommonDialog(ApprovalCarDetailActivity.this);
        dialog.setTitleText("提示");
        dialog.setContentText("确认通过");
        dialog.setContentTextColor(Color.parseColor("#FF000000"));
        // Texts and listeners pair up in order: the first of each forms the cancel button, the
        // second the confirm button.
        dialog.setButtonTexts("取消", "确定");
        dialog.setButtonCount(2);
        dialog.setButtonTextColors(Color.parseColor("#FF888888"), Color.parseColor("#2d9efc"));
        dialog.btnTextSize(14.0F, 14.0F);
        // Tapping outside does not close the dialog, so the user must choose one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnButtonClickListeners(
                () -> dismissDialog(dialog),
                () -> confirmApprove(dialog));

        // If isDestroy() reports true, the dialog is built but never shown.
        if (isDestroy()) {
            return;
        }
        dialog.show();
    }

    private static void dismissDialog(CommonDialog dialog) {
        dialog.dismiss();
    }

    private void confirmApprove(CommonDialog dialog) {
        dialog.dismiss();
        // A pass carries no message, so msg is empty. The presenter reads msg only for refusals.
        mPresenter.submitApproval(applyCarDetails.getNo(), "pass", "");
    }

    @Override
    public void initPresenter() {
        // The activity serves both as the view that receives results and as the Activity the
        // presenter base class takes.
        mPresenter = new ApprovalPresenterImpl(this, this);
    }

    @Override
    public void onActionFailed(String actionType) {
        // The presenter echoes back the action string it was given, so only "pass" results belong
        // to this screen.
        if (StringUtils.equalsSafe("pass", actionType)) {
            showMessage("审批失败");
        }
    }

    @Override
    public void onActionSuccess(String actionType) {
        if (StringUtils.equalsSafe("pass", actionType)) {
            showMessage("审批成功");
            Intent intent = new Intent(this, ApprovalCarListActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP closes every activity above an existing list instance in the
            // task, so going back does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
}
