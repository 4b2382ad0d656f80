/*
 * Binds the invoice history detail activity's views to its fields and click handling, and later
 * releases them. The constructor looks up each id in the layout, casts the view to the field's
 * widget type and stores it on the target activity. Three views also get debounced click listeners
 * that all forward to target.onViewClicked. unbind may be called only once; afterwards every field
 * set here is null and those listeners are removed.
 */
package com.quarero.gac.passengercar.ui.trip.history;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class InvoiceHistoryDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is null after unbind, which is how a second unbind is detected.
     */
    private InvoiceHistoryDetailsActivity target;

    /**
     * Kept only so unbind can remove the click listeners it installed. The three clickable views
     * are the left icon, the submit button and the reset button.
     */
    private View viewIvLeftIcon;
    private View viewButtonReset;
    private View viewBtnSubmit;

    @UiThread
    public InvoiceHistoryDetailsActivity_ViewBinding(InvoiceHistoryDetailsActivity target) {
        // Uses the window's decor view as the search root, so every id must exist in the
        // activity's current content. Call this after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceHistoryDetailsActivity_ViewBinding(final InvoiceHistoryDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, using the description string in its message, when the id is
        // absent; it does not return null.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView. Changing the layout to another
        // widget type makes binding fail here.
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        viewIvLeftIcon = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the current one is
        // handled, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same onViewClicked with the clicked view, so the
                // activity must branch on the view's id.
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.rbInvoiceStatus = Utils.findRequiredViewAsType(source, R.id.rb_invoice_status, "field 'rbInvoiceStatus'", RadioButton.class);
        target.tvInvoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_time, "field 'tvInvoiceTime'", TextView.class);
        target.tvInvoiceEmail = Utils.findRequiredViewAsType(source, R.id.tv_invoice_email, "field 'tvInvoiceEmail'", TextView.class);
        target.emailNameTv = Utils.findRequiredViewAsType(source, R.id.email_name_tv, "field 'emailNameTv'", TextView.class);
        target.imageView22 = Utils.findRequiredViewAsType(source, R.id.imageView22, "field 'imageView22'", ImageView.class);
        target.txtMePersonInfoEmail = Utils.findRequiredViewAsType(source, R.id.txt_me_person_info_email, "field 'txtMePersonInfoEmail'", TextView.class);
        target.rlMePersonInfoEmail = Utils.findRequiredViewAsType(source, R.id.rl_me_person_info_email, "field 'rlMePersonInfoEmail'", RelativeLayout.class);
        target.tvUserDetailUpdatePwd = Utils.findRequiredViewAsType(source, R.id.tv_user_detail_update_pwd, "field 'tvUserDetailUpdatePwd'", TextView.class);
        target.tvInvoiceRise = Utils.findRequiredViewAsType(source, R.id.tv_invoice_rise, "field 'tvInvoiceRise'", TextView.class);
        target.tvInvoiceDutyParagraph = Utils.findRequiredViewAsType(source, R.id.tv_invoice_duty_paragraph, "field 'tvInvoiceDutyParagraph'", TextView.class);
        target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
        target.tvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'", TextView.class);
        target.tvInvoiceSendTime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_send_time, "field 'tvInvoiceSendTime'", TextView.class);
        // Bound as an EditText, unlike the other invoice text fields, which are TextViews, so the
        // activity can read or change its content.
        target.tvInvoiceEmail2 = Utils.findRequiredViewAsType(source, R.id.tv_invoice_email2, "field 'tvInvoiceEmail2'", EditText.class);
        // The submit button is the second click source. As with the left icon, the raw view is
        // also kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvInvoiceMsg = Utils.findRequiredViewAsType(source, R.id.tv_invoice_msg, "field 'tvInvoiceMsg'", TextView.class);
        target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_companyAddress, "field 'tvCompanyAddress'", TextView.class);
        target.tvCompanyTelephone = Utils.findRequiredViewAsType(source, R.id.tv_companyTelephone, "field 'tvCompanyTelephone'", TextView.class);
        target.tvDepositBank = Utils.findRequiredViewAsType(source, R.id.tv_depositBank, "field 'tvDepositBank'", TextView.class);
        target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bankAccount, "field 'tvBankAccount'", TextView.class);
        target.textView_denialReason = Utils.findRequiredViewAsType(source, R.id.textView_denialReason, "field 'textView_denialReason'", TextView.class);
        // The reset button is the third and last click source routed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.button_reset, "field 'button_reset' and method 'onViewClicked'");
        target.button_reset = Utils.castView(view, R.id.button_reset, "field 'button_reset'", Button.class);
        viewButtonReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local variable before clearing the field. The nulling below can
        // still reach the activity while the binding already reads as cleared.
        InvoiceHistoryDetailsActivity target = this.target;
        // A second call fails this check, because the first call set the field to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor assigned, so the activity holds no view references
        // after unbinding.
        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.rbInvoiceStatus = null;
        target.tvInvoiceTime = null;
        target.tvInvoiceEmail = null;
        target.emailNameTv = null;
        target.imageView22 = null;
        target.txtMePersonInfoEmail = null;
        target.rlMePersonInfoEmail = null;
        target.tvUserDetailUpdatePwd = null;
        target.tvInvoiceRise = null;
        target.tvInvoiceDutyParagraph = null;
        target.tvInvoiceContent = null;
        target.tvInvoiceMoney = null;
        target.tvInvoiceSendTime = null;
        target.tvInvoiceEmail2 = null;
        target.btnSubmit = null;
        target.tvInvoiceMsg = null;
        target.tvCompanyAddress = null;
        target.tvCompanyTelephone = null;
        target.tvDepositBank = null;
        target.tvBankAccount = null;
        target.textView_denialReason = null;
        target.button_reset = null;

        // Listeners are detached through the stored views, not the target fields, because those
        // fields were just set to null.
        viewIvLeftIcon.setOnClickListener(null);
        viewIvLeftIcon = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewButtonReset.setOnClickListener(null);
        viewButtonReset = null;
    }
}
