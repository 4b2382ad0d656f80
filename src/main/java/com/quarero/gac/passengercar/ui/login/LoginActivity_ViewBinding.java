/*
 * Wires LoginActivity to its layout: the constructor looks up fifteen views by id, stores them in
 * the activity's fields, and gives seven of them a debouncing click listener that forwards each
 * tap to target.onViewClicked. The seven clickable views are also kept in this object's own
 * fields, so unbind can detach their listeners after it has cleared the activity's fields. Binding
 * must happen once the activity's layout is in place, since every lookup is required and throws
 * when an id is missing. unbind may run only once; a second call throws.
 */
package com.quarero.gac.passengercar.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zensator.indicator.MagicIndicator;

import com.quarero.gac.passengercar.R;

/**
 * Class LoginActivity_ViewBinding
 * 登录界面-viewbinding
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, which is how a repeated
     * unbind is detected.
     */
    private LoginActivity target;
    /**
     * 页面关闭按钮
     */
    private View ivCloseView;
    /**
     * 用户注册按钮
     */
    private View tvRegisterUserView;
    /**
     * Clickable view behind tvChangePhoneNum, held so unbind can remove its listener.
     */
    private View tvChangePhoneNumView;
    /**
     * 登录按钮
     */
    private View btnLoginSubmitView;
    /**
     * Clickable view behind imageView_openFirst, held so unbind can remove its listener.
     */
    private View imageViewOpenFirstView;
    /**
     * Clickable view behind button_jump, held for the same listener removal in unbind.
     */
    private View buttonJumpView;
    /**
     * 重置密码点击事件
     */
    private View tvResetPwdView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the whole window decor view as the search root, so any view in the activity's
        // content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
        // or the view has another class, so a layout change surfaces here at bind time.
        target.loginSwitch = Utils.findRequiredViewAsType(source, R.id.login_switch, "field 'loginSwitch'", ViewPager.class);
        target.viewpagerIndicator = Utils.findRequiredViewAsType(source, R.id.viewpager_indicator, "field 'viewpagerIndicator'", MagicIndicator.class);
        // Reused for each clickable view: it is fetched untyped so the same object can be cast
        // into the target field, kept for unbind and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // DebouncingOnClickListener drops taps that arrive while an earlier tap is still being
        // handled, so a rapid double tap reaches onViewClicked once. All seven listeners share
        // that one handler, which gets the tapped view p0 to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {//点击关闭按钮
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_user, "field 'tvRegisterUser' and method 'onViewClicked'");
        target.tvRegisterUser = Utils.castView(view, R.id.tv_register_user, "field 'tvRegisterUser'", TextView.class);
        tvRegisterUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {//点击用户注册按钮
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_phoneNum, "field 'tvChangePhoneNum' and method 'onViewClicked'");
        target.tvChangePhoneNum = Utils.castView(view, R.id.tv_change_phoneNum, "field 'tvChangePhoneNum'", TextView.class);
        tvChangePhoneNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Views without a click handler, such as this one, are fetched and cast in one step and
        // get no field in this object.
        target.tvUserCarAgreement = Utils.findRequiredViewAsType(source, R.id.tvUserCarAgreement, "field 'tvUserCarAgreement'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_login_submit, "field 'btnLoginSubmit' and method 'onViewClicked'");
        target.btnLoginSubmit = Utils.castView(view, R.id.btn_login_submit, "field 'btnLoginSubmit'", Button.class);
        btnLoginSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {//点击登录按钮
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
        target.keyboardContainer = Utils.findRequiredViewAsType(source, R.id.keyboardContainer, "field 'keyboardContainer'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.imageView_openFirst, "field 'imageView_openFirst' and method 'onViewClicked'");
        target.imageView_openFirst = Utils.castView(view, R.id.imageView_openFirst, "field 'imageView_openFirst'", ImageView.class);
        imageViewOpenFirstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.button_jump, "field 'button_jump' and method 'onViewClicked'");
        target.button_jump = Utils.castView(view, R.id.button_jump, "field 'button_jump'", Button.class);
        buttonJumpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_reset_pwd, "field 'tvResetPwd' and method 'onViewClicked'");
        target.tvResetPwd = Utils.castView(view, R.id.tv_reset_pwd, "field 'tvResetPwd'", TextView.class);
        tvResetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {//重置密码事件
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ConstraintLayout.class);
        target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
        target.imageViewWelcome = Utils.findRequiredViewAsType(source, R.id.imageView_welcome, "field 'imageViewWelcome'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local and then nulls the field, so a second unbind sees null and
        // throws instead of clearing twice.
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing each bound field drops the activity's references to the views of this layout.
        target.loginSwitch = null;
        target.viewpagerIndicator = null;
        target.ivClose = null;
        target.tvRegisterUser = null;
        target.tvChangePhoneNum = null;
        target.tvUserCarAgreement = null;
        target.btnLoginSubmit = null;
        target.cbAgreement = null;
        target.keyboardContainer = null;
        target.imageView_openFirst = null;
        target.button_jump = null;
        target.tvResetPwd = null;
        target.rootLayout = null;
        target.imageView2 = null;
        target.imageViewWelcome = null;

        // The listeners are anonymous classes that capture target; removing them keeps the views
        // from holding on to the activity after unbind.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvRegisterUserView.setOnClickListener(null);
        tvRegisterUserView = null;
        tvChangePhoneNumView.setOnClickListener(null);
        tvChangePhoneNumView = null;
        btnLoginSubmitView.setOnClickListener(null);
        btnLoginSubmitView = null;
        imageViewOpenFirstView.setOnClickListener(null);
        imageViewOpenFirstView = null;
        buttonJumpView.setOnClickListener(null);
        buttonJumpView = null;
        tvResetPwdView.setOnClickListener(null);
        tvResetPwdView = null;
    }
}
