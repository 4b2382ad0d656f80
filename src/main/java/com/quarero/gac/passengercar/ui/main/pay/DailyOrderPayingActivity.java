/*
 * Runs the payment page for a pending daily-rental order: it counts down 15 minutes from the
 * order's creation, lets the user pick one of two pay modes, and offers a dialog to cancel the
 * order. Submitting asks the presenter to check the wallet, and its onWalletChecked callback picks
 * a direct pay through the view model, a mini-program launch, or a pay request by channel. Pay
 * results come back through the broadcast receiver, the sticky BoolEvent, onActivityResult and the
 * view model's paySuccessEvent. Success ends in finishWithResult(true) through setPayEnabled.
 * onCreate must set up viewModel and the ButterKnife bindings before initView uses them, and
 * onDestroy undoes the receiver, bus and timer.
 */
package com.quarero.gac.passengercar.ui.main.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.DailyOrderDetailVo;
import com.quarero.gac.passengercar.bean.response.HsbPayBean;
import com.quarero.gac.passengercar.event.BoolEvent;
import com.quarero.gac.passengercar.event.TypedFlagEvent;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.main.confirmusecar.ConfirmUseCarPresenter2;
import com.quarero.gac.passengercar.ui.main.confirmusecar.PayContract;
import com.quarero.gac.passengercar.ui.trip.dailyrentdetail.DailyOrderRentDetailActivity;
import com.quarero.gac.passengercar.ui.tripnew.TripNewActivity;
import com.quarero.gac.passengercar.utils.CalendarUtils;
import com.quarero.gac.passengercar.utils.MiniProgramPayUtils;
import com.quarero.gac.passengercar.utils.TimerHelper;
import com.quarero.gac.passengercar.view.CommonDialog;

import app.prefs.AppConstants;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dalvenix.zensator.cc.core.dialog.DialogFactory;
import dalvenix.zensator.cc.core.utils.ClickUtils;

