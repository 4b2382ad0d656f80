/*
 * Presenter-based activity base that listens on EventBus for a sticky logout event and reports
 * page views to StatisticsSdk. onCreate registers with EventBus and applies ActivitySetup, and
 * onDestroy dismisses any open logout dialog and unregisters. onResume and onPause each send a
 * page event, with true on resume and false on pause. Subclasses supply the page title for those
 * events.
 */
package com.quarero.gac.passengercar.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.brivotro.statistices.StatisticsSdk;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.ui.about.cancelaccount.CancelAccountActivity;
import com.quarero.gac.passengercar.ui.login.LoginActivity;

import model.item.PairItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import setup.ActivitySetup;
import dalvenix.zensator.common.core.BaseActivity;
import dalvenix.zensator.common.core.Presenter;
import dalvenix.zensator.cc.core.dialog.ConfirmDialog;
import dalvenix.zensator.cc.core.utils.AppInfoUtil;

public abstract class TLDBaseActivity<P extends Presenter> extends BaseActivity<P> {

    /**
     * Created on the first logout event and reused; onDestroy dismisses it if it is still showing.
     */
    private ConfirmDialog logoutDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EventBus rejects a second registration of the same subscriber, so registration happens
        // only when not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ActivitySetup.apply(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Typed as Object, so every posted event reaches it and only PairItem is handled; because it
     * is sticky, a PairItem posted before this activity registered is still delivered on
     * registration.
     */
    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(Object object) {
        if (object instanceof PairItem) {
            String messages = ((PairItem) object).getSubtitle();
            // An exact match on the subtitle opens CancelAccountActivity with userStatus "0" and
            // skips the logout path; the sticky event is removed in both branches so activities
            // registering later do not receive it again.
            if (!TextUtils.isEmpty(messages) && messages.equals("注销待审核")) {
                Intent intent = new Intent(this, CancelAccountActivity.class);
                intent.putExtra("userStatus", "0");
                startActivity(intent);
                EventBus.getDefault().removeStickyEvent(object);
                return;
            }
            if (AppControl.getLoginUser() != null) {
                // Only when a user is logged in: broadcasts LOGOUT to receivers holding the given
                // permission, clears stored user data, then shows the subtitle as the dialog text.
                AppControl.getApplicationInstance().sendBroadcast(new Intent("LOGOUT"), "com.quarero.gac.passengercar.permission.RECEIVER_LOGOUT");
                AppControl.clearUserData();
                if (logoutDialog == null) {
                    logoutDialog = new ConfirmDialog(this);
                }
                logoutDialog.setTitle("温馨提示");
                logoutDialog.setContentText(messages).setButtonTexts("取消", "确定").show();
                // The first button only dismisses; the second dismisses and opens LoginActivity.
                logoutDialog.setOnButtonClickListeners(this::dismissLogoutDialog, this::navigateToLogin);
            }
            EventBus.getDefault().removeStickyEvent(object);
        }
    }

    private void dismissLogoutDialog() {
        logoutDialog.dismiss();
    }

    private void navigateToLogin() {
        logoutDialog.dismiss();
        startActivity(LoginActivity.class);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onPause() {
        super.onPause();
        trackEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackLoginWithUser();
    }

    private void trackLoginWithUser() {
        // Any exception is caught and printed, so an analytics failure does not stop onResume.
        try {
            AppInfoUtil appInfoUtil = AppInfoUtil.getInstance(this);
            User user = AppControl.getLoginUser();
            // The user id is empty when nobody is logged in; user details are saved only when
            // AppControl has a UserInfo.
            String userId = user != null ? user.getAid() : "";
            UserInfo userInfo = AppControl.getUserInfo();
            if (userInfo != null) {
                StatisticsSdk
                        .saveUserInfo(this, String.valueOf(userInfo.getId()), userInfo.getName(),
                                userInfo.getPhone(), userInfo.getIdentityNumber(), "");
            }
            StatisticsSdk
                    .trackPage(this, getTitleText(), getPlatformType(), appInfoUtil.getAppInfo(), userId,
                            "", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackEvent() {
        try {
            AppInfoUtil appInfoUtil = AppInfoUtil.getInstance(this);
            User user = AppControl.getLoginUser();
            String userId = user != null ? user.getAid() : "";
            // Same page event as on resume, but with false and without saving user details.
            StatisticsSdk
                    .trackPage(this, getTitleText(), getPlatformType(), appInfoUtil.getAppInfo(), userId,
                            "", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page name sent with both tracking calls.
     */
    protected abstract String getTitleText();

    protected String getPlatformType() {
        // Platform value sent with each page event; subclasses may override it.
        return "2";
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }
}
