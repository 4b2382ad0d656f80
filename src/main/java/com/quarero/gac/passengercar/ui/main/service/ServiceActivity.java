/*
 * Shows the customer service screen with a back button and two call entries. Each call entry opens
 * a confirmation dialog whose confirm button dials a phone number through PhoneUtils. ButterKnife
 * binds the views in onCreate, and clicks reach onClick through that binding.
 */
package com.quarero.gac.passengercar.ui.main.service;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;

import dalvenix.zensator.cc.core.dialog.NormalDialog;
import dalvenix.zensator.cc.core.utils.PhoneUtils;

public class ServiceActivity extends TLDBaseActivity<ServiceContract.ServicePresenter> implements ServiceContract.ServiceView {
    /**
     * 标题栏
     */
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;

    @Override
    public void initPresenter() {
        mPresenter = new ServicePresenterImpl(this, mContext);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.activity_server_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        // Binding must follow setContentView so the views exist, and initView must follow binding
        // because it uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Handles the three clicks wired by the binding; the back icon just finishes the activity.
     */
    @OnClick({R.id.iv_left_icon, R.id.custommerservice_takephone1,
            R.id.custommerservice_takephone2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.custommerservice_takephone1:
                NormalDialog dialog1 = new NormalDialog(mContext);
                // The first listener cancels and only closes the dialog; the second closes it and
                // then places the call.
                dialog1.setOnBtnClickL(() -> {
                    dialog1.dismiss();

                }, () -> {
                    dialog1.dismiss();
                    PhoneUtils.callPhone(mContext, "4000000000");
                });
                dialog1.content(getString(R.string.customerservice_ask_phone_number));
                dialog1.isTitleShow(false);
                dialog1.show();
                break;
            // Shows the same dialog as the first entry with a different prompt text, and both
            // entries dial the same number.
            case R.id.custommerservice_takephone2:
                NormalDialog dialog2 = new NormalDialog(mContext);
                dialog2.setOnBtnClickL(() -> {
                    dialog2.dismiss();

                }, () -> {
                    dialog2.dismiss();
                    PhoneUtils.callPhone(mContext, "4000000000");
                });
                dialog2.content(getString(R.string.customerservice_help_phone_number));
                dialog2.isTitleShow(false);
                dialog2.show();
                break;
        }
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // Passing 0 removes any background from the title view.
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_server_title);
        ivRightIcon.setVisibility(View.GONE);
    }
}
