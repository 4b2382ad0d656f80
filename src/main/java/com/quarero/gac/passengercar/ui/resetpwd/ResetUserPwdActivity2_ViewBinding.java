/*
 * Connects the reset-password activity's fields to the views in its layout and sets up click
 * handling. The constructor finds each required view by id, casts it to the field's type and
 * assigns it on the target. For the four clickable views (back icon, submit, get-code and captcha
 * image) it installs a debouncing listener that forwards to onViewClicked. Those four views are
 * also kept here, so unbind can detach their listeners after it nulls every bound field on the
 * activity.
 */
package com.quarero.gac.passengercar.ui.resetpwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class ResetUserPwdActivity2_ViewBinding implements Unbinder {
    /**
     * unbind clears this, and a null value here marks a second unbind call.
     */
    private ResetUserPwdActivity2 target;

    /**
     * These views are held only so that unbind can remove their click listeners.
     */
    private View leftIconView;
    private View submitView;
    private View getCodeView;
    private View picCodeView;

    @UiThread
    public ResetUserPwdActivity2_ViewBinding(ResetUserPwdActivity2 target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetUserPwdActivity2_ViewBinding(final ResetUserPwdActivity2 target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException that names the field and method if the
        // id is missing from the layout, so a missing view fails at bind time and not on first
        // use.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        // castView throws with the field's name if the found view is of a different type.
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        leftIconView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs its
        // re-enable step, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.accountTelphone = Utils.findRequiredViewAsType(source, R.id.account_telphone, "field 'accountTelphone'", EditText.class);
        target.loginLyt = Utils.findRequiredViewAsType(source, R.id.login_lyt, "field 'loginLyt'", LinearLayout.class);
        target.etChangPwd = Utils.findRequiredViewAsType(source, R.id.et_chang_pwd, "field 'etChangPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit' and method 'onViewClicked'");
        target.btnChangPwdSubmit = Utils.castView(view, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.accountTelphoneClear = Utils.findRequiredViewAsType(source, R.id.account_telphone_clear, "field 'accountTelphoneClear'", ImageButton.class);
        target.etYesChangPwd = Utils.findRequiredViewAsType(source, R.id.et_yes_chang_pwd, "field 'etYesChangPwd'", EditText.class);
        target.etChangCode = Utils.findRequiredViewAsType(source, R.id.et_chang_code, "field 'etChangCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_chang_pwd_get_code, "field 'btnLoginGetCode' and method 'onViewClicked'");
        target.btnLoginGetCode = Utils.castView(view, R.id.btn_chang_pwd_get_code, "field 'btnLoginGetCode'", Button.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.loginLypwd = Utils.findRequiredViewAsType(source, R.id.login_lypwd, "field 'loginLypwd'", LinearLayout.class);
        target.loginLypwd2 = Utils.findRequiredViewAsType(source, R.id.login_lypwd2, "field 'loginLypwd2'", LinearLayout.class);
        target.llyEditCode = Utils.findRequiredViewAsType(source, R.id.lly_edit_code, "field 'llyEditCode'", LinearLayout.class);
        target.ivPicCode = Utils.findRequiredViewAsType(source, R.id.iv_pic_code, "field 'ivPicCode'", ImageView.class);
        target.et_pic_code = Utils.findRequiredViewAsType(source, R.id.et_pic_code, "field 'et_pic_code'", EditText.class);

        // The captcha image, already assigned to ivPicCode above, is looked up again only to hold
        // it for listener removal.
        picCodeView = Utils.findRequiredView(source, R.id.iv_pic_code, "method 'onViewClicked'");
        picCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetUserPwdActivity2 target = this.target;
        // A second unbind fails fast, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views once the binding ends.
        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.accountTelphone = null;
        target.loginLyt = null;
        target.etChangPwd = null;
        target.btnChangPwdSubmit = null;
        target.accountTelphoneClear = null;
        target.etYesChangPwd = null;
        target.etChangCode = null;
        target.btnLoginGetCode = null;
        target.loginLypwd = null;
        target.loginLypwd2 = null;
        target.llyEditCode = null;
        target.ivPicCode = null;
        target.et_pic_code = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the activity.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        picCodeView.setOnClickListener(null);
        picCodeView = null;
    }
}
