/*
 * Password login screen. onCreateView binds the views, then attaches a numeric keyboard to the
 * password area and adds watchers on both inputs. Those watchers tell an optional IndexListener
 * whether both fields are non-blank. Phone and password survive recreation through the saved-state
 * Bundle. The submit click hands trimmed values to the LoginPresenterImpl built in initData. The
 * presenter reports back through the LoginView methods, and a successful login stores the user in
 * AppControl and finishes the host activity with RESULT_OK. The bound view fields are valid only
 * between onCreateView and onDestroyView.
 */
package com.quarero.gac.passengercar.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gs.keyboard.KeyboardAttacher;
import com.gs.keyboard.KeyboardConfig;
import com.gs.keyboard.KeyboardType;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.internet.IndexListener;
import com.quarero.gac.passengercar.ui.login.LoginContract;
import com.quarero.gac.passengercar.ui.login.LoginPresenterImpl;
import com.quarero.gac.passengercar.ui.register.RegisterActivity;

import dalvenix.zensator.common.core.BaseFragment;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class LoginPwdFragment extends BaseFragment<LoginContract.LoginPresenter> implements LoginContract.LoginView {

    @BindView(R.id.account_telphone)
    EditText accountTelphone;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.login_lyt)
    LinearLayout loginLyt;
    @BindView(R.id.login_lypwd)
    RelativeLayout loginLypwd;
    @BindView(R.id.btn_login_submit)
    Button btnLoginSubmit;
    @BindView(R.id.imageView)
    ImageView imageView;
    Unbinder unbinder;
    /**
     * Receives field-completeness notifications, always with argument 0. It stays null until
     * setLoginListener is called, and each notification checks for null first.
     */
    private IndexListener loginListener;
    /**
     * Read once, when the fragment is constructed, from AppControl.debugMode. It selects the
     * white-container styling in onCreateView.
     */
    private boolean themeEnabled = AppControl.debugMode;

    public LoginPwdFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_pwd;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter is created here, from the inherited activity field. onViewClicked
        // dereferences presenter, so a click handled before this runs would fail.
        presenter = new LoginPresenterImpl(this, activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come first, because setupTextWatchers and the restore block below both
        // dereference the bound EditText and layout fields.
        unbinder = ButterKnife.bind(this, view);
        this.setupTextWatchers();
        // Restores the values written by onSaveInstanceState under the keys "mobile" and "pwd".
        // Because setText fires the watchers added just above, a listener that is already set is
        // told the state of the restored fields.
        if (savedInstanceState != null) {
            String mobile = savedInstanceState.getString("mobile");
            String pwd = savedInstanceState.getString("pwd");
            accountTelphone.setText(mobile);
            etLoginCode.setText(pwd);
        }
        // The enabled theme turns both input containers white and gives the image one color.
        // Otherwise the containers keep their layout background and the image gets a different
        // color.
        if (themeEnabled) {
            loginLyt.setBackgroundResource(R.color.white);
            loginLypwd.setBackgroundResource(R.color.white);
            imageView.setBackgroundColor(Color.parseColor("#FE3F41"));
        } else {
            imageView.setBackgroundColor(Color.parseColor("#CFD0D1"));
        }
        return view;
    }

    /**
     * 输入框监听
     */
    private void setupTextWatchers() {

        // Builds a NUMBER-type config with letters turned off and hands it, together with
        // loginLypwd, to a new KeyboardAttacher whose instance is not kept.
        KeyboardConfig config = new KeyboardConfig()
                .setKeyboardType(KeyboardType.NUMBER)
                .setLetterEnabled(false);
        new KeyboardAttacher(loginLypwd, config);
        etLoginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Either field blank after trimming sends onPageFieldsIncomplete(0); both filled
                // sends onPageFieldsFilled(0). Input of only spaces counts as blank.
                if (StringUtils.isBlank(accountTelphone.getText().toString().trim()) || StringUtils.isBlank(etLoginCode.getText().toString().trim())) {
                    if (loginListener != null) {
                        loginListener.onPageFieldsIncomplete(0);
                    }

                } else {
                    if (loginListener != null) {
                        loginListener.onPageFieldsFilled(0);
                    }
                }
            }
        });


        // Same test as the password watcher, so editing either field re-evaluates both. For
        // example, typing a phone while the password is empty sends onPageFieldsIncomplete(0).
        accountTelphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isBlank(accountTelphone.getText().toString().trim()) || StringUtils.isBlank(etLoginCode.getText().toString().trim())) {
                    if (loginListener != null) {
                        loginListener.onPageFieldsIncomplete(0);
                    }

                } else {
                    if (loginListener != null) {
                        loginListener.onPageFieldsFilled(0);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, so later calls to getLoginCode,
        // getAccountPhone or isInputValid would throw NullPointerException.
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The state can be saved after onDestroyView has nulled the views; in that case nothing is
        // written.
        if (this.accountTelphone == null || this.etLoginCode == null) {
            return;
        }
        outState.putString("mobile", this.accountTelphone.getText().toString());
        outState.putString("pwd", this.etLoginCode.getText().toString());
    }

    @OnClick({R.id.btn_login_submit, R.id.tv_register_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login_submit:
                // Phone and password are trimmed the same way isInputValid trims them, and the
                // third argument is always an empty string.
                presenter.loginWithPassword(accountTelphone.getText().toString().trim(), etLoginCode.getText().toString().trim(), "");
                break;

            case R.id.tv_register_user:
                jumpTo(RegisterActivity.class);
                break;
        }
    }

    @Override
    public void showLoginError(String msg) {
        showMessage(msg);
    }

    @Override
    public void onVoiceCodeSent(String msg) {
        showMessage(msg);
    }

    @Override
    public void onSmsCodeSent(String msg) {
        showMessage(msg);
    }

    public String getLoginCode() {
        return etLoginCode.getText().toString().trim();
    }

    @Override
    public void showSameDeviceDialog(User user, String msg) {

    }

    @Override
    public void onLoginSuccess(User user) {
        //将登录账号信息保存到全局变量中
        AppControl.setCurrentUser(user);
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    public String getAccountPhone() {
        return accountTelphone.getText().toString().trim();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {

    }

    /**
     * True only when both trimmed fields are non-blank, the same test the watchers use. For
     * example, phone "138" with password "  " gives false.
     */
    public boolean isInputValid() {
        return !StringUtils.isBlank(accountTelphone.getText().toString().trim()) && !StringUtils.isBlank(etLoginCode.getText().toString().trim());
    }

    /**
     * The watchers read this field on every edit, so changes made before the call are not reported
     * to the new listener.
     */
    public void setLoginListener(IndexListener loginListener) {
        this.loginListener = loginListener;
    }
}
