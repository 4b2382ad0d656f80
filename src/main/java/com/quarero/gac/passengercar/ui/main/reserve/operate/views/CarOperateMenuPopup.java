/*
 * Drop-down menu with cancel and service entries, inflated from pop_car_operate_menu at
 * construction. showMenu places it under an anchor view, and a click on either entry dismisses the
 * popup before calling the matching OperateListener method. setCancelVisible shows or hides the
 * cancel entry together with its divider line.
 */
package com.quarero.gac.passengercar.ui.main.reserve.operate.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.quarero.gac.passengercar.R;

import dalvenix.zensator.cc.core.utils.DensityUtils;

public class CarOperateMenuPopup extends PopupWindow {

    private Context context;

    private LinearLayout cancelLayout;
    private LinearLayout serviceLayout;
    private View cancelLine;

    private final OperateListener listener;
    private View contentView;

    public CarOperateMenuPopup(Context context, OperateListener listener) {
        this.context = context;
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_car_operate_menu, null);
        setContentView(contentView);
        // A fully transparent background, together with setOutsideTouchable below, lets a touch
        // outside the content dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        cancelLayout = contentView.findViewById(R.id.ll_cancel);
        serviceLayout = contentView.findViewById(R.id.ll_service);
        cancelLine = contentView.findViewById(R.id.cancel_line);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        cancelLayout.setOnClickListener(this::onCancelClicked);
        serviceLayout.setOnClickListener(this::onServiceClicked);
    }

    public void setCancelVisible(Boolean visible) {
        // The null checks guard the views, although the constructor's initViews has already
        // assigned them.
        if (cancelLayout != null) {
            cancelLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (cancelLine != null) {
            cancelLine.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void showMenu(View anchor) {
        // Places the popup directly below the anchor, shifted 88 dp left of the anchor's left
        // edge; the shift is converted to pixels for the current display density.
        showAsDropDown(anchor, -DensityUtils.dp2px(context, 88.0F), 0);
    }

    /**
     * Dismisses before notifying, so the listener runs with the menu already closed. With a null
     * listener the click only closes the menu.
     */
    private void onCancelClicked(View v) {
        this.dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void onServiceClicked(View v) {
        this.dismiss();
        if (listener != null) {
            listener.onService();
        }
    }

    public interface OperateListener {
        void onCancel();

        void onService();
    }
}
