/*
 * Collects a reason for refusing one application, whose number arrives in the intent under "no",
 * and submits the refusal after confirmation. The input field rejects insertions that contain
 * characters matching the emoji pattern and caps the text at 200 characters. The submit button
 * checks that both the number and the reason are non-blank. A confirmation dialog then calls the
 * presenter with action "refuse" and the captured reason. On success the screen returns to the
 * approval list and finishes.
 */
package com.quarero.gac.passengercar.ui.publicusecar.approvaldetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.ui.publicusecar.approvallist.ApprovalCarListActivity;
import com.quarero.gac.passengercar.view.CommonDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * 拒绝理由
 */
public class RefuseUseCarReasonActivity extends TLDBaseActivity<ApprovalContract.ApprovalPresenter> implements ApprovalContract.ApprovalView {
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

    @BindView(R.id.et_refuse_use_car)
    EditText etRefuseUseCar;
    @BindView(R.id.btn_refuse_use_car)
    Button btnRefuseUseCar;
    private String titleText = "驳回理由";
    private String applyNo;
    /**
     * Captured and trimmed when the submit button is tapped. The confirm button sends this stored
     * value, not the field's current text.
     */
    private String refuseReason;

    @Override
    protected String getTitleText() {
        return titleText;
    }

    /**
     * Finishes directly without calling super; the back icon also routes here.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    InputFilter emojiFilter = new InputFilter() {
        Pattern emojiPattern = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emojiPattern.matcher(source);
            if (emojiMatcher.find()) {
                showMessage("不支持输入表情");
                return "";
            }
            return null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refuse_use_car_reason);
        ButterKnife.bind(this);
        initApplyNo();
        initTitleBar();
        initReasonInput();
    }

    private void showRefuseDialog() {
        final CommonDialog dialog = new CommonDialog(RefuseUseCarReasonActivity.this);
        dialog.setTitleText("提示");
        dialog.setContentText("确认驳回");
        dialog.setContentTextColor(Color.parseColor("#FF000000"));
        dialog.setButtonTexts("取消", "确定");
        dialog.setButtonCount(2);
        dialog.setButtonTextColors(Color.parseColor("#FF888888"), Color.parseColor("#2d9efc"));
        dialog.btnTextSize(14.0F, 14.0F);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnButtonClickListeners(
                () -> dismissDialog(dialog),
                () -> confirmRefuse(dialog));

        // If isDestroy() reports true, the dialog is built but never shown.
        if (isDestroy()) {
            return;
        }
        dialog.show();
    }

    private static void dismissDialog(CommonDialog dialog) {
        dialog.dismiss();
    }

    private void confirmRefuse(CommonDialog dialog) {
        dialog.dismiss();
        mPresenter.submitApproval(applyNo, "refuse", refuseReason);
    }

    private void initTitleBar() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(titleText);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_refuse_use_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.btn_refuse_use_car:
                // Checks run in order, so a missing number is reported before a missing reason. A
                // reason of only spaces trims to empty and counts as missing.
                refuseReason = etRefuseUseCar.getText().toString().trim();
                if (StringUtils.isBlank(applyNo)){
                    showMessage("申请单号为空，请返回重试");
                }else if (StringUtils.isBlank(refuseReason)){
                    showMessage("请填写驳回理由");
                }else {
                    showRefuseDialog();
                }
                break;
        }
    }

    private void initApplyNo() {
        Intent intent = getIntent();
        // Null if the extra is absent; onViewClicked then reports that case instead of submitting.
        applyNo = intent.getStringExtra("no");
    }

    private void initReasonInput() {
        // Filters run in array order, so the emoji check sees each insertion before LengthFilter
        // cuts it to fit within 200 characters.
        etRefuseUseCar.setFilters(new InputFilter[]{emojiFilter,new InputFilter.LengthFilter(200)});
    }

    @Override
    public void initPresenter() {
        mPresenter = new ApprovalPresenterImpl(this, this);
    }

    @Override
    public void onActionFailed(String actionType) {
        // Only "refuse" results belong here; "pass" results go to ApprovalCarDetailActivity.
        if (StringUtils.equalsSafe("refuse", actionType)) {
            showMessage("驳回失败");
        }
    }

    @Override
    public void onActionSuccess(String actionType) {
        if (StringUtils.equalsSafe("refuse", actionType)) {
            showMessage("驳回成功");
            Intent intent = new Intent(this, ApprovalCarListActivity.class);
            // If the list screen is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes every
            // activity above it, including the detail screen that launched this one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
}
