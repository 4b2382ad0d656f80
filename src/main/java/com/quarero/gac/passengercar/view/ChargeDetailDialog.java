/*
 * Shows a full-screen breakdown of an order's charges. The constructor fills the day-count,
 * selected-days and amount texts, adapts the layout to the order type and wires the fee-rules and
 * close taps; bindCharges then fills two vertical lists. The service list shows the given charges
 * as they are, while the discount list is built from the positive coupon, wallet and red-package
 * amounts on the order detail. Tapping the fee-rules text opens WebViewActivity on the fee rules
 * URL, and the close icon, a back press or a touch outside dismisses the dialog.
 */
package com.quarero.gac.passengercar.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.ChargeDetailAdapter;
import com.quarero.gac.passengercar.bean.CommonItemVo;
import com.quarero.gac.passengercar.bean.DailyOrderDetailVo;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.quarero.gac.passengercar.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

import app.prefs.AppConstants;

import dalvenix.zensator.cc.core.utils.ClickUtils;

public class ChargeDetailDialog extends Dialog {
    private Context context;
    ChargeDetailAdapter serviceAdapter;
    ChargeDetailAdapter discountAdapter;

    private TextView feeRulesText;
    private TextView daysCountText;
    private TextView selectDaysText;
    private TextView actualAmountText;
    private TextView actualAmountNameText;
    private ImageView closeImage;
    private RecyclerView serviceRecyclerView;
    private RecyclerView discountRecyclerView;
    private LinearLayout selectDaysLayout;

    private OnButtonClickListener buttonClickListener;

    public interface OnButtonClickListener {
        void onClick();
    }

    /**
     * Views are looked up right after setContentView, so every later step depends on the layout
     * having these ids. The order type only changes visibility and the amount label, never the
     * values shown.
     */
    public ChargeDetailDialog(Context context, int orderType, String selectDays
            , String daysCount, String actualAmount, List<CommonItemVo> charges, DailyOrderDetailVo orderDetailVo) {
        super(context, R.style.tima_share_dialog);
        this.context = context;
        setContentView(R.layout.layout_daily_charge_details_dialog);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        // Stretches the window to match the parent in both directions, so the dialog fills the
        // screen inside the style's window.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        feeRulesText = findViewById(R.id.tvFeeRules);
        daysCountText = findViewById(R.id.tvDaysCount2);
        selectDaysText = findViewById(R.id.tvtvSelectDays2);
        actualAmountText = findViewById(R.id.tvActualAmount2);
        actualAmountNameText = findViewById(R.id.tvActualAmountName);
        closeImage = findViewById(R.id.ivCloseBtn);
        serviceRecyclerView = findViewById(R.id.rvSelectService);
        discountRecyclerView = findViewById(R.id.rvSelectDiscount);
        selectDaysLayout = findViewById(R.id.llySelectDays);

        daysCountText.setText(daysCount);
        selectDaysText.setText(selectDays);
        actualAmountText.setText(actualAmount);
        // Types 1 and 2 drop the selected-days row and its value, and make the fee-rules link
        // INVISIBLE rather than GONE so it keeps its space in the layout. Any other type leaves
        // every view visible.
        if (orderType == 1 || orderType == 2) {
            selectDaysLayout.setVisibility(View.GONE);
            selectDaysText.setVisibility(View.GONE);
            feeRulesText.setVisibility(View.INVISIBLE);
            if (orderType == 2) {
                // Only type 2 replaces the amount label with a minus-yuan prefix, so an amount
                // text of 30.00 reads as a deduction.
                actualAmountNameText.setText("-¥");
            }
        }
        // Clicks are bound before the lists are filled; both steps need only the views found
        // above.
        bindClicks();
        bindCharges(charges, orderDetailVo);
    }

    /**
     * Creates one ChargeDetailAdapter per list, each with its own vertical LinearLayoutManager,
     * and hands the charges list to the service adapter unchanged.
     */
    private void bindCharges(List<CommonItemVo> charges, DailyOrderDetailVo orderDetailVo) {
        serviceAdapter = new ChargeDetailAdapter(context);
        discountAdapter = new ChargeDetailAdapter(context);
        serviceRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        serviceRecyclerView.setAdapter(serviceAdapter);
        discountRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        discountRecyclerView.setAdapter(discountAdapter);
        serviceAdapter.setItems(charges);

        // ObjectUtils.isEmpty is true for null, so with no order detail the discount adapter gets
        // no items and only the service charges appear.
        if (ObjectUtils.isEmpty(orderDetailVo)) return;

        // At most three rows are added, always in the order coupon, wallet, red package, and each
        // only when its amount is above zero, so zero or negative amounts never show. For example,
        // couponLess 0 and walletLess 500 yield a single wallet row valued at
        // MoneyUtils.toYuanDouble(500). Every row gets type -1.
        List<CommonItemVo> discounts = new ArrayList<>(6);
        if (orderDetailVo.couponLess > 0) {
            CommonItemVo item = new CommonItemVo();
            item.name = "优惠券满减";
            item.value = MoneyUtils.toYuanDouble(orderDetailVo.couponLess);
            item.type = -1;
            discounts.add(item);
        }
        if (orderDetailVo.walletLess > 0) {
            CommonItemVo item = new CommonItemVo();
            item.name = "摩豆抵扣";
            item.value = MoneyUtils.toYuanDouble(orderDetailVo.walletLess);
            item.type = -1;
            discounts.add(item);
        }
        if (orderDetailVo.redPackageLess > 0) {
            CommonItemVo item = new CommonItemVo();
            item.name = "红包车";
            item.value = MoneyUtils.toYuanDouble(orderDetailVo.redPackageLess);
            item.type = -1;
            discounts.add(item);
        }
        discountAdapter.setItems(discounts);
    }

    private void onFeeRulesClick(View v) {
        // ClickUtils.isFastClick drops repeated taps, so a quick double tap does not open the page
        // twice. The title and URL go in the title and url extras, and the URL is read from
        // AppConstants on each tap.
        if (ClickUtils.isFastClick()) return;
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", "费用规则");
        intent.putExtra("url", AppConstants.getFeeServiceUrl());
        context.startActivity(intent);
    }

    public void bindClicks() {
        feeRulesText.setOnClickListener(v -> onFeeRulesClick(v));
        //关闭按钮
        closeImage.setOnClickListener(v -> onCloseClick(v));
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    public void setOnBtnClickListener(OnButtonClickListener onButtonClickListener) {
        buttonClickListener = onButtonClickListener;
    }
}
