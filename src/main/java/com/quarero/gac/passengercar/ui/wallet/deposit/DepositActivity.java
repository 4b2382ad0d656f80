/*
 * Shows the user's deposit balance and lets them pay the missing part, pick one of two pay types,
 * open the pay protocol page or ask for a refund. onCreate binds the views, sets up the title bar,
 * wires the pay-type check boxes and calls mPresenter.start(). The presenter reports back through
 * attachUpdateUserInfo, attachPayAlipay, attachPayWeixin, attachReturnMoney and payFail. Clicks
 * are routed by view id to presenter calls, and the activity updates checks and visibility from
 * what the presenter sends.
 */
package com.quarero.gac.passengercar.ui.wallet.deposit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.UserInfo;
import app.prefs.AppConstants;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;

public class DepositActivity extends TLDBaseActivity<DepositContract.DepositPresenter> implements DepositContract.DepositView {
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
    @BindView(R.id.et_money)
    TextView etMoney;
    @BindView(R.id.tv_pay_icon)
    ImageView tvPayIcon;
    @BindView(R.id.tv_pay_name)
    TextView tvPayName;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    @BindView(R.id.tv_pay_protocol)
    TextView tvPayProtocol;
    @BindView(R.id.btn_pay_submit)
    Button btnPaySubmit;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.cb_alipay)
    CheckBox cbAlipay;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.cb_wechat)
    CheckBox cbWechat;
    @BindView(R.id.tv_retreat_money)
    TextView tvRetreatMoney;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        ButterKnife.bind(this);
        initView();
        initEvent();
        // Runs after initEvent so the check-box listeners are already in place when the presenter
        // reports user info or a pay type. mPresenter must be non-null at this point.
        mPresenter.start();

    }


    @Override
    public void initPresenter() {
        mPresenter = new DepositPresenterImpl(this, mContext);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.activity_wallet_deposit);
    }

    private void initEvent() {

        // Only a newly checked box acts. It unchecks the other box, whose listener then sees false
        // and does nothing. This keeps the two boxes mutually exclusive without looping.
        cbWechat.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean b) {
                if (b) {
                    cbAlipay.setChecked(false);
                    mPresenter.selectWeixinPayType();
                }

            }
        });

        cbAlipay.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean b) {
                if (b) {
                    cbWechat.setChecked(false);
                    mPresenter.selectAlipayPayType();
                }

            }
        });
    }

    private void initView() {

        tvTitle.setText(R.string.activity_wallet_deposit);
        tvTitle.setBackgroundResource(0);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        ivRightIcon.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_left_icon)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void payFail(String message) {
        showMessage(message);
    }

    @Override
    public void attachPayAlipay() {
        cbWechat.setChecked(false);
        // If cbAlipay was unchecked, this fires its listener, which calls selectAlipayPayType
        // again. CompoundButton notifies only on a change of state, so a repeat call with the box
        // already checked fires nothing more.
        cbAlipay.setChecked(true);
    }

    @Override
    public void attachPayWeixin() {
        cbAlipay.setChecked(false);
        cbWechat.setChecked(true);
    }

    @Override
    public void attachUpdateUserInfo(UserInfo userinfo) {
        tvBalance.setText(userinfo.getForegiftAmount() + "");

        // Once the balance reaches the quota, the pay section is hidden but keeps its space.
        // Otherwise the button shows the shortfall, with the int cast dropping any fraction. For
        // example, quota 500 and balance 200 give "充值300元押金".
        if (userinfo.getForegiftAmount() >= userinfo.getForegiftQuota()) {
            llPayType.setVisibility(View.INVISIBLE);

        } else {
            llPayType.setVisibility(View.VISIBLE);
            tvRetreatMoney.setVisibility(View.VISIBLE);
            btnPaySubmit.setText("充值" +
                    (int) (userinfo.getForegiftQuota() - userinfo
                            .getForegiftAmount()) + "元押金");
        }

        // The status checks run after the quota check and can override it. REFUNDING hides the pay
        // section, amount and refund link and shows the refund-in-progress text. INSUFFICIENT and
        // UNPAID force the pay section visible. Any other status leaves the visibility set above
        // as it is.
        String status = userinfo.getForegiftType();
        if (status.equals("NORMAL")) {
            tvRetreatMoney.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
            llMoney.setVisibility(View.VISIBLE);
        } else if (status.equals("REFUNDING")) {
            tvStatus.setText("押金退款中");
            tvStatus.setVisibility(View.VISIBLE);
            llMoney.setVisibility(View.GONE);
            tvRetreatMoney.setVisibility(View.GONE);
            llPayType.setVisibility(View.GONE);
        } else if (status.equals("INSUFFICIENT")) {
            tvRetreatMoney.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
            llMoney.setVisibility(View.VISIBLE);
            llPayType.setVisibility(View.VISIBLE);
        } else if (status.equals("UNPAID")) {
            llPayType.setVisibility(View.VISIBLE);
            tvRetreatMoney.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
            llMoney.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void attachReturnMoney(String message) {
        // Ignores the presenter's message, shows a fixed refund-request success text and closes
        // the screen.
        showMessage("申请退款成功");
        finish();
    }


    @OnClick({R.id.iv_left_icon, R.id.btn_pay_submit, R.id.tv_pay_protocol, R.id.tv_alipay, R.id.tv_wechat, R.id.tv_retreat_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_pay_submit:
                mPresenter.rechargeDeposit();
                break;
            case R.id.tv_pay_protocol:
                // Opens the pay protocol in WebViewActivity, passing the page title and the URL
                // taken from AppConstants.
                Intent intent_public = new Intent(this, WebViewActivity.class);
                intent_public.putExtra("title", getResources().getString(R.string.activity_recharge_pay_protocol));
                intent_public.putExtra("url", AppConstants.getPayProtocol());
                startActivity(intent_public);
                break;
            // Label taps go to the presenter rather than toggling the boxes directly. The boxes
            // change only when attachPayAlipay or attachPayWeixin is called.
            case R.id.tv_alipay:
                mPresenter.selectAlipayPayType();
                break;
            case R.id.tv_wechat:
                mPresenter.selectWeixinPayType();
                break;
            case R.id.tv_retreat_money:
                mPresenter.returnMoney();
                break;
        }
    }
}
