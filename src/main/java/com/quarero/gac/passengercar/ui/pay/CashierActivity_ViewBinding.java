/*
 * Binds CashierActivity's views for ButterKnife. The constructor looks up each required view by id
 * under the source view, stores it in the activity's fields, and routes clicks on the confirm
 * button to onViewClicked. unbind sets those fields back to null and removes the click listener,
 * and a second unbind throws.
 */
package com.quarero.gac.passengercar.ui.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.CommonHeadView;

public class CashierActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private CashierActivity target;

    /**
     * Kept so that unbind can remove the click listener it installed.
     */
    private View viewConfirmPay;

    @UiThread
    public CashierActivity_ViewBinding(CashierActivity target) {
        // Uses the window's decor view as the source, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashierActivity_ViewBinding(final CashierActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is missing or the view has a
        // different type.
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        target.headView = Utils.findRequiredViewAsType(source, R.id.headview, "field 'headView'", CommonHeadView.class);
        target.tvTakeTime = Utils.findRequiredViewAsType(source, R.id.tv_take_time, "field 'tvTakeTime'", TextView.class);
        target.rbWx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rbWx'", RadioButton.class);
        target.rbAli = Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'rbAli'", RadioButton.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.llCountDown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'llCountDown'", LinearLayout.class);
        target.tvCountDownNotice = Utils.findRequiredViewAsType(source, R.id.tv_count_down_notice, "field 'tvCountDownNotice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "method 'onViewClicked'");
        viewConfirmPay = view;
        // DebouncingOnClickListener ignores clicks that come in rapid succession, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CashierActivity target = this.target;
        // The target is checked and cleared before any field is touched, so bindings are released
        // at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrice = null;
        target.ivLeftIcon = null;
        target.headView = null;
        target.tvTakeTime = null;
        target.rbWx = null;
        target.rbAli = null;
        target.rg = null;
        target.llCountDown = null;
        target.tvCountDownNotice = null;

        viewConfirmPay.setOnClickListener(null);
        viewConfirmPay = null;
    }
}
