/*
 * Hosts the login screen, where two pager pages take a phone-and-password login or a
 * phone-and-code login, chosen by a tab strip kept in step with the pager. Each fragment reports
 * through the IndexListener callbacks whether its fields are filled, and the activity enables the
 * submit button only when the shown page is valid and the agreement box is ticked. Submitting
 * calls the presenter, which reports back through onLoginSuccess, showUserInfo or
 * showSameDeviceDialog. The fragments array is shared state indexed by pager position: position 0
 * is always cast to the password fragment, and any other position to the SMS fragment.
 */
package com.quarero.gac.passengercar.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.indicator.MagicIndicator;
import cc.zensator.indicator.ViewPagerHelper;
import cc.zensator.indicator.buildins.commonnavigator.CommonNavigator;
import cc.zensator.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import cc.zensator.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.fragment.LoginPwdFragment;
import com.quarero.gac.passengercar.fragment.LoginSmsFragment;
import com.quarero.gac.passengercar.internet.IndexListener;
import com.quarero.gac.passengercar.ui.NativePrivacyActivity;
import com.quarero.gac.passengercar.ui.login.changephonenum.ChangePhoneNumFirstActivity;
import com.quarero.gac.passengercar.ui.login.check.AuthLoginActivity;
import com.quarero.gac.passengercar.ui.register.RegisterActivity;
import com.quarero.gac.passengercar.ui.resetpwd.ResetUserPwdActivity2;
import com.quarero.gac.passengercar.utils.ActivityUtils;
import com.quarero.gac.passengercar.utils.CommonLogInfo;
import com.quarero.gac.passengercar.utils.ScreenUtils;

import app.prefs.AgreementContent;
import app.prefs.PrefStore;

import cc.zensator.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import cc.zensator.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import cc.zensator.indicator.buildins.commonnavigator.abs.NavigatorAdapter;

import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.cc.core.dialog.ConfirmDialog;
import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.LoadingDialog;
import dalvenix.zensator.cc.core.utils.RootUtils;

/**
 * 登录
 */
public class LoginActivity extends TLDBaseActivity<LoginContract.LoginPresenter> implements LoginContract.LoginView, IndexListener {

