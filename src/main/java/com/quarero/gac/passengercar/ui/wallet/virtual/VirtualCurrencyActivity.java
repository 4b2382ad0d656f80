/*
 * Shows the user's balance on a screen titled 摩豆 and lets the user choose Alipay or WeChat as the
 * payment channel, leaving loading and the choice itself to a RechargePresenter. onCreate inflates
 * the layout, binds the views, styles the title bar and attaches the checkbox listeners, and only
 * then asks the presenter to start and to select Alipay. The presenter answers through the View2
 * callbacks, which fill the balance, flip the two checkboxes or show a message. Taps on the back
 * icon, the detail link, the protocol link and the two channel labels all arrive in onViewClicked.
 */
package com.quarero.gac.passengercar.ui.wallet.virtual;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.RechargeListAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.quarero.gac.passengercar.ui.wallet.details.WalletDetailsActivity;
import com.quarero.gac.passengercar.ui.wallet.recharge.RechargeContract;
import com.quarero.gac.passengercar.ui.wallet.recharge.RechargePresenter;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import app.prefs.AppConstants;

public class VirtualCurrencyActivity extends TLDBaseActivity <RechargeContract.Presenter> implements RechargeContract.View2, RechargeListAdapter.AmountSelectListener {


    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.btn_pay_submit)
    Button btnPaySubmit;
    @BindView(R.id.rl_pay_type)
    RelativeLayout rlPayType;
    @BindView(R.id.tv_pay_icon)
    ImageView tvPayIcon;
    @BindView(R.id.tv_pay_name)
    TextView tvPayName;
    @BindView(R.id.tv_pay_protocol)
    TextView tvPayProtocol;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.cb_alipay)
    CheckBox cbAlipay;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.cb_wechat)
    CheckBox cbWechat;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;

    private RechargeListAdapter rechargeListAdapter;

    private boolean firstLoad = true;

    @Override
    public void selectAlipay() {
        cbWechat.setChecked(false);
        cbAlipay.setChecked(true);
    }

    @Override
    public void selectWechat() {
        cbAlipay.setChecked(false);
        cbWechat.setChecked(true);
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    /**
     * Set when the activity object is built, so it is ready before onCreate and before
     * getTitleText is called.
     */
    private String title = "摩豆";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtual_currency);
        // The layout must be inflated first, because binding looks up every bound view and fails
        // if one is missing.
        ButterKnife.bind(this);
        initTitleBar();
        // Listeners are attached before loadData, so any checkbox change made while the data loads
        // already reaches the presenter.
        bindListeners();
        loadData();
    }

    private void loadData() {
        // mPresenter is used here, so initPresenter must have run by this point in onCreate.
        // Alipay then becomes the default channel right after start.
        mPresenter.start();
        mPresenter.onAlipayChosen();
    }

    private void bindListeners() {
        cbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a box becoming checked notifies the presenter. A box that is unchecked
                // because the other one was chosen is ignored.
                if (b) {
                    mPresenter.onAlipayChosen();
                }
            }
        });
        cbWechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mPresenter.onWechatChosen();
                }
            }
        });
    }

    private void initTitleBar() {
        tvTitle.setText(title);
        // Resource id 0 removes any background from the title text.
        tvTitle.setBackgroundResource(0);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        ivRightIcon.setVisibility(View.GONE);
        // The right-hand text becomes a blue 14sp link, which onViewClicked sends to
        // WalletDetailsActivity.
        tvRightTitle.setText("明细");
        tvRightTitle.setTextSize(14);
        tvRightTitle.setTextColor(Color.parseColor("#2d9efc"));
        tvRightTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void initPresenter() {
        mPresenter = new RechargePresenter(this, mContext);
    }

    @Override
    public void onAmountSelected(String amount) {

    }

    @Override
    public void showErrorMessage(String message) {
        showMessage(message);
    }

    @Override
    public void showBalance(UserInfo userInfo) {
        // userInfo must be non-null, and its account amount is shown with two decimal places.
        tvBalance.setText(MoneyUtils.formatTwoDecimals(userInfo.getAccountAmount()));

    }

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title, R.id.btn_pay_submit, R.id.tv_pay_protocol, R.id.tv_alipay, R.id.tv_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_pay_submit:
                break;
            case R.id.tv_pay_protocol:
                //支付协议
                Intent intentProtocol = new Intent(this, WebViewActivity.class);
                // The web page gets its title from a string resource and its address from
                // AppConstants.getForegiftUrl(), under the keys "title" and "url".
                intentProtocol.putExtra("title", getResources().getString(R.string.activity_recharge_pay_protocol));
                intentProtocol.putExtra("url", AppConstants.getForegiftUrl());
                startActivity(intentProtocol);
                break;
            case R.id.tv_alipay:
                // A label tap goes straight to the presenter instead of toggling the checkbox
                // itself.
                mPresenter.onAlipayChosen();
                break;
            case R.id.tv_wechat:
                mPresenter.onWechatChosen();
                break;
            case R.id.tv_right_title:
                startActivity(WalletDetailsActivity.class);
                break;
        }
    }

}
