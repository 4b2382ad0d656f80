/*
 * Shows the fee breakdown of a short-rent order and lets the user either request a refund or pay
 * an extra amount. onCreate reads the order status and payment status from the launching Intent,
 * sets the base row visibility, and asks the presenter for either the cancel fee (BOOK or
 * ALLOCATED) or the return settlement (RETURN); showCancelFee and showReturnFee then fill the
 * rows. Coupon and wallet choices live in fields and are sent again through calculateReturnFee, so
 * the return view is redrawn after each change. A refund success goes through onRefundSuccess
 * either to checkRefundable or to the static resultEvent observed in onCreate, which opens the
 * result dialogs.
 */
package com.quarero.gac.passengercar.ui.main.short_pay_back;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.quarero.gac.passengercar.bean.ReserveRentCouponBean;
import com.quarero.gac.passengercar.bean.ReturnOrderCalculateBean;
import com.quarero.gac.passengercar.bean.ShortRentCancelOrderFeeBean;
import com.quarero.gac.passengercar.bean.request.ShortRentPayParamsBean;
import com.quarero.gac.passengercar.databinding.ActivityPayBackBinding;
import com.quarero.gac.passengercar.ui.book.OrderDetailsWebViewActivity;
import com.quarero.gac.passengercar.ui.main.reserve.FeedRulerActivity;
import com.quarero.gac.passengercar.ui.main.reserve.ReserveRentCouponListActivity;
import com.quarero.gac.passengercar.ui.pay.CashierActivity;
import com.quarero.gac.passengercar.utils.GsonUtils;
import com.quarero.gac.passengercar.utils.MobjeStorage;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.utils.RequestBodies;

import app.prefs.AppConstants;

import okhttp3.RequestBody;

import dalvenix.zensator.common.core.BaseActivity;
import dalvenix.zensator.cc.core.dialog.DialogFactory;
import dalvenix.zensator.cc.core.dialog.SingleButtonDialog;
import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * The presenter is created in initPresenter, and its answers come back through the
 * ShortPayBackView callbacks below. Every branch compares status and paymentStatus with string
 * constants, so a status other than BOOK, ALLOCATED or RETURN leaves the screen without data and
 * makes the bottom button do nothing.
 */
public class ShortPayBackActivity extends BaseActivity<ShortPayBackContract.ShortPayBackPresenter> implements ShortPayBackContract.ShortPayBackView {
    SingleButtonDialog dialog;
    ActivityPayBackBinding binding;
    /**
     * Order state taken from the Intent extra "status"; it picks the cancel-fee path or the
     * return-settlement path in onCreate, in updateViewVisibility and in the button handler.
     */
    private String status;
    /**
     * Stays null until a coupon is picked in the coupon list. Set to "" when the list returns no
     * coupon; TextUtils.isEmpty treats both null and "" as "no coupon chosen" in showReturnFee and
     * in the button handler.
     */
    private String couponId;
    private String orderId;
    private String orderNo;
    /**
     * Only the value FINISH_NEED_EXTRA changes behaviour: the user pays an extra amount instead of
     * receiving a refund.
     */
    private String paymentStatus;
    /**
     * String form of the server's deductible amount, passed to the coupon list. It stays null
     * until showReturnFee has run at least once.
     */
    private String mayPreferentialPrice;
    /**
     * Amount still owed, copied from the return settlement only in the FINISH_NEED_EXTRA branch. A
     * value above zero sends the button to the cashier instead of the refund request.
     */
    private int unpaidAmount;
    /**
     * Whether the account balance is used. It is sent to calculateReturnFee, the cashier and the
     * refund request, and showReturnFee overwrites it from the server whenever the account amount
     * is non-zero.
     */
    private boolean wallet  = false;
    /**
     * True only after the coupon list returned without a coupon. It lets showReturnFee show "not
     * using a coupon for now" instead of the count of available coupons.
     */
    private boolean noCoupon = false;
    private String carSeriesCode;
    private String cityCode;
    private String couponName;

    private void setupViews() {

    }


    /**
     * Requires readIntentExtras to have run first. BOOK or ALLOCATED asks for the cancel fee.
     * RETURN asks for the return settlement, and wallet is turned on first when extra payment is
     * needed, so the first calculation already includes the account balance.
     */
    private void requestPayData() {
        if ("BOOK".equals(status) || "ALLOCATED".equals(status)) {
            mPresenter.queryCancelFee(orderId);
        } else if ("RETURN".equals(status)) {
            if ("FINISH_NEED_EXTRA".equals(paymentStatus)) {
                wallet = true;
            }
            mPresenter.calculateReturnFee(orderNo, couponId, wallet);
        }
    }


