/*
 * Binds BankRefundActivity's views and click handlers by view id, matching the activity's
 * @BindView and @OnClick annotations. The two-argument constructor finds each required view under
 * the source root, casts it into the activity's field, and puts a DebouncingOnClickListener on the
 * four clickable ids that forwards to onViewClicked. The one-argument constructor uses the
 * window's decor view as that root. unbind undoes all of this: it clears the target, nulls every
 * bound field and detaches each listener, and it can succeed only once.
 */
package com.quarero.gac.passengercar.ui.wallet.refund;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class BankRefundActivity_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind; a null value means the bindings are already gone.
     */
    private BankRefundActivity target;

    /**
     * These four click sources are kept so unbind can detach their listeners. rl_bank_name has no
     * field in the activity, so viewBankName is its only reference.
     */
    private View viewLeftIcon;
    private View viewRightTitle;
    private View viewSubmit;
    private View viewBankName;

    @UiThread
    public BankRefundActivity_ViewBinding(BankRefundActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankRefundActivity_ViewBinding(final BankRefundActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, with a message that names the field and
        // method that need it.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        // castView fails with the field description if the view is not an ImageView.
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        viewLeftIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
        target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        viewRightTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llayFailure = Utils.findRequiredViewAsType(source, R.id.llay_failure, "field 'llayFailure'", LinearLayout.class);
        target.llaySuccess = Utils.findRequiredViewAsType(source, R.id.llay_success, "field 'llaySuccess'", LinearLayout.class);
        target.llayBbank = Utils.findRequiredViewAsType(source, R.id.llay_bank, "field 'llayBbank'", LinearLayout.class);
        target.tvBankSuccess = Utils.findRequiredViewAsType(source, R.id.tv_bank_success, "field 'tvBankSuccess'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_redemption_code_submit, "field 'btnRedemptionCodeSubmit' and method 'onViewClicked'");
        target.btnRedemptionCodeSubmit = Utils.castView(view, R.id.btn_redemption_code_submit, "field 'btnRedemptionCodeSubmit'", Button.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
        target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'etBankCard'", EditText.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        // Only a click method is bound here; no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.rl_bank_name, "method 'onViewClicked'");
        viewBankName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BankRefundActivity target = this.target;
        // A second unbind call finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so a repeat call is caught by the check above.
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.llayFailure = null;
        target.llaySuccess = null;
        target.llayBbank = null;
        target.tvBankSuccess = null;
        target.tvMoney = null;
        target.btnRedemptionCodeSubmit = null;
        target.etUserName = null;
        target.etBankCard = null;
        target.tvBankName = null;

        // Detaching listeners keeps the views from calling back into the unbound activity.
        viewLeftIcon.setOnClickListener(null);
        viewLeftIcon = null;
        viewRightTitle.setOnClickListener(null);
        viewRightTitle = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewBankName.setOnClickListener(null);
        viewBankName = null;
    }
}
