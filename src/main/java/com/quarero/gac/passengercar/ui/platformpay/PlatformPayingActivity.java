/*
 * Shows one unpaid platform-fee record passed in under the "data" extra: its amount, two reasons
 * and a grid of images. The user pays it in one of two modes, picked with a pair of checkboxes.
 * The submit button hands off to mPresenter.pay(). The view callback onCheckResult then either
 * starts payment for the chosen payMode or queries the result of the record's order number.
 * Success can arrive as a broadcast to payResultReceiver or through onActivityResult, and both
 * call onPaySuccess, which shows a fixed message and closes the screen. The details link loads the
 * cost detail and then opens DetailsofChargesPlatformActivity.
 */
package com.quarero.gac.passengercar.ui.platformpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppConstants;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.AdapterPlatformImgs;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.PayCostVo;
import com.quarero.gac.passengercar.bean.response.HsbPayBean;
import com.quarero.gac.passengercar.bean.response.PlatformCostDetailResponse;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.utils.MiniProgramPayUtils;
import com.quarero.gac.passengercar.view.ImageViewerDialog;
import dalvenix.zensator.cc.core.utils.ClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台费用支付
 */

public class PlatformPayingActivity extends TLDBaseActivity<PlatformPayContract.PlatformPayPresenter> implements
        PlatformPayContract.PlatformPayView {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;

    @BindView(R.id.tv_total_balance)
    TextView tvTotalBalance;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_reason_2)
    TextView tvReason2;

    @BindView(R.id.tv_pay_mode_choose_alipay)
    TextView tvPayModeChooseAlipay;
    @BindView(R.id.cb_pay_mode_choose_alipay)
    CheckBox cbPayModeChooseAlipay;
    @BindView(R.id.tv_pay_mode_choose_wechat)
    TextView tvPayModeChooseWechat;
    @BindView(R.id.cb_pay_mode_choose_wechat)
    CheckBox cbPayModeChooseWechat;
    @BindView(R.id.rvImgs)
    RecyclerView rvImgs;
    AdapterPlatformImgs imgAdapter;
    /**
     * This is read once from the "data" extra in initView. It stays unset if the extra is absent,
     * which is why both click paths test it with ObjectUtils.isEmpty before use.
     */
    private PayCostVo payCost;
    /**
     * 1 selects the Alipay branch of onCheckResult and 0 selects the mini-program branch.
     * onCheckedChanged is the only writer, so the last mode stays set even if the user unchecks
     * both boxes.
     */
    private int payMode = 1;

    @Override
    protected String getTitleText() {
        return getString(R.string.activity_platform_payment_title2);
    }


    /**
     * Both success actions lead to onPaySuccess. The registered filter allows only three actions,
     * so the else branch handles just WX_RECHARG_ECANCLE_PLATFORM; it shows the failure message
     * and leaves the screen open.
     */
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ObjectUtils.equals(intent.getAction(), "WX_RECHARG_PLATFORM")) {
                onPaySuccess("支付成功");
            } else if (ObjectUtils.equals(intent.getAction(), "WXPAY_ORDER_DAILY_MINIPROGRAM_SUCCESS")) {
                onPaySuccess("支付成功");
            } else {
                showMessage("支付失败");
            }
        }
    };


    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_platform_payment_title2);
        ivRightIcon.setVisibility(View.GONE);
        tvRightTitle.setText("");
        tvRightTitle.setVisibility(View.GONE);

        // The permission argument to registerReceiver means only senders holding that permission
        // can deliver these three actions.
        IntentFilter filter = new IntentFilter("WX_RECHARG_PLATFORM");
        filter.addAction("WX_RECHARG_ECANCLE_PLATFORM");
        filter.addAction("WXPAY_ORDER_DAILY_MINIPROGRAM_SUCCESS");
        registerReceiver(payResultReceiver, filter, "com.quarero.gac.passengercar.permission.RECEIVER_PAY", null);
        payCost = (PayCostVo) getIntent().getSerializableExtra("data");

        if (!ObjectUtils.isEmpty(payCost)) {
            tvTotalBalance.setText(MoneyUtils.formatTwoDecimals(payCost.unpaidFree));
            tvReason.setText(payCost.parentReason);
            tvReason2.setText(payCost.childReason);
            String imageUrls = payCost.imageUrls;
            if (!TextUtils.isEmpty(imageUrls)) {
                // Entries are split on semicolons and stripped of backslashes. For example,
                // img\/1.jpg;img\/2.jpg; becomes img/1.jpg and img/2.jpg. The trailing semicolon
                // adds no empty entry, because String.split drops trailing empty strings.
                String[] split = imageUrls.split(";");
                List<String> imageList = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    imageList.add(split[i].replace("\\",""));
                }
                imgAdapter = new AdapterPlatformImgs(R.layout.item_layout_platform_img, imageList);
                rvImgs.setLayoutManager(new GridLayoutManager(this, 2));
                rvImgs.setAdapter(imgAdapter);
                // The listener captures the same imageList the adapter shows, so the clicked
                // position indexes straight into the viewer's list.
                imgAdapter.setOnItemClickListener((adapter, view, position) -> {
                    ImageViewerDialog imageViewerDialog = new ImageViewerDialog(mContext, imageList, position, false);
                    imageViewerDialog.show();
                });
            }
        }
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_pay_mode_choose_submit, R.id.tv_pay_mode_choose_alipay, R.id.tv_pay_mode_choose_wechat, R.id.tv_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_pay_mode_choose_submit:
                // Both guarded actions drop a click that ClickUtils reports as too fast. They also
                // refuse to go on when no record came in with the intent.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (ObjectUtils.isEmpty(payCost)) {
                    showMessage("订单信息异常");
                    return;
                }

                mPresenter.pay();

                break;
            // Tapping a label only checks its box. onCheckedChanged then unchecks the other box
            // and sets payMode.
            case R.id.tv_pay_mode_choose_alipay:
                cbPayModeChooseAlipay.setChecked(true);
                break;
            case R.id.tv_pay_mode_choose_wechat:
                cbPayModeChooseWechat.setChecked(true);
                break;
            case R.id.tv_details:
                if (ClickUtils.isFastClick()) {
                    return;
                }

                if (ObjectUtils.isEmpty(payCost)) {
                    showMessage("订单信息异常");
                    return;
                }
                mPresenter.getCostDetail(payCost.id);
                break;
            default:
                break;
        }
    }

    /**
     * Checking one box unchecks the other. That nested setChecked(false) re-enters this method
     * with an unchecked button, which changes nothing, so the recursion stops after one level.
     */
    @OnCheckedChanged({R.id.cb_pay_mode_choose_alipay, R.id.cb_pay_mode_choose_wechat})
    public void onCheckedChanged(CompoundButton button) {
        if (button.getId() == R.id.cb_pay_mode_choose_alipay) {
            if (button.isChecked()) {
                cbPayModeChooseWechat.setChecked(false);
                payMode = 1;
            }
        } else if (button.getId() == R.id.cb_pay_mode_choose_wechat) {
            if (button.isChecked()) {
                cbPayModeChooseAlipay.setChecked(false);
                payMode = 0;
            }
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new PlatformPayPresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_paying_layout);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. It must also come before initView, which uses the bound fields.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (!ObjectUtils.isEmpty(payResultReceiver)) {
            unregisterReceiver(payResultReceiver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code AppConstants.ERROR_CODE_11001 with a non-null intent is handled.
        // Its "data" extra must equal "success" exactly. Any other value, including a missing one,
        // shows a failure toast and keeps the screen open.
        if (AppConstants.ERROR_CODE_11001 == resultCode && data != null) {
            String stringExtra = data.getStringExtra("data");
            if ("success".equals(stringExtra)) {
                onPaySuccess("支付成功");
            } else {
                ToastUtils.showShort("支付失败");
            }
        }
    }

    @Override
    public void onCheckResult(Boolean paying) {
        if (paying) {
            if (1 == payMode) {
                //支付宝
                double v = Math.round(100.00 * payCost.unpaidFree);
                // Amounts go out in hundredths. An unpaidFree of 12.5 gives Math.round(1250.0) =
                // 1250, which is stored back in a double, so v + "" sends the string "1250.0".
                mPresenter.submitPayment(v + "", payCost.no, AppControl.getUserInfo().getId() + "", payMode);
            } else if (0 == payMode) {
                //微信
                //小程序
                double v = Math.round(100.00 * payCost.unpaidFree);
                // Uses the same rounding as the branch above. The extend string holds query-style
                // pairs, such as &id=77&amount=1250.0&userId=5&businessRules=5&businessScene=1,
                // then &no= with payCost.no and &payChannel=0. It goes to the mini-program
                // launcher together with the order number and amount.
                long amountId = payCost.relevantOrderId;
                String extend = "&id=" + amountId + "&amount=" + v + "&userId="
                        + AppControl.getUserInfo().getId() + "&businessRules=5&businessScene=1&no=" + payCost.no + "&payChannel=0";
                MiniProgramPayUtils.launchWxMiniProgramPayWithOrder(payCost.no, v + "", extend);
            }
        } else {
            // The order number is passed through String.valueOf together with the current payMode.
            mPresenter.queryPayResult(payMode, String.valueOf(payCost.no));
        }
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onCostListLoaded(List<PayCostVo> response) {

    }

    @Override
    public void onCostListRefreshed(List<PayCostVo> response) {

    }

    @Override
    public void onCostDetailLoaded(PlatformCostDetailResponse respnse) {
        // The loaded response is not passed on. The detail screen receives this screen's payCost
        // under the same "data" key.
        Intent intent = new Intent(this, DetailsofChargesPlatformActivity.class);
        intent.putExtra("data", payCost);

        startActivity(intent);
    }

    @Override
    public void onPaySuccess(String message) {
        // The message argument is ignored, so every caller gets the same fixed success text before
        // the screen closes.
        showMessage("支付成功");

        finish();
    }

    @Override
    public void onHsbPayResult(HsbPayBean hsbPayBean, int result) {
        // 去支付
        if (1 == result) {
            // Only result 1 with a non-null bean opens the web payment. payType is set to
            // PAYTYPE_PLATFORM before MiniProgramPayUtils.startAliPayWeb takes the bean. Any other
            // result does nothing here.
            if (hsbPayBean != null) {
                hsbPayBean.payType = "PAYTYPE_PLATFORM";
                MiniProgramPayUtils.startAliPayWeb(this, hsbPayBean);
            }

        }
    }
}
