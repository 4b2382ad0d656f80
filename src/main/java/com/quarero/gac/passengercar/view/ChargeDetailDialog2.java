/*
 * Shows a full-screen, cancelable breakdown of an order's charges: day counts and the deducted
 * amount as text, a list of charge items passed in as they are, and a list of deductions built
 * from the order detail. The constructor inflates the layout, looks up every view, applies the
 * type-dependent visibility, then wires the clicks and fills both lists. Each of these later steps
 * dereferences views found earlier, so they must stay in this order. The fee-rules text opens
 * WebViewActivity with a title and the fee service URL, and the close icon dismisses the dialog.
 */
package com.quarero.gac.passengercar.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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

import app.prefs.AppConstants;
import dalvenix.zensator.cc.core.utils.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class ChargeDetailDialog2 extends Dialog {

    private TextView feeRulesText; //费用说明按钮
    private TextView titleText;
    private TextView daysCountText; //天数
    private TextView selectDaysText; //选车天数
    private TextView actualAmountText; //实际扣费
    private TextView actualAmountNameText; //实际扣费名称
    private LinearLayout selectDaysLayout; //选车天数行
    private ImageView closeButton; //关闭按钮
    private Context context; //上下文
    private RecyclerView serviceList; //服务费&保险费清单列表
    private RecyclerView discountList; //优惠
    /**
     * Both adapters are created in populateCharges, one per list, so they are null until the
     * constructor has run.
     */
    ChargeDetailAdapter serviceAdapter;
    ChargeDetailAdapter discountAdapter;
    private DialogClickListener listener; //事件回调

    /**
     * 订单明细弹窗
     *
     * @param type          1、2 时隐藏选车天数和费用规则，2 时金额前缀为 -¥
     * @param selectDays    选车天数
     * @param daysCount     总天数
     * @param actualAmount  实际扣费
     * @param chargeList    费用列表
     * @param vo            用于生成优惠列表
     */
    public ChargeDetailDialog2(Context context, int type, String selectDays, String daysCount, String actualAmount,
                               List<CommonItemVo> chargeList, final DailyOrderDetailVo vo) {
        super(context, R.style.tima_share_dialog);
        this.context = context;
        setContentView(R.layout.layout_daily_charge_details_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The window is stretched to match the parent in both directions after setContentView, so
        // the dialog covers the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        feeRulesText = findViewById(R.id.tvFeeRules);
        daysCountText = findViewById(R.id.tvDaysCount2);
        selectDaysText = findViewById(R.id.tvtvSelectDays2);
        actualAmountText = findViewById(R.id.tvActualAmount2);
        actualAmountNameText = findViewById(R.id.tvActualAmountName);
        closeButton = findViewById(R.id.ivCloseBtn);
        serviceList = findViewById(R.id.rvSelectService);
        discountList = findViewById(R.id.rvSelectDiscount);
        selectDaysLayout = findViewById(R.id.llySelectDays);
        // The three strings are shown exactly as passed, with no formatting or null handling here.
        daysCountText.setText(daysCount);
        selectDaysText.setText(selectDays);
        actualAmountText.setText(actualAmount);
        // Types 1 and 2 hide the selected-days row and the fee-rules link. Type 2 also swaps the
        // amount label for the "-¥" prefix. Any other type shows every row unchanged.
        if(type==1||type==2){
            selectDaysLayout.setVisibility(View.GONE);
            selectDaysText.setVisibility(View.GONE);
            feeRulesText.setVisibility(View.INVISIBLE);
            if(type==2){
                actualAmountNameText.setText("-¥");
            }
        }
        // This runs after the findViewById calls because bindClicks attaches listeners to
        // feeRulesText and closeButton.
        bindClicks();
        populateCharges(chargeList, vo);
    }

    /**
     * 填充费用列表
     */
    private void populateCharges(List<CommonItemVo> chargeList, DailyOrderDetailVo vo) {
        //服务费&保险费清单
        serviceAdapter = new ChargeDetailAdapter(context);
        // The discount adapter is attached even when no order detail is given, so that list then
        // stays empty.
        discountAdapter = new ChargeDetailAdapter(context);
        //设置服务
        serviceList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        serviceList.setAdapter(serviceAdapter);
        //设置显示优惠
        discountList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        discountList.setAdapter(discountAdapter);
        // The charge list is handed straight to the adapter, with no filtering or copying here.
        serviceAdapter.setItems(chargeList);
        // A null or empty vo returns before any discount is built, so only the service list gets
        // items.
        if (ObjectUtils.isEmpty(vo)) {
            return;
        }
        // At most three entries are added, so a capacity of 6 is never exceeded.
        List<CommonItemVo> discounts = new ArrayList<>(6);
        //优惠券折扣
        if (vo.couponLess != 0) {
            CommonItemVo item = new CommonItemVo();
            item.name = "优惠券抵扣";
            item.value = MoneyUtils.toYuanDouble(Math.abs(vo.couponLess));
            item.type = -1;
            discounts.add(item);
        }
        //摩豆折扣
        if (vo.walletLess != 0) {
            CommonItemVo item = new CommonItemVo();
            item.name = "摩豆抵扣";
            item.value = MoneyUtils.toYuanDouble(Math.abs(vo.walletLess));
            item.type = -1;
            discounts.add(item);
        }
        //优惠活动折扣
        if (!TextUtils.isEmpty(vo.activityStrength) && vo.activityDeductibleAmount != 0) {
            CommonItemVo item = new CommonItemVo();
            item.name = "优惠活动";
            item.content = vo.activityStrength;
            item.value = MoneyUtils.toYuanDouble(Math.abs(vo.activityDeductibleAmount));
            item.type = -1;
            discounts.add(item);
        }
        // The list can be empty here when all three amounts are zero.
        discountAdapter.setItems(discounts);
    }

    /**
     * 点击费用说明
     */
    private void openFeeRules(View view) {
        // A fast repeat click returns early, so rapid taps do not start several web pages.
        if (ClickUtils.isFastClick()) return;
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", "费用规则");
        intent.putExtra("url", AppConstants.getFeeServiceUrl());
        context.startActivity(intent);
    }

    /**
     * Each call replaces the previous listeners, so calling it again does not stack handlers.
     */
    public void bindClicks() {
        //费用规则
        feeRulesText.setOnClickListener(this::openFeeRules);
        //关闭
        closeButton.setOnClickListener(this::dismissOnClick);
    }

    private void dismissOnClick(View view) {
        this.dismiss();
    }

    //自定义回调方法
    public interface DialogClickListener {
        void onClick();
    }

    public void setOnBtnClickListener(DialogClickListener listener) {
        this.listener = listener;
    }
}
