/*
 * Recharge screen: it shows the account balance, a grid of preset amounts, a free-amount field and
 * two pay-method checkboxes, and it forwards user actions to the RechargeContract presenter.
 * onCreate binds the views, sets up the title bar and listeners, then initData fills the grid,
 * starts the presenter and selects Alipay by default. The typed amount and the grid selection
 * exclude each other: typing non-blank text clears the grid selection, and picking a grid amount
 * empties the field. On submit, the typed text is sent if present, otherwise the selected grid
 * amount.
 */
package com.quarero.gac.passengercar.ui.wallet.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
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

import app.prefs.AppConstants;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class RechargeActivity extends TLDBaseActivity<RechargeContract.Presenter> implements RechargeContract.View2, RechargeListAdapter.AmountSelectListener {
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
    @BindView(R.id.gv_recharge)
    GridView gvRecharge;
    @BindView(R.id.btn_pay_submit)
    Button btnPaySubmit;
    @BindView(R.id.rl_pay_type)
    RelativeLayout rlPayType;
    @BindView(R.id.et_money)
    EditText etMoney;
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

    private RechargeListAdapter amountAdapter;
    private boolean firstLoad = true;

    @Override
    protected String getTitleText() {
        return getString(R.string.activity_recharge_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks up its views. bindListeners and
        // initData use the bound fields, so they must come after the bind.
        setContentView(R.layout.activity_recharge);

        ButterKnife.bind(this);

        initTitleBar();

        bindListeners();

        initData();
    }

    private void initData() {
        amountAdapter = new RechargeListAdapter();
        amountAdapter.setListener(this);
        // These are the six preset amounts the grid offers; the chosen one is read back through
        // getSelectedAmount on submit.
        amountAdapter.setAmounts(new int[]{
                100, 300, 500, 1000, 3000, 5000
        });
        gvRecharge.setAdapter(amountAdapter);
        // The presenter is started first, then Alipay is chosen as the initial pay method.
        mPresenter.start();
        mPresenter.onAlipayChosen();
    }

    private void bindListeners() {
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank text is ignored so that emptying the field does not wipe a grid choice.
                // onAmountSelected clears the field, and this check keeps the amount that was just
                // picked selected.
                if (StringUtils.isBlank(s.toString())) {
                    return;
                }
                amountAdapter.clearSelection();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked is forwarded. The unchecking done by selectAlipay or
                // selectWechat reaches here with isChecked false and is ignored.
                if (isChecked) {
                    mPresenter.onAlipayChosen();
                }
            }
        });
        cbWechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPresenter.onWechatChosen();
                }
            }
        });

    }

    @OnClick({R.id.iv_left_icon, R.id.btn_pay_submit, R.id.tv_pay_protocol, R.id.tv_alipay, R.id.tv_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_pay_submit:
                // A blank field falls back to the grid. For example, an empty field with 500
                // selected sends "500", while a field holding "250" sends "250" whatever the grid
                // shows.
                mPresenter.submitRecharge(StringUtils.isBlank(etMoney.getText().toString()) ? String.valueOf(amountAdapter.getSelectedAmount()) : etMoney.getText().toString());
                break;
            case R.id.tv_pay_protocol:
                // Opens the payment protocol page in WebViewActivity, passing a title and URL as
                // the "title" and "url" extras.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", getResources().getString(R.string.activity_recharge_pay_protocol));
                intent.putExtra("url", AppConstants.getForegiftUrl());
                startActivity(intent);
                break;
            case R.id.tv_alipay:
                mPresenter.onAlipayChosen();
                break;
            case R.id.tv_wechat:
                mPresenter.onWechatChosen();
                break;
        }
    }

    private void initTitleBar() {
        tvTitle.setText(R.string.activity_recharge_title);
        // A resource id of 0 removes any background from the title.
        tvTitle.setBackgroundResource(0);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        ivRightIcon.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(String msg) {
        showMessage(msg);
    }

    @Override
    public void initPresenter() {
        mPresenter = new RechargePresenter(this, mContext);
    }

    /**
     * 金额选取监听
     */
    @Override
    public void onAmountSelected(String amount) {
        // Picking a preset empties the typed amount; the blank check in onTextChanged keeps this
        // from clearing the new selection.
        etMoney.setText("");
    }

    @Override
    public void showBalance(UserInfo info) {
        // A balance refresh also discards any typed amount. Appending "" turns the amount into
        // text for setText.
        etMoney.setText("");
        tvBalance.setText(info.getAccountAmount() + "");
    }

    @Override
    public void selectAlipay() {
        // The other box is unchecked first, so both boxes are never checked together once this
        // returns.
        cbWechat.setChecked(false);
        cbAlipay.setChecked(true);
    }

    @Override
    public void selectWechat() {
        cbAlipay.setChecked(false);
        cbWechat.setChecked(true);
    }
}