    /**
     * Copies the launch extras into fields that later code only reads. When the Intent is null,
     * the fields stay null and every status comparison fails.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            status = intent.getStringExtra("status");
            orderId = intent.getStringExtra("orderId");
            orderNo = intent.getStringExtra("orderNo");
            paymentStatus = intent.getStringExtra("paymentStatus");
            carSeriesCode = intent.getStringExtra("carSeriesCode");
            cityCode = intent.getStringExtra("cityCode");
        }
    }

    /**
     * Fed by the resultEvent observer registered in onCreate. true opens the "refund submitted"
     * dialog: its left button opens the payment order page for this order, and its right button
     * opens the evaluation page. false opens the failure dialog and leaves the user on this
     * screen.
     */
    private void onRefundResult(Boolean resultEvent) {
        //申请退款成功后
        if (resultEvent) {
            new DialogFactory().showRefundSubmittedDetail(this, new DialogFactory.DialogCallback() {
                @Override
                public void left() {
                    Intent intent = new Intent(ShortPayBackActivity.this, OrderDetailsWebViewActivity.class);
                    intent.putExtra("url", AppConstants.getPaymentOrderH5Url());
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("orderNo", orderNo);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void right() {
                    goToEvaluate();
                    finish();
                }
            });
        } else {
            new DialogFactory().showRefundFailed(this);
        }
    }

    /**
     * Sets the starting layout before any data arrives. The cancel path hides the energy, parking,
     * coupon and account rows and labels the button "apply for refund". The return path shows the
     * energy rows and hides the cancel-fee row; showReturnFee later narrows these again from the
     * actual amounts.
     */
    private void updateViewVisibility() {
        if ("BOOK".equals(status) || "ALLOCATED".equals(status)) {
            binding.relativeLayout1.setVisibility(View.GONE);
            binding.view1.setVisibility(View.GONE);
            binding.relativeLayout3.setVisibility(View.GONE);
            binding.view2.setVisibility(View.GONE);
            binding.relativeLayout7.setVisibility(View.GONE);
            binding.view6.setVisibility(View.GONE);
            binding.linearLayout1.setVisibility(View.GONE);
            binding.relativeLayout5.setVisibility(View.GONE);
            binding.view7.setVisibility(View.GONE);
            binding.textView6.setText("申请退款");
        } else if ("RETURN".equals(status)) {
            binding.relativeLayout1.setVisibility(View.VISIBLE);
            binding.view1.setVisibility(View.VISIBLE);
            binding.relativeLayout3.setVisibility(View.VISIBLE);
            binding.view2.setVisibility(View.VISIBLE);

            binding.relativeLayout6.setVisibility(View.GONE);
            binding.view5.setVisibility(View.GONE);
            // Selects the wallet icon so it matches the wallet = true that requestPayData sends in
            // the same case.
            if ("FINISH_NEED_EXTRA".equals(paymentStatus)) {
                binding.imageView2.setImageResource(R.mipmap.icon_checkcar_reason_selected);
            }
        }

    }

    /**
     * Stores orderNo through MobjeStorage.putAllowEggDialog and then opens the evaluation web
     * page. The URL is the base URL with three parameters appended; for example, orderId A1 and
     * orderNo N9 give base + "&type=sr&id=A1&no=N9".
     */
    private void goToEvaluate() {
        MobjeStorage.putAllowEggDialog(this, orderNo);
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", AppConstants.getEvaluationUrl() + "&type=sr&id=" + orderId + "&no=" + orderNo);
        startActivity(intent);
        finish();
    }


    @Override
    public void initPresenter() {
        // Must run before onCreate calls requestPayData, because that method uses mPresenter.
        mPresenter = new ShortPayBackPresenterImpl(this, mContext);
    }

    @Override
    public void showReturnFee(ReturnOrderCalculateBean data) {
        if (data != null) {
            mayPreferentialPrice = String.valueOf(data.getCanDeductibleAmount());
            // Without this clear, each new calculation would add a second copy of the overtime
            // rows.
            binding.linearLayout2.removeAllViews();
            // One overtime-rental row appears only for a positive cost. The day count is shown as
            // an absolute value, so -2 and 2 give the same text.
            if (data.getDeviationOrderRentalCost() > 0) {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_short_rent_protect_fee, null);
                TextView tv_fee_title = (TextView) inflate.findViewById(R.id.tv_fee_title);
                TextView tv_price_count = (TextView) inflate.findViewById(R.id.tv_price_count);
                TextView tv_price = (TextView) inflate.findViewById(R.id.tv_price);
                tv_fee_title.setText("超时租车费用");
                double deviationOrderRentalCount = data.getDeviationOrderRentalCount();
                tv_price_count.setText("共" + StringUtils.formatPlain(String.valueOf(deviationOrderRentalCount < 0 ? -deviationOrderRentalCount : deviationOrderRentalCount)) + "天");
                tv_price.setText("¥" + MoneyUtils.formatMoney(Double.valueOf(data.getDeviationOrderRentalCost())));
                binding.linearLayout2.addView(inflate);
            }

            if (data.getExtraGuarantees() != null && data.getExtraGuarantees().size() > 0) {
                for (int i = 0; i < data.getExtraGuarantees().size(); i++) {
                    ReturnOrderCalculateBean.OrderGuarantees orderGuarantees = data.getExtraGuarantees().get(i);
                    // Each extra guarantee with a non-zero cost gets its own row, titled with its
                    // name. Every row uses the order-level overtime day count, not a count
                    // belonging to that guarantee. A cost of -30 is shown as ¥30 after the sign is
                    // dropped.
                    if (orderGuarantees.getGuaranteeCost() != 0) {
                        double doubleGuaranteeCost = Double.valueOf(orderGuarantees.getGuaranteeCost());
                        if (doubleGuaranteeCost < 0) {
                            doubleGuaranteeCost = -doubleGuaranteeCost;
                        }
                        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_short_rent_protect_fee, null);
                        TextView tv_fee_title = (TextView) inflate.findViewById(R.id.tv_fee_title);
                        TextView tv_price_count = (TextView) inflate.findViewById(R.id.tv_price_count);
                        TextView tv_price = (TextView) inflate.findViewById(R.id.tv_price);
                        tv_fee_title.setText("超时" + orderGuarantees.getGuaranteeName());
                        double deviationOrderRentalCount = data.getDeviationOrderRentalCount();
                        if (deviationOrderRentalCount < 0) {
                            deviationOrderRentalCount = -deviationOrderRentalCount;
                        }
                        tv_price_count.setText("共" + StringUtils.formatPlain(String.valueOf(deviationOrderRentalCount)) + "天");
                        tv_price.setText("¥" + MoneyUtils.formatMoney(doubleGuaranteeCost));
                        binding.linearLayout2.addView(inflate);
                    }
                }
            }

            if (data.getOrderEnergy() != null) {
                ReturnOrderCalculateBean.OrderEnergy orderEnergy = data.getOrderEnergy();
                // Only OIL and ELECTRIC relabel the energy and service-fee rows. Any other energy
                // name keeps the labels from the layout.
                if (ObjectUtils.equals("OIL", orderEnergy.getEnergyName())) {
                    binding.textView9.setText("补缴油费");
                    binding.textView11.setText("加油服务费");
                } else if (ObjectUtils.equals("ELECTRIC", orderEnergy.getEnergyName())) {
                    binding.textView9.setText("补缴电费");
                    binding.textView11.setText("充电服务费");
                }

                // Each energy row is shown only when its cost is non-zero, so a zero amount hides
                // the row instead of showing ¥0.
                if (orderEnergy.getEnergyCost() != 0) {
                    binding.relativeLayout1.setVisibility(View.VISIBLE);
                    binding.view1.setVisibility(View.VISIBLE);
                    Double d = Double.valueOf(orderEnergy.getEnergyCost());
                    binding.textView8.setText("¥" + MoneyUtils.formatMoney(d));
                } else {
                    binding.relativeLayout1.setVisibility(View.GONE);
                    binding.view1.setVisibility(View.GONE);
                }

                if (orderEnergy.getEnergyServiceCost() != 0) {
                    binding.relativeLayout3.setVisibility(View.VISIBLE);
                    binding.view2.setVisibility(View.VISIBLE);
                    Double d = Double.valueOf(orderEnergy.getEnergyServiceCost());
                    binding.textView10.setText("¥" + MoneyUtils.formatMoney(d));
                } else {
                    binding.relativeLayout3.setVisibility(View.GONE);
                    binding.view2.setVisibility(View.GONE);
                }
            } else {
                binding.relativeLayout1.setVisibility(View.GONE);
                binding.view1.setVisibility(View.GONE);
                binding.relativeLayout3.setVisibility(View.GONE);
                binding.view2.setVisibility(View.GONE);
            }

            // The parking row needs a strictly positive amount, so zero or a negative value hides
            // it.
            if (data.getExceedParkingAmount() > 0) {
                binding.relativeLayout7.setVisibility(View.VISIBLE);
                binding.view6.setVisibility(View.VISIBLE);
                binding.textView20.setText("¥" + MoneyUtils.formatMoney(Double.valueOf(data.getExceedParkingAmount())));
            } else {
                binding.relativeLayout7.setVisibility(View.GONE);
                binding.view6.setVisibility(View.GONE);
            }

            //退还租车费
            Double doubleRefund = Double.valueOf(data.getRefundOrderRentalCost());
            // The refunded rental cost always carries a "-¥" prefix and uses the absolute value,
            // so -120 and 120 both show as -¥ followed by 120 formatted.
            if (doubleRefund != 0) {
                binding.relativeLayout9.setVisibility(View.VISIBLE);
                binding.view9.setVisibility(View.VISIBLE);
                doubleRefund = doubleRefund < 0 ? -doubleRefund : doubleRefund;
                binding.textView26.setText("-¥" + MoneyUtils.formatMoney(doubleRefund));
            } else {
                binding.relativeLayout9.setVisibility(View.GONE);
                binding.view9.setVisibility(View.GONE);
            }

            // Always written on this path, unlike the cancel path, which skips the day count when
            // it is empty.
            Double hours = Double.valueOf(data.getRefundOrderRentalCount());
            hours = hours < 0 ? -hours : hours;
            binding.textView17.setText("共" + StringUtils.formatPlain(String.valueOf(hours)) + "天");


            // The refund-guarantee list is cleared for the same reason as linearLayout2. Each
            // non-zero refund guarantee adds a row prefixed "退还" ("refund") that shows the
            // order-level refund day count.
            binding.linearLayout3.removeAllViews();
            if (data.getRefundGuarantees() != null && data.getRefundGuarantees().size() > 0) {
                for (int i = 0; i < data.getRefundGuarantees().size(); i++) {
                    double refundCost = Double.valueOf(data.getRefundGuarantees().get(i).getGuaranteeCost());
                    if (refundCost != 0) {
                        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_short_rent_protect_fee, null);
                        TextView tv_fee_title = (TextView) inflate.findViewById(R.id.tv_fee_title);
                        TextView tv_price_count = (TextView) inflate.findViewById(R.id.tv_price_count);
                        TextView tv_price = (TextView) inflate.findViewById(R.id.tv_price);
                        if (!TextUtils.isEmpty(data.getRefundGuarantees().get(i).getGuaranteeName())) {
                            tv_fee_title.setText("退还" + data.getRefundGuarantees().get(i).getGuaranteeName());
                        } else {
                            tv_fee_title.setText("");
                        }
                        double refundOrderRentalCount = data.getRefundOrderRentalCount();
                        refundOrderRentalCount = (refundOrderRentalCount < 0) ? -refundOrderRentalCount : refundOrderRentalCount;
                        // Concatenates the raw double without formatPlain, so a count of 3 shows
                        // as "共3.0天" in these rows.
                        tv_price_count.setText("共" + refundOrderRentalCount + "天");
                        refundCost = (refundCost < 0) ? -refundCost : refundCost;
                        tv_price.setText("-¥" + MoneyUtils.formatMoney(refundCost));
                        binding.linearLayout3.addView(inflate);
                    }

                }
            }
            // Pay mode, used when the order needs extra payment. It shows the breach and holiday
            // rows and the coupon and account controls, and it puts the amount owed in both total
            // fields. The else branch is refund mode: it hides those rows and shows the cash and
            // account refund amounts.
            if ("FINISH_NEED_EXTRA".equals(paymentStatus)) {
                if (data.getBreachCost() == 0) {
                    binding.relativeLayout8.setVisibility(View.GONE);
                    binding.view8.setVisibility(View.GONE);
                } else {
                    binding.relativeLayout8.setVisibility(View.VISIBLE);
                    binding.view8.setVisibility(View.VISIBLE);
                    // Breach cost and holiday pay use formatMoneyFromCents, while every other
                    // amount on this screen uses formatMoney.
                    binding.textView24.setText("¥" + MoneyUtils.formatMoneyFromCents(data.getBreachCost()));
                }

                if (data.getFestivalOvertimePay() == 0) {
                    binding.relativeLayout2.setVisibility(View.GONE);
                    binding.view3.setVisibility(View.GONE);
                } else {
                    binding.relativeLayout2.setVisibility(View.VISIBLE);
                    binding.view3.setVisibility(View.VISIBLE);
                    binding.textView12.setText("¥" + MoneyUtils.formatMoneyFromCents(data.getFestivalOvertimePay()));
                }

                binding.textView6.setText("确认支付");
                unpaidAmount = data.getUnpaidAmount();
                // The coupon row is offered only when the order carries no booking coupon, is not
                // a package and has a positive deductible amount. Its label then shows one of
                // three states: the chosen coupon's deduction and stored name, "not using a coupon
                // for now", or the number of coupons available.
                if (!data.getBookCouponFlag() && !data.getPackageFlag() && data.getCanDeductibleAmount() > 0) {
                    binding.linearLayout1.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(couponId)) {
                        int couponDeductibleAmount = data.getCouponDeductibleAmount();
                        // The deduction is shown as a positive number after the "-" prefix; for
                        // example, a server value of -50 gives "-" + 50 formatted + "元(name)".
                        couponDeductibleAmount = (couponDeductibleAmount < 0) ? -couponDeductibleAmount : couponDeductibleAmount;
                        String price = MoneyUtils.formatMoney(Double.valueOf(couponDeductibleAmount));
                        String couponName = this.couponName;
                        binding.textView14.setText("-" + price + "元(" + couponName + ")");
                        binding.textView14.setTextColor(Color.parseColor("#FF5356"));
                        binding.textView14.setBackgroundColor(getResources().getColor(R.color.white));
                    } else if (noCoupon) {
                        binding.textView14.setText("暂不使用优惠券");
                        binding.textView14.setTextColor(Color.parseColor("#000000"));
                        binding.textView14.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        binding.textView14.setText(data.getOrderCouponCount() + "张可用");
                        binding.textView14.setTextColor(Color.parseColor("#FF5356"));
                        binding.textView14.setBackgroundResource(R.drawable.shape_fill_none_border_fb6105_radiu_3);
                    }
                } else {
                    binding.linearLayout1.setVisibility(View.GONE);
                }


