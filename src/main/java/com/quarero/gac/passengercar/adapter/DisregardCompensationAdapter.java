/*
 * Renders DisregardResponse entries with BaseQuickAdapter, which calls convert for each row of
 * item_disregard_compensation. convert styles the row by the item's check flag and
 * AppControl.uiMode. It shows the basic or full limit price according to the disregard type text.
 * It also attaches a handler that opens the matching agreement page in WebViewActivity.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.DisregardResponse;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.quarero.gac.passengercar.utils.UIModeEnum;

import app.prefs.AppConstants;

import java.util.List;

public class DisregardCompensationAdapter extends BaseQuickAdapter<DisregardResponse, BaseViewHolder> {

    public DisregardCompensationAdapter(@Nullable List<DisregardResponse> data) {
        super(R.layout.item_disregard_compensation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DisregardResponse item) {
        // Checked rows show the check image, with a background and icon chosen by uiMode. Any
        // other uiMode value leaves those two unchanged.
        if (item.isCheck()) {
            helper.setVisible(R.id.img_item_check_2, true);
            // 复选框
            if (AppControl.uiMode == UIModeEnum.UI_NORMAL) {
                helper.setBackgroundResource(R.id.rel_item_user_car, R.drawable.bg_car_package_selected);
                helper.setImageResource(R.id.img_item_check_2, R.mipmap.select_blue_check);
            } else if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) {
                helper.setBackgroundResource(R.id.rel_item_user_car, R.drawable.bg_car_package_selected_spring);
                helper.setImageResource(R.id.img_item_check_2, R.mipmap.select_blue_check_spring);
            }
        } else {
            // Unchecked rows get the unselected background and a hidden check image, so a recycled
            // row loses its checked look.
            helper.setBackgroundResource(R.id.rel_item_user_car, R.drawable.bg_car_package_unselect);
            helper.setVisible(R.id.img_item_check_2, false);
        }
        helper.setText(R.id.tv_item_use_car_2_1, item.getDisregardType());
        // Only the exact text "基础服务" selects the basic limit price; any other type shows the full
        // limit price.
        if ("基础服务".equals(item.getDisregardType())) {
            // The price is converted to a String before it is set as the view's text.
            helper.setText(R.id.tv_item_by, item.getBasicInsuranceLimitPrice() + "");
        } else {
            helper.setText(R.id.tv_item_by, item.getFullInsuranceLimitPrice() + "");
        }

        // The handler is set on every bind and replaces the previous one, so a recycled row opens
        // the URL for its current item.
        helper.getView(R.id.tv_icon_free_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same type test as the price, so the page opened matches the price
                // shown.
                String url = "基础服务".equals(item.getDisregardType()) ? AppConstants.getNoFreeBasicUrl() : AppConstants.getNoFreeAllUrl();
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title", getContext().getResources().getString(R.string.activity_appointment_order_deductible));
                intent.putExtra("url", url);
                // Lets startActivity work when getContext() is not an Activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        });
    }
}