    @BindView(R.id.rootLayout)
    ConstraintLayout rootLayout;
    @BindView(R.id.button_jump)
    Button button_jump;
    @BindView(R.id.imageView_openFirst)
    ImageView imageView_openFirst;
    @BindView(R.id.imageView_welcome)
    ImageView imageViewWelcome;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.viewpager_indicator)
    MagicIndicator viewpagerIndicator;
    @BindView(R.id.login_switch)
    ViewPager loginSwitch;
    @BindView(R.id.btn_login_submit)
    Button btnLoginSubmit;
    /**
     * Public, as is agreementChecked below, so code outside the activity can read the tick state
     * directly.
     */
    @BindView(R.id.cbAgreement)
    public CheckBox cbAgreement;
    @BindView(R.id.tvUserCarAgreement)
    TextView tvUserCarAgreement;
    @BindView(R.id.tv_register_user)
    TextView tvRegisterUser;
    @BindView(R.id.tv_reset_pwd)
    TextView tvResetPwd;
    @BindView(R.id.keyboardContainer)
    LinearLayout keyboardContainer;
    @BindView(R.id.tv_change_phoneNum)
    TextView tvChangePhoneNum;
    @BindView(R.id.imageView2)
    ImageView imageView2;

    /**
     * Its length gives the tab count while fragments.length gives the page count, so the two
     * arrays must stay the same length and in the same order.
     */
    private String[] tabTitles = {"手机号密码登录", "无密码快捷登录"};
    /**
     * Filled by initFragments on a fresh start or by onRestoreInstanceState after recreation;
     * until then both slots are null.
     */
    private Fragment[] fragments = new Fragment[2];
    private List<View> pageViews = new ArrayList<>();

    ConfirmDialog alertDialog;
    /**
     * Created lazily on the first showLoading and reused afterwards, so dismissLoading has to
     * tolerate it still being null.
     */
    LoadingDialog loadingDialog = null;

    /**
     * 标记环境是否 ROOT 的提示框是否可用
     */
    private boolean rootWarningEnabled = true;

    /**
     * 协议勾选
     */
    public boolean agreementChecked = false;


    /**
     * Assembly fragments.
     */
    private void initFragments() {
        // Both fragments get this activity as their listener, which is how their
        // onPageFieldsFilled and onPageFieldsIncomplete calls reach the submit button logic.
        LoginPwdFragment pwdFragment = new LoginPwdFragment();
        pwdFragment.setLoginListener(this);

        LoginSmsFragment smsFragment = new LoginSmsFragment();
        smsFragment.setLoginListener(this);

        // Slot order must match tabTitles and the casts in the click, page and checkbox handlers,
        // which treat index 0 as password and everything else as SMS.
        fragments[0] = pwdFragment;
        fragments[1] = smsFragment;
    }

    /**
     * 用户协议勾选与协议链接
     */
    private void setupAgreement() {
        //勾选协议后同步登录按钮状态
        cbAgreement.setOnCheckedChangeListener(this::onAgreementCheckedChanged);
        //用户协议点击内容变色
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The span offsets below index into this exact text.
        builder.append("我已阅读并同意签署《“云途用车”用户协议》《“云途用车”隐私政策》");
        ClickableSpan userCarSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Drops taps that ClickUtils reports as too fast for a 1000 interval, so a double
                // tap opens only one agreement screen.
                if (ClickUtils.isFastClick(1000)) {
                    return;
                }
                Intent intent = new Intent(LoginActivity.this, NativePrivacyActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("content", AgreementContent.getUserAgreement());
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan userHealthSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (ClickUtils.isFastClick(1000)) {
                    return;
                }
                // Opens the same activity as the first span but with the privacy policy text, so
                // one screen renders both documents from the extras it receives.
                Intent intent = new Intent(LoginActivity.this, NativePrivacyActivity.class);
                intent.putExtra("title", "隐私协议");
                intent.putExtra("content", AgreementContent.getPrivacyPolicy());
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // The offsets are character indices into the literal above and must change with it. 9..21
        // covers characters 9 to 20, the first bracketed title, and 21..33 covers 21 to 32, the
        // second.
        builder.setSpan(userCarSpan, 9, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(userHealthSpan, 21, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的前景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(springTheme ? "#00FFFF" : "#468ED0"));
        // One colour span over 9 to 33 tints both linked titles at once; the colour follows the
        // same theme flag as the rest of the screen.
        builder.setSpan(foregroundColorSpan, 9, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvUserCarAgreement.setText(builder);
        // Without a LinkMovementMethod the TextView would not pass taps to the ClickableSpans, so
        // the titles would be coloured but inert.
        tvUserCarAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 渲染组件
     */
    private void setupViews() {
        View findViewById = findViewById(R.id.ll_login_bg);
        // springTheme is read from a field initialiser, so it is already set when onCreate calls
        // this method.
        imageView2.setVisibility(springTheme ? View.INVISIBLE : View.VISIBLE);
        imageViewWelcome.setVisibility(springTheme ? View.GONE : View.VISIBLE);
        if (springTheme) {
            viewpagerIndicator.setBackgroundResource(R.drawable.drawable_login_type_top_bg_spring);
            findViewById.setBackgroundResource(R.mipmap.spring_login);
            rootLayout.setBackgroundResource(R.mipmap.login_background);
            btnLoginSubmit.setBackgroundResource(R.drawable.drawable_spring_login);
            tvRegisterUser.setTextColor(Color.parseColor("#FFFFFF"));
            tvResetPwd.setTextColor(Color.parseColor("#FFFFFF"));
            tvUserCarAgreement.setTextColor(Color.parseColor("#FFFFFF"));
            tvChangePhoneNum.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            findViewById.setBackgroundResource(R.drawable.drawable_login_type_bg);
            viewpagerIndicator.setBackgroundResource(R.drawable.drawable_login_type_top_bg);
            rootLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            btnLoginSubmit.setBackgroundResource(R.drawable.selector_yq_login_btn_confirm_bg);
            tvRegisterUser.setTextColor(Color.parseColor("#5B5A5A"));
            tvResetPwd.setTextColor(Color.parseColor("#5B5A5A"));
            tvUserCarAgreement.setTextColor(Color.parseColor("#464646"));
            tvChangePhoneNum.setTextColor(Color.parseColor("#FF7260"));
        }
        setupAgreement();

        // Replaces the paint flags with the underline flag, giving the change-number link its
        // underline without a span.
        tvChangePhoneNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        //tab title
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode is switched on for this navigator before the adapter that supplies the two
        // titles is set.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new NavigatorAdapter() {
            @Override
            public IPagerIndicator createIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                if (springTheme) {
                    indicator.setColors(Color.parseColor("#FE3F41"));
                } else {
                    indicator.setColors(Color.parseColor("#2d9efc"));
                }
                indicator.setMode(1);
                indicator.setLineHeight(5);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView pagerTitle = new ColorTransitionPagerTitleView(context);
                pagerTitle.setText(tabTitles[index]);
                pagerTitle.setNormalColor(Color.parseColor("#7D7D7D"));
                if (springTheme) {
                    pagerTitle.setSelectedColor(Color.parseColor("#FE3F41"));
                } else {
                    pagerTitle.setSelectedColor(Color.parseColor("#2d9efc"));
                }
                pagerTitle.setTextSize(14f);
                // A tap on a title moves the pager, and ViewPagerHelper.bind below moves the title
                // highlight when the user swipes, so either control drives the other.
                pagerTitle.setOnClickListener(v -> onTitleClick(index, v));
                return pagerTitle;
            }

            private void onTitleClick(int index, View view) {
                loginSwitch.setCurrentItem(index);
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }
        });
        // The navigator is attached only after its adapter is set, so the indicator builds its
        // titles from the final adapter.
        viewpagerIndicator.setNavigator(navigator);

        //viewpager
        loginSwitch.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // The adapter returns the pre-built instances, so the fragments shown are the same
                // objects the activity later asks for isInputValid and the login fields.
                return fragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        });

        //bind two
        ViewPagerHelper.bind(viewpagerIndicator, loginSwitch);
    }

    /**
     * Ticking the box re-checks the fields of the page now shown, and unticking always disables
     * submit. For example, a password page with valid input becomes submittable when the box is
     * ticked, but an SMS page with an empty code stays disabled.
     */
    private void onAgreementCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            int curPosition = loginSwitch.getCurrentItem();
            if (curPosition == 0) {
                LoginPwdFragment fragment = (LoginPwdFragment) fragments[curPosition];
                btnLoginSubmit.setEnabled(fragment.isInputValid());
            } else {
                LoginSmsFragment loginSmsFragment = (LoginSmsFragment) fragments[curPosition];
                btnLoginSubmit.setEnabled(loginSmsFragment.isInputValid());

            }
        } else {
            btnLoginSubmit.setEnabled(false);
        }
        // Stored after the button update so that readers of the public field see the latest tick
        // state.
        agreementChecked = isChecked;
    }

    /**
     * 展示 ROOT 警告提示框
     */
    private void showRootWarning() {
        // Not cancelable, so only the positive button closes it, and that button is what turns the
        // warning off.
        Dialog rootDialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("检测到您的手机处于root状态，请注意手机使用安全！")
                .setCancelable(false)
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Once acknowledged, later submits skip the warning and go on to log in;
                        // the tap that showed the dialog does not start a login.
                        rootWarningEnabled = false;
                    }
                }).create();
        // The dialog is built before this check but only shown when the activity is not destroyed,
        // which avoids showing a window for a finished activity.
        if (isDestroy()) {
            return;
        }
        rootDialog.show();
    }

    @Override
    public void showLoginError(String message) {
        // This exact message is swallowed without a toast; every other error text is passed to
        // showMessage.
        if (message.equals("注销待审核")) {
            return;
        }
        showMessage(message);
    }

    /**
     * 展示第一次打开欢迎页轮播页
     */
    void showOpenFirstGuide() {
        // Runs on every resume but shows the guide overlay only while neither the skip flag nor
        // the login flag is stored.
        if (!PrefStore.isSkipBoot(this) && !PrefStore.isLogin(this)) {
            ScreenUtils.setFullscreen(this);
            imageView_openFirst.setVisibility(View.VISIBLE);
            button_jump.setVisibility(View.VISIBLE);
            // Setting the login flag here makes the check above fail on the next resume, so the
            // guide appears at most once even if the user never taps skip.
            PrefStore.setLogin(this, true);
        }
    }

    @Override
    public void onLoginSuccess(User user) {
        // The user is stored before asking for profile details, so the presenter's getUserInfo can
        // use the current user.
        AppControl.setCurrentUser(user);
        mPresenter.getUserInfo();
    }

    @Override
    public void onSmsCodeSent(String message) {
        showMessage(message);
    }

    @Override
    public void onVoiceCodeSent(String message) {
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        CommonLogInfo.applyUserInfo(userInfo);
        AppControl.setCurrentUserInfo(userInfo);
        // The broadcast is limited to receivers that hold the named permission; the result is then
        // set to RESULT_OK before finishing, so the caller learns that login completed.
        sendBroadcast(new Intent("changuserinfo"), "com.quarero.gac.passengercar.permission.RECEIVER_CHANGE_USER");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onPageFieldsFilled(int index) {
        // Only the page now shown may enable submit, and even then only when the agreement box is
        // ticked; a report from the hidden page is ignored.
        if ((index == loginSwitch.getCurrentItem()))
            btnLoginSubmit.setEnabled(cbAgreement.isChecked());
    }

    @Override
    public void onPageFieldsIncomplete(int curItem) {
        // A hidden page becoming incomplete does not disable the button for the visible page.
        if ((curItem == loginSwitch.getCurrentItem()))
            btnLoginSubmit.setEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 345 is the request code used in showSameDeviceDialog, so this branch handles only the
        // return from the device-check screen.
        if (requestCode == 345) {
            if (resultCode == Activity.RESULT_OK) {
                // On approval the presenter's onPause is called, and on any other result the
                // cached user is cleared, so a cancelled check does not leave a half-logged-in
                // user behind.
                mPresenter.onPause();
            } else {
                mPresenter.clearCachedUser();
            }
            // Loading is dismissed whatever the outcome, because the device-check screen was
            // opened while loading was showing.
            dismissLoading();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window to keep the focused input visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // After recreation the fragment manager restores the old fragments, so new ones are not
        // built; onRestoreInstanceState later puts the restored instances into the array.
        if (savedInstanceState == null) {
            initFragments();
        }
        // The page listener is added after the adapters, so later page changes trigger the button
        // re-check in onPageSelected.
        setupViews();
        setupPageListener();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // If a login user exists when the activity comes back from being stopped, it launches
        // through ActivityUtils and finishes instead of showing the form again.
        if (AppControl.getLoginUser() != null) {
            ActivityUtils.startActivitySafely(mContext, null);
            finish();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        FragmentManager fragmentManager = getSupportFragmentManager();

        // The keys "pwd" and "sms" must match those written in onSaveInstanceState.
        LoginPwdFragment loginPwdFragment = (LoginPwdFragment) fragmentManager.getFragment(savedInstanceState, "pwd");
        if (loginPwdFragment != null) {
            // Restored fragments are new instances without a listener, so it is set again here;
            // otherwise field changes would no longer reach the submit button.
            loginPwdFragment.setLoginListener(this);
            if (fragments != null) {
                fragments[0] = loginPwdFragment;
            }
        }
        LoginSmsFragment loginSmsFragment = (LoginSmsFragment) fragmentManager.getFragment(savedInstanceState, "sms");
        if (loginSmsFragment != null) {
            loginSmsFragment.setLoginListener(this);
            if (fragments != null) {
                fragments[1] = loginSmsFragment;
            }
        }
        // Restores the enabled state saved in onSaveInstanceState; a bundle without the key gives
        // false.
        btnLoginSubmit.setEnabled(savedInstanceState.getBoolean("btn_submit_status"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on resume rather than in onCreate, so the guide decision also runs when the user
        // returns to this screen.
        showOpenFirstGuide();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Saves references to both fragments so recreation can put the same instances back into
        // their slots.
        fragmentManager.putFragment(outState, "pwd", fragments[0]);
        fragmentManager.putFragment(outState, "sms", fragments[1]);
        outState.putBoolean("btn_submit_status", btnLoginSubmit.isEnabled());
    }

    @OnClick({R.id.imageView_openFirst, R.id.button_jump, R.id.iv_close, R.id.btn_login_submit, R.id.tv_register_user, R.id.tv_reset_pwd, R.id.tv_change_phoneNum})
    public void onViewClicked(View view) {
        // The guide image and the skip button both hide the overlay and leave fullscreen, but only
        // the skip button stores the skip flag.
        if (view.getId() == R.id.imageView_openFirst || view.getId() == R.id.button_jump) {
            ScreenUtils.clearFullscreen(this);
            imageView_openFirst.setVisibility(View.GONE);
            button_jump.setVisibility(View.GONE);
            if (view.getId() == R.id.button_jump) {
                PrefStore.setSkipBoot(this, true);
            }
        } else if (view.getId() == R.id.iv_close) {
            finish();
        } else if (view.getId() == R.id.btn_login_submit) {
            // Double taps are ignored here so that one press sends only one login request.
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            // On a rooted device the first submit only shows the warning; login proceeds on later
            // submits after the user acknowledges it.
            if (RootUtils.isRooted() && rootWarningEnabled) {
                showRootWarning();
                return;
            }
            // The current pager position decides which fragment's fields are sent and which
            // presenter call is used.
            int currPosition = loginSwitch.getCurrentItem();
            if (currPosition == 0) {
                LoginPwdFragment fragment = (LoginPwdFragment) fragments[currPosition];
                mPresenter.loginWithPassword(fragment.getAccountPhone(), fragment.getLoginCode(), "1");
            } else {
                LoginSmsFragment loginSmsFragment = (LoginSmsFragment) fragments[currPosition];
                mPresenter.loginWithCode(loginSmsFragment.getPhoneNumber(), loginSmsFragment.getLoginCode(), "1");
            }
        } else if (view.getId() == R.id.tv_register_user) {
            startActivity(RegisterActivity.class);
        } else if (view.getId() == R.id.tv_reset_pwd) {
            startActivity(ResetUserPwdActivity2.class);
        } else if (view.getId() == R.id.tv_change_phoneNum) {
            startActivity(ChangePhoneNumFirstActivity.class);
        }
    }

    @Override
    protected String getTitleText() {
        return "登录";
    }

    @Override
    public void showLoading() {
        if (isDestroy()){
            return;
        }
        // Built once with the shared loading layout; later calls show the same dialog again.
        if (loadingDialog == null){
            loadingDialog = new LoadingDialog(mContext, R.layout.dialog_loading);
        }
        // Set on every show so the user cannot cancel loading with the back key while a request is
        // running.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void showSameDeviceDialog(User user, String userMobile) {
        Intent intent = new Intent(this, AuthLoginActivity.class);
        intent.putExtra("userMobile", userMobile);
        intent.putExtra("USER_VO", user);
        // The result comes back to onActivityResult under the same code, 345.
        startActivityForResult(intent, 345);
    }

    @Override
    public void initPresenter() {
        // The presenter gets this activity as its view, which is how the login callbacks above are
        // reached.
        mPresenter = new LoginPresenterImpl(this,mContext);
    }

    private void setupPageListener() {
        loginSwitch.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages re-checks the submit button for the new page, so a valid page
                // does not stay disabled and an invalid one does not stay enabled.
                if (position == 0) {
                    LoginPwdFragment fragment = (LoginPwdFragment) fragments[position];
                    if (fragment != null) {
                        // A detached fragment is reattached instead, and the button is left as it
                        // is until that fragment reports its fields.
                        if (fragment.isDetached()) {
                            getSupportFragmentManager().beginTransaction().attach(fragment).commit();
                        } else {
                            // Enabled only when the page's input is valid and the agreement is
                            // ticked, the same rule the checkbox and field callbacks apply.
                            btnLoginSubmit.setEnabled(fragment.isInputValid() && cbAgreement.isChecked());
                        }
                    }
                } else {
                    LoginSmsFragment fragment = (LoginSmsFragment) fragments[position];
                    if (fragment != null) {
                        if (fragment.isDetached()) {
                            getSupportFragmentManager().beginTransaction().attach(fragment).commit();
                        } else {
                            btnLoginSubmit.setEnabled(fragment.isInputValid() && cbAgreement.isChecked());
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Initialised with the object, before onCreate, from AppControl.debugMode; true selects the
     * alternate backgrounds, colours and indicator styling throughout the screen.
     */
    private boolean springTheme = AppControl.debugMode;
}