                // A zero account amount hides the wallet row and leaves the wallet field
                // unchanged. That means the true set in requestPayData is still sent with later
                // requests.
                if (data.getAccountAmount() != 0) {
                    binding.relativeLayout5.setVisibility(View.VISIBLE);
                    binding.view7.setVisibility(View.VISIBLE);
                    binding.textView23.setText("摩豆支付 (剩余" + MoneyUtils.formatMoney(Double.valueOf(data.getAccountAmount())) + "个)");

                    // The server's answer decides the toggle. A flip made in rl_mobje_bean holds
                    // only if the recalculation returns the same value.
                    wallet = data.isWallet();
                    if (data.isWallet()) {
                        binding.imageView2.setImageResource(R.mipmap.icon_checkcar_reason_selected);
                        binding.textView16.setText("-" + MoneyUtils.formatMoney(Double.valueOf(data.getUseAccountAmount())));
                    } else {
                        binding.imageView2.setImageResource(R.mipmap.icon_checkcar_reason_unselected);
                    }

                } else {
                    binding.relativeLayout5.setVisibility(View.GONE);
                    binding.view7.setVisibility(View.GONE);
                }


                binding.textView2.setVisibility(View.GONE);
                binding.textView4.setVisibility(View.GONE);
                binding.textView3.setVisibility(View.GONE);
                binding.textView5.setVisibility(View.GONE);
                binding.textView18.setVisibility(View.GONE);
                binding.textView22.setVisibility(View.VISIBLE);
                binding.textView21.setVisibility(View.VISIBLE);
                // The amount owed is shown as a positive value in both textView7 and textView21;
                // for example, -8800 and 8800 give the same text.
                double unpaidAmountCode = Double.valueOf(unpaidAmount);
                unpaidAmountCode = unpaidAmountCode < 0 ? -unpaidAmountCode : unpaidAmountCode;
                binding.textView7.setText("¥" + MoneyUtils.formatMoney(unpaidAmountCode));
                binding.textView21.setText("¥" + MoneyUtils.formatMoney(unpaidAmountCode));
            } else {
                binding.textView6.setText("申请退款");
                binding.linearLayout1.setVisibility(View.GONE);
                binding.relativeLayout5.setVisibility(View.GONE);
                binding.view7.setVisibility(View.GONE);
                binding.textView22.setVisibility(View.GONE);
                binding.textView21.setVisibility(View.GONE);

                binding.relativeLayout8.setVisibility(View.GONE);
                binding.view8.setVisibility(View.GONE);
                binding.relativeLayout2.setVisibility(View.GONE);
                binding.view3.setVisibility(View.GONE);
                // In refund mode, textView7 shows the total with a "-¥" prefix. The cash part
                // appears in textView4 and the account part in textView5, each as an absolute
                // value.
                double unpaidAmountCode = Double.valueOf(data.getUnpaidAmount());
                unpaidAmountCode = unpaidAmountCode < 0 ? -unpaidAmountCode : unpaidAmountCode;
                binding.textView7.setText("-¥" + MoneyUtils.formatMoney(unpaidAmountCode));

                binding.textView2.setVisibility(View.VISIBLE);
                binding.textView4.setVisibility(View.VISIBLE);
                binding.textView18.setVisibility(View.VISIBLE);
                double refundAmount = Double.valueOf(data.getRefundCash());
                refundAmount = refundAmount < 0 ? -refundAmount : refundAmount;
                binding.textView4.setText(MoneyUtils.formatMoney(refundAmount) + "元");

                binding.textView3.setVisibility(View.VISIBLE);
                binding.textView5.setVisibility(View.VISIBLE);
                double refundAccountAmount = Double.valueOf(data.getRefundAccountAmount());

                refundAccountAmount = refundAccountAmount < 0 ? -refundAccountAmount : refundAccountAmount;

                binding.textView5.setText(MoneyUtils.formatMoney(refundAccountAmount) + "个");
            }
        }
    }

    @Override
    public void onRefundSuccess() {
        if ("FINISH_NEED_EXTRA".equals(paymentStatus)) {
            mPresenter.checkRefundable(orderId);
        } else {
            ShortPayBackPresenterImpl.resultEvent.setValue(true);
        }
    }

    @Override
    public void onCheckResult(Boolean resultEvent) {
        if (resultEvent) {
            ToastUtils.showShort("支付成功");
            goToEvaluate();
            finish();
        } else {
            ToastUtils.showShort("支付失败");
        }
    }

    @Override
    public void showCancelFee(ShortRentCancelOrderFeeBean data) {
        if (data != null) {
            binding.textView22.setVisibility(View.GONE);
            binding.textView21.setVisibility(View.GONE);

            // The cancel-fee row appears only for a positive fee.
            if (!TextUtils.isEmpty(data.getCancelCost()) && Double.valueOf(data.getCancelCost()) > 0) {
                binding.relativeLayout6.setVisibility(View.VISIBLE);
                binding.view5.setVisibility(View.VISIBLE);
                Double cancelCost = Double.valueOf(data.getCancelCost());
                cancelCost = (cancelCost < 0) ? -cancelCost : cancelCost;
                binding.textView1.setText("¥" + MoneyUtils.formatMoney(cancelCost));
            } else {
                binding.relativeLayout6.setVisibility(View.GONE);
                binding.view5.setVisibility(View.GONE);
            }

            //退还租车费
            if (!TextUtils.isEmpty(data.getOrderRentalCost()) && (Double.valueOf(data.getOrderRentalCost())) != 0) {
                binding.relativeLayout9.setVisibility(View.VISIBLE);
                binding.view9.setVisibility(View.VISIBLE);
                Double d = Double.valueOf(Double.valueOf(data.getOrderRentalCost()));
                d = (d < 0) ? -d : d;
                binding.textView26.setText("-¥" + MoneyUtils.formatMoney(d));
            } else {
                binding.relativeLayout9.setVisibility(View.GONE);
                binding.view9.setVisibility(View.GONE);
            }

            // When the count is empty, textView17 keeps whatever text it already had.
            if (!TextUtils.isEmpty(data.getOrderRentalCount())) {
                double hours = Double.valueOf(data.getOrderRentalCount());
                hours = (hours < 0) ? -hours : hours;
                binding.textView17.setText("共" + StringUtils.formatPlain(String.valueOf(hours)) + "天");
            }

            // Cleared before refilling. Each guarantee with a non-empty, non-zero cost gets a row
            // showing its own day count and a "-¥" amount; an empty name or count leaves that
            // field blank.
            binding.linearLayout3.removeAllViews();
            if (data.getOrderGuarantees() != null && data.getOrderGuarantees().size() > 0) {
                for (int i = 0; i < data.getOrderGuarantees().size(); i++) {
                    if (!TextUtils.isEmpty(data.getOrderGuarantees().get(i).getGuaranteeCost()) && (Double.valueOf(data.getOrderGuarantees().get(i).getGuaranteeCost())) != 0) {
                        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_short_rent_protect_fee, null);
                        TextView tv_fee_title = (TextView) inflate.findViewById(R.id.tv_fee_title);
                        TextView tv_price_count = (TextView) inflate.findViewById(R.id.tv_price_count);
                        TextView tv_price = (TextView) inflate.findViewById(R.id.tv_price);
                        if (!TextUtils.isEmpty(data.getOrderGuarantees().get(i).getGuaranteeName())) {
                            tv_fee_title.setText(data.getOrderGuarantees().get(i).getGuaranteeName());
                        } else {
                            tv_fee_title.setText("");
                        }
                        if (!TextUtils.isEmpty(data.getOrderGuarantees().get(i).getGuaranteeCount())) {
                            double guaranteeCount = Double.valueOf(data.getOrderGuarantees().get(i).getGuaranteeCount());
                            guaranteeCount = (guaranteeCount < 0) ? -guaranteeCount : guaranteeCount;
                            tv_price_count.setText("共" + StringUtils.formatPlain(String.valueOf(guaranteeCount)) + "天");
                        } else {
                            tv_price_count.setText("");
                        }
                        Double guaranteeCost = Double.valueOf(data.getOrderGuarantees().get(i).getGuaranteeCost());
                        guaranteeCost = (guaranteeCost < 0) ? -guaranteeCost : guaranteeCost;
                        tv_price.setText("-¥" + MoneyUtils.formatMoney(guaranteeCost));
                        binding.linearLayout3.addView(inflate);
                    }
                }
            }

            // The service-charge row appears for any non-zero value and shows the absolute value
            // after "-¥".
            if (!TextUtils.isEmpty(data.getOrderServiceChargeCost()) && (Double.valueOf(data.getOrderServiceChargeCost())) != 0) {//服务费
                binding.relativeLayout4.setVisibility(View.VISIBLE);
                binding.view4.setVisibility(View.VISIBLE);
                Double cancel = Double.valueOf(data.getOrderServiceChargeCost());
                cancel = (cancel < 0) ? -cancel : cancel;
                binding.textView19.setText("-¥" + MoneyUtils.formatMoney(cancel));
            } else {
                binding.relativeLayout4.setVisibility(View.GONE);
                binding.view4.setVisibility(View.GONE);
            }

            // When the expected amount is empty, the total keeps its previous text.
            if (!TextUtils.isEmpty(data.getExpectAmount())) {//实付金额
                Double expectAmount = Double.valueOf(data.getExpectAmount());
                expectAmount = (expectAmount < 0) ? -expectAmount : expectAmount;
                binding.textView7.setText("-¥" + MoneyUtils.formatMoney(expectAmount));
            }

            //退回费用
            binding.textView2.setVisibility(View.VISIBLE);

            binding.textView4.setVisibility(View.VISIBLE);
            // An empty refund amount falls back to a fixed zero label instead of hiding the field.
            if (!TextUtils.isEmpty(data.getRefundCash())) {
                Double refundCash = Double.valueOf(data.getRefundCash());
                refundCash = (refundCash < 0) ? -refundCash : refundCash;
                binding.textView4.setText("¥" + MoneyUtils.formatMoney(refundCash) + "元");
            } else {
                binding.textView4.setText("¥0.00元");
            }

            //摩豆
            binding.textView3.setVisibility(View.VISIBLE);
            binding.textView5.setVisibility(View.VISIBLE);
            binding.textView18.setVisibility(View.VISIBLE);
            // Like the cash refund, an empty account refund shows a fixed zero label.
            if (!TextUtils.isEmpty(data.getRefundAccountAmount())) {
                double refundAccountAmount = Double.valueOf(data.getRefundAccountAmount());
                refundAccountAmount = (refundAccountAmount < 0) ? -refundAccountAmount : refundAccountAmount;
                binding.textView5.setText(MoneyUtils.formatMoney(refundAccountAmount) + "个");
            } else {
                binding.textView5.setText("0.00个");
            }
        }

    }


    /**
     * ButterKnife.bind in onCreate attaches these view ids to this handler.
     */
    @OnClick({R.id.iv_back, R.id.ll_coupon, R.id.tv_kaipiao, R.id.rl_mobje_bean, R.id.tv_apply_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_kaipiao:
                // Opens the fee-rules page (title "费用规则") at the operation-fees URL.
                Intent intent = new Intent(mContext, FeedRulerActivity.class);
                String operationFeesUrl = AppConstants.getOperationFeesUrl();
                intent.putExtra("url", operationFeesUrl);
                intent.putExtra("title", "费用规则");
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_coupon:
                // carSeriesCode is sent as both vehicleSystemCode and modelCode. The result comes
                // back in onActivityResult under request code 8195.
                Intent mIntent = new Intent(mContext, ReserveRentCouponListActivity.class);
                mIntent.putExtra("mayPreferentialPrice", mayPreferentialPrice);
                mIntent.putExtra("vehicleSystemCode", carSeriesCode);
                mIntent.putExtra("cityCode", cityCode);
                mIntent.putExtra("modelCode", carSeriesCode);
                startActivityForResult(mIntent, 8195);
                break;
            case R.id.tv_apply_refund://申请退款或者提交支付
                // Ignores rapid repeat taps so that the refund request or the cashier screen is
                // not started twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }

                if ("BOOK".equals(status) || "ALLOCATED".equals(status)) {
                    mPresenter.confirmRefund(orderId);
                } else if ("RETURN".equals(status)) {
                    // A positive amount owed in pay mode opens the cashier with the current
                    // coupon, wallet flag and formatted price. The break leaves the switch, so no
                    // refund request is sent on this path.
                    if ("FINISH_NEED_EXTRA".equals(paymentStatus) && unpaidAmount > 0) {
                        Intent mmIntent = new Intent(this, CashierActivity.class);
                        mmIntent.putExtra("orderId", orderId);
                        mmIntent.putExtra("orderNo", orderNo);
                        mmIntent.putExtra("couponId", couponId);
                        mmIntent.putExtra("wallet", wallet);
                        mmIntent.putExtra("price", MoneyUtils.formatMoney(Double.valueOf(unpaidAmount)));
                        mmIntent.putExtra("from", "FROM_ORDER_ADD_FEE");
                        startActivityForResult(mmIntent, 2000);
                        break;
                    }
                    // Reached in RETURN when nothing is owed. The JSON body carries orderId and
                    // wallet, and couponId only when one is chosen; for example, with no coupon
                    // the body has only orderId and wallet.
                    ShortRentPayParamsBean params = new ShortRentPayParamsBean();
                    params.setOrderId(orderId);
                    params.setWallet(wallet);
                    if (!TextUtils.isEmpty(couponId)) {
                        params.setCouponId(couponId);
                    }
                    String jsonString = GsonUtils.toJsonWithDate(params);
                    RequestBody requestBody = RequestBodies.stringToJsonRequest(jsonString);
                    mPresenter.applyRefund(requestBody);
                }
                break;
            case R.id.rl_mobje_bean:
                // Turning the wallet off clears the deduction text at once. The recalculation then
                // redraws the screen, and the server's isWallet can set the toggle back.
                wallet = !wallet;
                if (!wallet) {
                    binding.textView16.setText("");
                }
                mPresenter.calculateReturnFee(orderNo, couponId, wallet);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 8195) {
                ReserveRentCouponBean rentCouponBean = (ReserveRentCouponBean) data.getSerializableExtra("coupon_bean");
                if (rentCouponBean != null) {
                    this.couponId = rentCouponBean.getId();
                    couponName = rentCouponBean.getCouponName();
                    noCoupon = false;
                } else {
                    couponId = "";
                    couponName = "";
                    noCoupon = true;
                }
                mPresenter.calculateReturnFee(orderNo, couponId, wallet);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_back);
        ButterKnife.bind(this);
        readIntentExtras();
        updateViewVisibility();
        requestPayData();
        ShortPayBackPresenterImpl.resultEvent.observe(this, resultEvent -> onRefundResult(resultEvent));
    }
}
