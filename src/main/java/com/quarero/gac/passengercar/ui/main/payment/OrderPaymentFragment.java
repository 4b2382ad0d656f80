/*
 * Shows the expected payment amount for a reservation order and opens the payment screen from the
 * pay button. A caller passes the order in through setOrder or loadOrderDetails, which builds a
 * PaymentDetailsFeeParams and asks the presenter for fees. The presenter later calls
 * showFeeDetails, which formats the amount and renders it with a smaller unit suffix. The order is
 * kept in a field so the pay click can forward it. Views are bound in initView2 and unbound in
 * onDestroyView.
 */
package com.quarero.gac.passengercar.ui.main.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.OrderPaymentFeeDetailsBean;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.request.PaymentDetailsFeeParams;
import com.quarero.gac.passengercar.ui.pay.OrderPaymentActivity;
import com.quarero.gac.passengercar.utils.DisplayUtils2;
import com.quarero.gac.passengercar.utils.MoneyUtils;

import dalvenix.zensator.common.core.BaseFragment;

/**
 * 订单支付Fragment
 * 用于显示订单支付信息和进行支付操作
 */
public class OrderPaymentFragment extends BaseFragment<OrderPaymentContract.OrderPaymentPresenter> 
    implements OrderPaymentContract.OrderPaymentView {
    
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_to_pay)
    TextView tvToPay;

    Unbinder unbinder;
    /**
     * Holds the last order given to loadOrderDetails, null included; the pay click forwards
     * whatever is here when it is tapped.
     */
    private ReservationOrder reservationOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_home_to_payment;
    }

    /**
     * 设置TextView中最后一个字符（金额单位元）的字体为小号
     * 例如："1234元" 中的 "元" 会显示为小号字体
     *
     * @param context Android上下文
     * @param textView 要设置文本的TextView
     * @param text 要显示的文本内容
     */
    private void setSmallSuffixText(Context context, TextView textView, String text) {
        // The suffix size is fixed at 14sp, converted to pixels and truncated to an int because
        // AbsoluteSizeSpan(int) takes a pixel size.
        float smallTextSizeSp = 14.0F;
        float smallTextSizePx = DisplayUtils2.spToPx(context, smallTextSizeSp);
        int smallTextPx = (int) smallTextSizePx;
        
        SpannableString spannableString = new SpannableString(text);
        AbsoluteSizeSpan smallSizeSpan = new AbsoluteSizeSpan(smallTextPx);
        // Spans only the last character, so the text must be non-empty; showFeeDetails always
        // appends the one-character unit, so for "12.50元" only "元" is shrunk.
        spannableString.setSpan(smallSizeSpan, text.length() - 1, text.length(), 
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }

    @Override
    public void initData() {
        presenter = new OrderPaymentPresenterImpl(this, activity);
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        // Binding must come before setupClickListeners, which dereferences tvToPay.
        unbinder = ButterKnife.bind(this, rootView);
        presenter.start();
        setupClickListeners();
    }

    /**
     * 设置点击事件监听器
     */
    private void setupClickListeners() {
        tvToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, OrderPaymentActivity.class);
                intent.putExtra("reservationOrder", reservationOrder);
                startActivity(intent);
            }
        });
    }

    /**
     * 加载订单详情
     * 根据传入的预约订单信息请求支付详情费用
     *
     * @param reservationOrder 预约订单对象
     */
    public void loadOrderDetails(ReservationOrder reservationOrder) {
        this.reservationOrder = reservationOrder;
        if (reservationOrder != null) {
            // 确保presenter已初始化
            if (presenter == null) {
                // loadOrderDetails can run before the lifecycle has called initData, so the
                // presenter is created on demand here.
                initData();
            }
            
            PaymentDetailsFeeParams params = new PaymentDetailsFeeParams();
            params.setUseScene("1");
            params.setCityCode(reservationOrder.getVehicleCityCode());
            // The model name is sent only when package info exists; otherwise it is left unset.
            if (reservationOrder.getModelPackageInfo() != null){
                params.setModelName(reservationOrder.getModelPackageInfo().getName());
            }
            params.setVehicleSystemName(reservationOrder.getVehicleSeriesName());
            params.setOrderId(String.valueOf(reservationOrder.getId()));
            // 设置是否为部门用户
            boolean isDepartmentUser = AppControl.getUserInfoForPublic() != null 
                && AppControl.getUserInfoForPublic().getDepartment() != null;
            // The flag is "1" only when public user info exists and has a department; a null at
            // either step gives "0".
            params.setIsDepartmentUser(isDepartmentUser ? "1" : "0");
            presenter.requestPaymentDetails(params);
        }
    }

    @Override
    public void showFeeDetails(OrderPaymentFeeDetailsBean feeDetails) {
        // A null bean, which the presenter passes on error, or an empty amount returns early and
        // leaves the previously shown amount untouched.
        if (feeDetails == null || TextUtils.isEmpty(feeDetails.getExpectAmount())) {
            return;
        }
        
        // The amount string is parsed to a double, passed through MoneyUtils.formatMoney, parsed
        // again and given to formatTwoDecimals; a non-numeric amount throws, the exception is
        // caught below, and the amount text stays as it was.
        try {
            // 格式化金额
            String formattedAmount = MoneyUtils.formatTwoDecimals(Double.valueOf(
                    MoneyUtils.formatMoney(Double.valueOf(feeDetails.getExpectAmount()).doubleValue())));
            setSmallSuffixText(activity, tvAmount, formattedAmount + "元");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 外部调用方法，设置订单并加载详情
     *
     * @param reservationOrder 预约订单对象
     */
    public void setOrder(ReservationOrder reservationOrder) {
        loadOrderDetails(reservationOrder);
    }
}
