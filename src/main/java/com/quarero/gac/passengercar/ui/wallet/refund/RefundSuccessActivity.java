/*
 * Shows a fixed refund-success notice with a back icon and a confirm button. Both buttons and the
 * system back key go through onBackPressed, which finishes the screen with RESULT_OK. The opener
 * therefore receives RESULT_OK whichever way the user leaves.
 */
package com.quarero.gac.passengercar.ui.wallet.refund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.ui.main.MainActivity;

public class RefundSuccessActivity extends TLDBaseActivity {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_deposit_refund_top)
    TextView tvDepositRefundTop;
    @BindView(R.id.tv_deposit_refund_bottom)
    TextView tvDepositRefundBottom;

    /**
     * Used both for the title bar text in initView and as the value returned by getTitleText.
     */
    private String title = "提示";

    public static final int REQUEST_CODE = 1012;

    /**
     * This screen shows only static content, so no presenter is created here.
     */
    @Override
    public void initPresenter() {

    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        // Passing 0 removes any background the shared title view has in the layout.
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_deposit_refund_success})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon://返回
                onBackPressed();
                break;
            case R.id.btn_deposit_refund_success:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    public void onBackPressed() {
        // The result intent targets MainActivity and carries no extras, so the caller learns only
        // that the result is RESULT_OK.
        setResult(RESULT_OK, new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_refund_success_layout);
        // Binding must follow setContentView so that the views exist, and initView must follow
        // binding so that the fields are set.
        ButterKnife.bind(this);
        initView();
    }
}
