/*
 * Drives the confirm-use-car screen: it checks input, shows and hides loading on the view, calls
 * ConfirmUseCarModelImpl and turns each callback into a view call. lockCar and
 * createAppointmentOrder handle results the same way, sending errors to showCarStatus, warnings to
 * showErrorDialog and success to showLockResult. checkEnrollment queries the enrollment state, and
 * a warning code picks the wording of a two-button CommonDialog. That dialog's confirm button
 * opens the profile or deposit screen, dials support, or reports the check as passed. The
 * commonDialog field tracks only the dialog built last, replaced on each warning.
 */
package com.quarero.gac.passengercar.ui.main.confirmusecar;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.userinfo.UserDetailInfoActivity;
import com.quarero.gac.passengercar.ui.wallet.deposit.NewDepositActivity;
import com.quarero.gac.passengercar.view.CommonDialog;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.PhoneUtils;
import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * The model field is assigned only in initModel, so every request method here depends on initModel
 * having run first.
 */
public class ConfirmUseCarPresenter
        extends BasePresenter<ConfirmUseCarContract.ConfirmUseCarViewApi, ConfirmUseCarContract.ConfirmUseCarModelApi>
        implements ConfirmUseCarContract.ConfirmUseCarPresenterApi {

    private com.zmxy.ZMCertification zhimaManager;
    //弹框
    private CommonDialog commonDialog;

    @Override
    protected void initModel() {
        model = new ConfirmUseCarModelImpl();
        zhimaManager = com.zmxy.ZMCertification.getInstance();
    }

    public ConfirmUseCarPresenter(ConfirmUseCarContract.ConfirmUseCarViewApi view,
                                  Activity activity) {
        super(view, activity);
    }

    /**
     * Without a logged-in user the method returns without touching the callback, so the caller
     * gets no answer at all.
     */
    @Override
    public void getUserInfo(RequestCallback<UserInfo> callback) {
        if (AppControl.getLoginUser() != null) {
            model.getUserInfo(callback);
        }
    }

    @Override
    public void canCreateOrder(String cityCode, String phone, RequestCallback<Boolean> callback) {
        model.canCreateOrder(cityCode, phone, callback);
    }

    @Override
    public void lockCar(String vinCode, String orderType, String chooseCouponId, int serviceCodes,
                        String orderId, boolean needAgain) {
        // A blank vinCode is rejected locally with a message and no request; otherwise loading is
        // shown and each callback branch except onStatusError dismisses it.
        if (StringUtils.isBlank(vinCode)) {
            view.showMessage("车辆编号为空");
        } else {
            view.showLoading();
            model.lockCar(vinCode, orderType, chooseCouponId, serviceCodes, orderId, needAgain,
                    new ErrorCallback<String>() {

                        @Override
                        public void onError(String msg) {
                            view.dismissLoading();
                            view.showCarStatus(msg);
                        }

                        @Override
                        public void onWarning(String errcode, String errmsg) {
                            if (view != null) {
                                view.dismissLoading();
                                view.showErrorDialog(errcode, errmsg);
                            }
                        }

                        @Override
                        public void onSuccess(String s) {
                            view.dismissLoading();
                            view.showLockResult(s);
                        }

                        @Override
                        public void onStatusError(String errcode, String errmsg) {
                            // Status errors go to CallbackHelper.notifyStatusError together with
                            // this callback object.
                            CallbackHelper.notifyStatusError(this, errcode, errmsg);
                        }
                    });
        }
    }

    @Override
    public void createAppointmentOrder(String vehicleNo, String returnLocationNo, boolean disregard) {
        // Same validation and result handling as lockCar, but the request goes through the
        // MainPresenter held by the model.
        if (StringUtils.isBlank(vehicleNo)) {
            view.showMessage("车辆编号为空");
        } else {
            view.showLoading();
            model.createAppointmentOrder(vehicleNo, returnLocationNo, disregard, new ErrorCallback<String>() {
                @Override
                public void onError(String msg) {
                    view.dismissLoading();
                    view.showCarStatus(msg);
                }

                @Override
                public void onWarning(String errcode, String errmsg) {
                    if (view != null) {
                        view.dismissLoading();
                        view.showErrorDialog(errcode, errmsg);
                    }
                }

                @Override
                public void onSuccess(String s) {
                    view.dismissLoading();
                    view.showLockResult(s);
                }

                @Override
                public void onStatusError(String errcode, String errmsg) {
                    CallbackHelper.notifyStatusError(this, errcode, errmsg);
                }
            });
        }
    }

    @Override
    public void checkEnrollment() {
        // Always queries with the fixed order type TS.
        queryAuthState("TS");
    }

    /**
     * 查询认证状态
     */
    private void queryAuthState(String orderType) {
        view.showLoading();
        // The order type is queryOrder's only argument; success means enrollment is fine, while a
        // warning carries a status code such as ENROLLEE_EXPIRED that showRentDialog turns into
        // wording and an action.
        model.queryOrder(orderType, new ErrorCallback() {

            @Override
            public void onError(String errMsg) {
                if (view != null) {
                    view.dismissLoading();
                }
                view.showMessage(errMsg);
            }

            @Override
            public void onWarning(String code, String msg) {
                if (view != null) {
                    view.dismissLoading();
                }
                // The warning's message is discarded; only the code decides the dialog.
                showRentDialog(code);
            }

            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    view.dismissLoading();
                }
                view.onAuthPassed();
            }

            @Override
            public void onStatusError(String errcode, String errmsg) {
                CallbackHelper.notifyStatusError(this, errcode, errmsg);
            }
        });
    }

    /**
     * 展示租车前准备活动弹框
     */
    private void showRentDialog(String status) {
        // These defaults serve the fallback branch: an unknown code such as XYZ keeps an empty
        // message and an empty confirm text, and only the title changes to 温馨提示.
        String title = "提示";
        String message = "";
        String btnOkText = "";
        String btnCancelText = "取消";
        // A null status is treated like CONTINUE, warning about an ongoing order and offering to
        // place the order anyway.
        if (status == null || "CONTINUE".equals(status)) {
            title = "您当前已有进行中订单！";
            message = "在预约开始用车前，如因未结束该订单导致无法正常用车，您将承担预约用车产生的费用";
            btnOkText = "继续下单";
        } else if ("ENROLLEE_UNCOMMITTED".equals(status)) {
            message = "您还没有进行认证，需要通过认证之后才能用车。";
            btnOkText = "去审核";
        } else if ("ENROLLEE_EXPIRED".equals(status)) {
            message = "您的认证未通过或已过期，需要通过认证之后才能用车！";
            btnOkText = "重新认证";
        } else if ("ENROLLEE_REFUSED".equals(status)) {
            message = "您的认证未通过或已过期，需要通过认证之后才能用车！";
            btnOkText = "重新认证";
        } else if ("ENROLLEE_BLACK".equals(status)) {
            message = "您的账户已被禁用，请联系客服！";
            btnCancelText = "稍后再说";
            btnOkText = "联系客服";
        } else if ("ENROLLEE_ACCOUNT_NOT_ENOUGH".equals(status) || "ENROLLEE_ACCOUNT_UNAVAILABLE".equals(status)) {
            message = "押金及预授权当前额度不足,请充值押金或重新授权";
            btnOkText = "去充值";
        } else {
            title = "温馨提示";
        }
        // Any earlier dialog is dismissed and dropped, so the field never holds more than one.
        if (commonDialog != null) {
            if (commonDialog.isShowing()) {
                commonDialog.dismiss();
            }
            commonDialog = null;
        }
        commonDialog = new CommonDialog(getActivity());
        commonDialog.setMessageGravity(Gravity.LEFT);
        commonDialog.setContentTextColor(Color.parseColor("#FF000000"));
        commonDialog.setTitleText(title);
        commonDialog.setMessage(message);
        commonDialog.setButtonTexts(btnCancelText, btnOkText);
        commonDialog.setButtonCount(2);
        commonDialog.setButtonTextColors(Color.parseColor("#FF888888"), Color.parseColor("#2d9efc"));
        commonDialog.setCanceledOnTouchOutside(false);
        // Cancel only dismisses; confirm runs handleEnrollStatus with the same status that chose
        // the text, so wording and action stay paired.
        commonDialog.setOnButtonClickListeners(() -> dismissDialog(), () -> handleEnrollStatus(status));
        // This check comes after the dialog is configured, so a finishing activity ends up with a
        // dialog that is built but never shown.
        if (getActivity().isFinishing()) {
            return;
        }

        if (!commonDialog.isShowing()) {
            commonDialog.show();
        }
    }

    private void dismissDialog() {
        // Relies on commonDialog having been set by showRentDialog; the only caller is that
        // dialog's cancel button.
        commonDialog.dismiss();
    }

    /**
     * 处理用户授权，和跳转对应逻辑
     */
    private void handleEnrollStatus(String status) {
        // Dismisses first, then acts. A null or CONTINUE status reports the check as passed. The
        // three enrollment codes open UserDetailInfoActivity, ENROLLEE_BLACK dials support through
        // PhoneUtils, and the two account codes open NewDepositActivity. Any other code only
        // closes the dialog.
        commonDialog.dismiss();
        if (status != null && !"CONTINUE".equals(status)) {
            if ("ENROLLEE_UNCOMMITTED".equals(status)
                    || "ENROLLEE_EXPIRED".equals(status)
                    || "ENROLLEE_REFUSED".equals(status)) {
                getActivity().startActivity(new Intent(getActivity(), UserDetailInfoActivity.class));
            } else if ("ENROLLEE_BLACK".equals(status)) {
                PhoneUtils.callPhone(getActivity(), "4000000000");
            } else if ("ENROLLEE_ACCOUNT_NOT_ENOUGH".equals(status) || "ENROLLEE_ACCOUNT_UNAVAILABLE".equals(status)) {
                getActivity().startActivity(new Intent(getActivity(), NewDepositActivity.class));
            }
        } else {
            view.onAuthPassed();
        }
    }

    /**
     * 判断支付宝是否安装
     */
    private boolean isAlipayInstalled() {
        // Resolves activities for a VIEW intent on the alipays scheme; a non-empty result means at
        // least one installed app handles that scheme.
        Uri uri = Uri.parse("alipays://");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager pm = getActivity().getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }
}