public class DailyOrderPayingActivity extends TLDBaseActivity<PayContract.PayPresenterApi> implements PayContract.PayViewApi {
    public static final String EXTRA_DATA = "data";
    private String payStatus = "not_paying";
    /**
     * Pay mode chosen in onCheckedChanged: 1 when the alipay checkbox is checked, 0 for the wechat
     * one. It defaults to 1, and unchecking a box leaves it unchanged.
     */
    private int payChannel = 1;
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
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.btn_pay_mode_choose_submit)
    Button btnSubmit;
    @BindView(R.id.tv_pay_mode_choose_alipay)
    TextView tvPayModeChooseAlipay;
    @BindView(R.id.cb_pay_mode_choose_alipay)
    CheckBox cbPayModeChooseAlipay;
    @BindView(R.id.tv_pay_mode_choose_wechat)
    TextView tvPayModeChooseWechat;
    @BindView(R.id.cb_pay_mode_choose_wechat)
    CheckBox cbPayModeChooseWechat;
    private DailyOrderDetailVo orderDetail;
    /**
     * Order creation time in epoch milliseconds; the order lapses 900 * 1000 ms (15 minutes) after
     * it.
     */
    long createTime;
    /**
     * Created lazily in startCountdown; disposed when the countdown reaches zero and again in
     * onDestroy.
     */
    private TimerHelper countDownTimer;
    private final String pageTitle = "订单支付";
    /**
     * Read from the intent. It decides how createDate is parsed and which other screens
     * finishWithResult closes.
     */
    boolean isNewType = false;
    private DailyOrderPayingViewModel viewModel;
    /**
     * Handles the two local broadcasts sent back after a mini-program payment. Only the success
     * action can finish the page or start a result check; the failure action just shows a prompt.
     */
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ObjectUtils.equals(intent.getAction(), "WXPAY_ORDER_DAILY_MINIPROGRAM_SUCCESS")) {
                String orderNo = intent.getStringExtra("orderNo");
                String businessRules = intent.getStringExtra("businessRules");
                String payChannel = intent.getStringExtra("payChannel");
                // Example: businessRules "6" with payChannel "0" checks the result; payChannel "2"
                // finishes as paid whatever businessRules is; businessRules "5" with payChannel
                // "0" does nothing.
                if ("6".equals(businessRules) && !"2".equals(payChannel)) {
                    // An empty orderNo skips the check, so the loading indicator is not shown
                    // without a request behind it.
                    if (!TextUtils.isEmpty(orderNo)) {
                        viewModel.loadingEvent.setValue(true);
                        viewModel.checkPayResult(orderNo);
                    }
                } else if ("2".equals(payChannel)) {
                    finishWithResult(true);
                }
            } else if (ObjectUtils.equals(intent.getAction(), "WXPAY_ORDER_DAILY_MINIPROGRAM_FAILED")) {
                new DialogFactory().showPrompt(DailyOrderPayingActivity.this, "支付失败");
            }
        }
    };

    private void initView() {
        //注册广播接受者
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WXPAY_ORDER_DAILY_MINIPROGRAM_SUCCESS");
        intentFilter.addAction("WXPAY_ORDER_DAILY_MINIPROGRAM_FAILED");
        // Not exported, so only broadcasts from inside this app reach the receiver; onDestroy
        // unregisters it.
        registerReceiver(payResultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);

        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(pageTitle);
        ivRightIcon.setVisibility(View.GONE);

        tvRightTitle.setText("");
        tvRightTitle.setVisibility(View.GONE);
        Intent intent = getIntent();
        orderDetail = (DailyOrderDetailVo) intent.getSerializableExtra(EXTRA_DATA);
        isNewType = intent.getBooleanExtra("isNewType", false);

        // With no order data the button keeps its layout text instead of showing the amount.
        if (!ObjectUtils.isEmpty(orderDetail)) {
            btnSubmit.setText(String.format("立即支付 %s元", orderDetail.orderAmountShow));
        }
        // Starting counts (0 cancelled, 5 left), shown before loadCancelCount, which is handed
        // tvDetails itself, runs.
        tvDetails.setText(String.format("您已取消%s次订单，今日剩余下单次数%s次", 0, 5));
        mPresenter.loadCancelCount(tvDetails);
        // Old-type orders carry createDate as "yyyy-MM-dd HH:mm:ss" text; new-type orders carry
        // epoch milliseconds as a string.
        if (!isNewType)
            //DZ
            createTime = TimeUtils.string2Date(orderDetail.createDate, "yyyy-MM-dd HH:mm:ss").getTime();
        else
            createTime = Long.parseLong(orderDetail.createDate);
        // New-type orders then discard the parsed time and count from one second ago, so about 899
        // of the 900 seconds remain at first.
        if (isNewType)
            createTime = System.currentTimeMillis() - 1000;
        startCountdown();
        // These observers are bound to this activity's lifecycle, so they stop delivering once it
        // is destroyed.
        viewModel.loadingEvent.observe(this, this::toggleLoading);
        viewModel.messageEvent.observe(this, this::showMessage2);
        viewModel.paySuccessEvent.observe(this, this::onPayResultChanged);
    }


    private void toggleLoading(Boolean loading) {
        if (loading) showLoading();
        else dismissLoading();
    }

    /**
     * Success leaves through setPayEnabled as a paid result; failure keeps the page open so the
     * user can retry.
     */
    private void onPayResultChanged(Boolean isSuccess) {
        if (isSuccess)
            setPayEnabled(true);
        else new DialogFactory().showPrompt(this, "支付失败,请稍后重试!");
    }

    /**
     * Runs for the dialog's first button, "取消订单". The dialog is closed before the cancel request
     * goes to the presenter.
     */
    private void onCancelOrderConfirmed(CommonDialog dialog) {
        dialog.dismiss();
        mPresenter.cancelOrder(orderDetail.orderNo, "");
    }


    /**
     * Remaining time is createTime + 900 000 ms minus now, measured in 1000 ms units. Example:
     * created 10:00:00, now 10:05:30, so 570 seconds remain.
     */
    private void updateCountdown() {
        // 下单后15分钟内未支付则订单取消
        String time = CalendarUtils.formatClock(TimeUtils.getTimeSpanByNow(createTime + 900 * 1000, 1000));
        tvTotalBalance.setText(String.format("%s", time));
        // Expiry is spotted by the formatted text "00:00". The timer check makes the first call,
        // made from startCountdown before the timer exists, only update the text.
        if (ObjectUtils.equals("00:00", time) && !ObjectUtils.isEmpty(countDownTimer)) {
            countDownTimer.dispose();
            ToastUtils.showShort("订单已取消");
            finish();
        }
    }

    /**
     * true reports RESULT_OK (-1) with extras for MainActivity; for old-type orders the detail and
     * trip screens also close. false only toasts and closes the detail screen. Both paths leave
     * through onBackPressed, which posts the ALLOCATED event.
     */
    private void finishWithResult(boolean result) {
        if (result) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("attachOrder", "success");
            intent.putExtra("orderType", "DZ");
            intent.putExtra("msg", "支付成功");
            setResult(-1, intent);
            if (!isNewType) {
                ActivityUtils.finishActivity(DailyOrderRentDetailActivity.class);
                ActivityUtils.finishActivity(TripNewActivity.class);
            }
        } else {
            ToastUtils.showShort("订单取消成功");
            if (!isNewType) {
                ActivityUtils.finishActivity(DailyOrderRentDetailActivity.class);
            }
        }
        onBackPressed();
    }

    private void startCountdown() {
        // Updates once right away, so the time shows before the first 1000 ms tick; an existing
        // timer is reused.
        updateCountdown();
        if (countDownTimer == null)
            countDownTimer = new TimerHelper();
        countDownTimer.startInterval(1000, this::onCountdownTick);
    }

    private void onCountdownTick(long count) {
        updateCountdown();
    }

    @Override
    public void onWalletChecked(Boolean sufficient) {
        if (!TextUtils.isEmpty(orderDetail.orderAmountShow) && Double.parseDouble(orderDetail.orderAmountShow) == 0) {
            //直接支付
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("orderNo", orderDetail.orderNo);
            viewModel.pay(hashMap, this);
        } else {
            if (sufficient) {
                if (1 == payChannel) {
                    HashMap<String, Object> hashMap2 = new HashMap<>();
                    hashMap2.put("payType", "3");
                    hashMap2.put("payChannel", "1");
                    hashMap2.put("orderNo", orderDetail.orderNo);
                    viewModel.pay(hashMap2, this);
                } else if (payChannel == 0) {
                    String payPrice = orderDetail.orderAmountShow;//订单金额，单位是元
                    // 微信小程序支付所需的参数
                    String params = "&orderNo=" + orderDetail.orderNo + "&payChannel=" + payChannel
                            + "&payType=2&userId=" + AppControl.getUserInfo().getId() + "&businessRules=6&businessScene=1";

                    // Amount in cents: "12.34" becomes 1234 and is passed as "1234.0" because it
                    // goes through String.valueOf on a double; an empty price passes "0".
                    MiniProgramPayUtils.launchWxMiniProgramPayWithOrder(orderDetail.orderNo,
                            TextUtils.isEmpty(payPrice) ? "0" : String.valueOf((double) Math.round(Double.parseDouble(payPrice) * 100)),
                            params);
                }
            } else {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("payType", String.valueOf(payChannel));
                hashMap.put("orderNo", orderDetail.orderNo);
                viewModel.pay(hashMap, this);
            }
        }
    }

    /**
     * Sticky, so a result posted before this page registered is still delivered. A BoolEvent is
     * removed after handling so it is not replayed to a later instance; other events are left for
     * the screens that handle them.
     */
    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessage(Object event) {
        if (event instanceof BoolEvent) {
            if (((BoolEvent) event).getFlag()) {
                viewModel.loadingEvent.setValue(true);
                viewModel.checkPayResult(orderDetail.orderNo);
            } else new DialogFactory().showPrompt(this, "支付失败,请重试");
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the PAY_RESULT_CODE result with data counts. "success" finishes as paid; anything
        // else only toasts and keeps the page open.
        if (AppConstants.PAY_RESULT_CODE == resultCode && data != null) {
            if ("success".equals(data.getStringExtra("data"))) {
                setPayEnabled(true);
            } else
                ToastUtils.showShort("支付失败");

        }
    }

    @Override
    public void onBackPressed() {
        // Every exit, including success and cancel, posts this sticky event, so a screen that
        // registers later still receives it.
        EventBus.getDefault().postSticky(new TypedFlagEvent("ALLOCATED", true));
        finish();
    }

    @OnCheckedChanged({R.id.cb_pay_mode_choose_alipay, R.id.cb_pay_mode_choose_wechat})
    public void onCheckedChanged(CompoundButton cb) {
        if (cb.getId() == R.id.cb_pay_mode_choose_alipay) {
            if (cb.isChecked()) {
                cbPayModeChooseWechat.setChecked(false);
                payChannel = 1;
            }
        } else if (cb.getId() == R.id.cb_pay_mode_choose_wechat) {
            if (cb.isChecked()) {
                cbPayModeChooseAlipay.setChecked(false);
                payChannel = 0;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_order_create_paying_layout);
        // Must come before initView, which observes the view model's events.
        viewModel = ViewModelProviders.of(this).get(DailyOrderPayingViewModel.class);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Binds the views before initView reads them.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters bus, receiver and timer so none of them calls back into this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(payResultReceiver);
        if (countDownTimer != null)
            countDownTimer.dispose();
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_pay_mode_choose_submit, R.id.tv_pay_mode_choose_alipay, R.id.tv_pay_mode_choose_wechat, R.id.tvCancel})
    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.iv_left_icon) {
            onBackPressed();
        } else if (id == R.id.btn_pay_mode_choose_submit) {
            if (ClickUtils.isFastClick()) return;
            if (ObjectUtils.isEmpty(orderDetail)) {
                new DialogFactory().showPrompt(this, "订单信息异常");
                return;
            }
            if (!cbPayModeChooseAlipay.isChecked() && !cbPayModeChooseWechat.isChecked()) {
                new DialogFactory().showPrompt(this, "请选择支付方式");
                return;
            }
            mPresenter.checkWallet();
        } else if (id == R.id.tv_pay_mode_choose_alipay) {
            cbPayModeChooseAlipay.setChecked(true);
        } else if (id == R.id.tv_pay_mode_choose_wechat) {
            cbPayModeChooseWechat.setChecked(true);
        } else if (id == R.id.tvCancel) {
            if (ClickUtils.isFastClick()) return;
            CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.setTitleText("提示");
            commonDialog.setContentText("您确认要取消订单吗？");
            commonDialog.setContentGravity(Gravity.LEFT);
            commonDialog.setContentTextColor(Color.parseColor("#FF000000"));
            commonDialog.setButtonTexts("取消订单", "继续支付");
            commonDialog.setButtonCount(2);
            commonDialog.setButtonTextColors(Color.parseColor("#FF888888"), Color.parseColor("#2d9efc"));
            commonDialog.setOnButtonClickListeners(() -> onCancelOrderConfirmed(commonDialog),
                    () -> dismissDialog(commonDialog));
            commonDialog.show();
        }
    }

    private static void dismissDialog(CommonDialog commonDialog) {
        commonDialog.dismiss();
    }

    @Override
    public void setPayEnabled(boolean enabled) {
        finishWithResult(enabled);
    }

    @Override
    public void onHsbPayResult(HsbPayBean payBean, int payChannel) {
        if (1 == payChannel && payBean != null) {
            payBean.payType = "PAYTYPE_DZ_START";
            MiniProgramPayUtils.startAliPayWeb(this, payBean);
        }
    }


    @Override
    public void initPresenter() {
        mPresenter = new ConfirmUseCarPresenter2(this, mContext);
    }

    @Override
    protected String getTitleText() {
        return pageTitle;
    }

    private void showMessage2(String message) {
        new DialogFactory().showPrompt(this, message);
    }
}
