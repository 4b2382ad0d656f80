/*
 * Binds RegisterActivity's views by id and connects its click handlers. The constructor looks up
 * each view in the given root, casts it to the field's type and stores it in the activity's
 * package-visible field. For the eight clickable views it also installs a debouncing listener that
 * forwards to onViewClicked, and keeps a reference to each so unbind can detach it. Construction
 * must happen on the UI thread after the content view exists. unbind clears all fields and
 * listeners, and a second call throws.
 */
package com.quarero.gac.passengercar.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

/**
 * Holds the target activity between construction and unbind; a null target means the bindings are
 * already cleared.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * These references exist only so unbind can remove the listeners set on these eight views.
     */
    private View viewPhoneticsCode;
    private View viewJump;
    private View viewLeftIcon;
    private View viewUserTmp;
    private View viewUserAgreement;
    private View viewRegisterSubmit;
    private View viewOpenFirst;
    private View viewGetCode;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the root, so the whole window is searched;
        // setContentView must already have run or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method so the error points at what failed to bind.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        // castView throws if the view found is not an ImageView, which catches a layout and field
        // type mismatch at bind time.
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        viewLeftIcon = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are looked up and cast in one call, and no listener
        // reference is kept.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login_get_code, "field 'btnLoginGetCode' and method 'onViewClicked'");
        target.btnLoginGetCode = Utils.castView(view, R.id.btn_login_get_code, "field 'btnLoginGetCode'", Button.class);
        viewGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etUserPwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'etUserPwd'", EditText.class);
        target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
        target.etUserYqm = Utils.findRequiredViewAsType(source, R.id.et_user_yqm, "field 'etUserYqm'", EditText.class);
        // This view is bound and forwarded like the others; what happens next is decided entirely
        // by onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_useragreement, "field 'tvUseragreement' and method 'onViewClicked'");
        target.tvUseragreement = Utils.castView(view, R.id.tv_useragreement, "field 'tvUseragreement'", TextView.class);
        viewUserAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_tmp, "field 'tvUserTmp' and method 'onViewClicked'");
        target.tvUserTmp = Utils.castView(view, R.id.tv_user_tmp, "field 'tvUserTmp'", TextView.class);
        viewUserTmp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phonetics_code, "field 'tvPhoneticsCode' and method 'onViewClicked'");
        target.tvPhoneticsCode = Utils.castView(view, R.id.tv_phonetics_code, "field 'tvPhoneticsCode'", TextView.class);
        viewPhoneticsCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRegisterAgreement = Utils.findRequiredViewAsType(source, R.id.tv_register_agreement, "field 'tvRegisterAgreement'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_register_submit, "field 'btnRegisterSubmit' and method 'onViewClicked'");
        target.btnRegisterSubmit = Utils.castView(view, R.id.btn_register_submit, "field 'btnRegisterSubmit'", Button.class);
        viewRegisterSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The checkbox and the layout containers get fields only; no listener is attached here.
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        target.loginLyt = Utils.findRequiredViewAsType(source, R.id.login_lyt, "field 'loginLyt'", LinearLayout.class);
        target.loginLypwd = Utils.findRequiredViewAsType(source, R.id.login_lypwd, "field 'loginLypwd'", LinearLayout.class);
        target.loginLypwd2 = Utils.findRequiredViewAsType(source, R.id.login_lypwd2, "field 'loginLypwd2'", LinearLayout.class);
        target.llyEditCode = Utils.findRequiredViewAsType(source, R.id.lly_edit_code, "field 'llyEditCode'", LinearLayout.class);
        target.llyEditYqm = Utils.findRequiredViewAsType(source, R.id.lly_edit_yqm, "field 'llyEditYqm'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.imageView_openFirst, "field 'imageView_openFirst' and method 'onViewClicked'");
        target.imageView_openFirst = Utils.castView(view, R.id.imageView_openFirst, "field 'imageView_openFirst'", ImageView.class);
        viewOpenFirst = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_jump, "field 'button_jump' and method 'onViewClicked'");
        target.button_jump = Utils.castView(view, R.id.button_jump, "field 'button_jump'", Button.class);
        viewJump = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Detaches the activity from its views; calling it again throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field reset, so any later call hits the guard above
        // instead of touching the activity.
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.etMobile = null;
        target.etLoginCode = null;
        target.btnLoginGetCode = null;
        target.etUserPwd = null;
        target.etLoginPwd = null;
        target.etUserYqm = null;
        target.tvUseragreement = null;
        target.tvUserTmp = null;
        target.tvPhoneticsCode = null;
        target.tvRegisterAgreement = null;
        target.btnRegisterSubmit = null;
        target.cbAgree = null;
        target.loginLyt = null;
        target.loginLypwd = null;
        target.loginLypwd2 = null;
        target.llyEditCode = null;
        target.llyEditYqm = null;
        target.imageView_openFirst = null;
        target.button_jump = null;

        // Removing each listener drops the anonymous class that captured the target, so the views
        // no longer keep the activity reachable through it.
        viewLeftIcon.setOnClickListener(null);
        viewLeftIcon = null;
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewUserAgreement.setOnClickListener(null);
        viewUserAgreement = null;
        viewUserTmp.setOnClickListener(null);
        viewUserTmp = null;
        viewPhoneticsCode.setOnClickListener(null);
        viewPhoneticsCode = null;
        viewRegisterSubmit.setOnClickListener(null);
        viewRegisterSubmit = null;
        viewOpenFirst.setOnClickListener(null);
        viewOpenFirst = null;
        viewJump.setOnClickListener(null);
        viewJump = null;
    }
}
