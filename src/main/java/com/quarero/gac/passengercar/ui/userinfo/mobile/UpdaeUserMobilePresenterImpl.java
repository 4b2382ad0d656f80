/*
 * Validates the change-mobile screen's input and turns model results into view calls. The two
 * code-sending methods share one private path, sendSms, and differ only in the verifType they set
 * first: "" for an SMS code, "1" for a voice code. Every listener callback ends by dismissing the
 * loading indicator. A failure whose error code is "promptMessage" appears as a modal notice, and
 * other failures as messages to the view.
 */
package com.quarero.gac.passengercar.ui.userinfo.mobile;

import android.app.Activity;

import com.quarero.gac.passengercar.AppControl;
import app.device.NativeDeviceInfo;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.utils.DialogShowUtil;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class UpdaeUserMobilePresenterImpl extends BasePresenter<UpdaeUserMobileContract.UpdaeUserMobileView, UpdaeUserMobileContract.UpdaeUserMobileModel> implements UpdaeUserMobileContract.UpdaeUserMobilePresenter {
    /**
     * Assigned in initModel; the request methods use it without a null check.
     */
    private UpdaeUserMobileContract.UpdaeUserMobileModel mModel;
    /**
     * Written by getLoginSms or getPhoneticsSms right before sendSms reads it, so it always holds
     * the channel of the latest request.
     */
    private String verifType = "";

    public UpdaeUserMobilePresenterImpl(UpdaeUserMobileContract.UpdaeUserMobileView view, Activity mContext) {
        super(view, mContext);
    }

    @Override
    public void checkCode(String phone, String code) {
        // Phone is checked before code, so with both empty the user sees only the phone prompt and
        // no request is made.
        if (StringHelper.isEmpty(phone)) {
            view.showMessage("请输入手机号");
        } else if (StringHelper.isEmpty(code)) {
            view.showMessage("请输入验证码");
        } else {
            // IDataListener gives a single failure string, so check errors always use the view's
            // failure path, with no special dialog case.
            mModel.checkCode(phone, code, new IDataListener<String>() {
                @Override
                public void attach(String s) {
                    view.attachCheckCode(s);
                    view.dismissLoading();
                }

                @Override
                public void failure(String s) {
                    view.onChangUserMobileFail(s);
                    view.dismissLoading();
                }
            });
        }
    }

    @Override
    public void changUserMobile(String phone, String code) {
        if (StringHelper.isEmpty(phone)) {
            view.showMessage("请输入手机号");
        } else if (StringHelper.isEmpty(code)) {
            view.showMessage("请输入验证码");
        } else {
            // CreateOrderIDataListener has both a two-argument and a one-argument failure, and
            // each dismisses loading.
            mModel.changUserMobile(phone, code, new CreateOrderIDataListener<String>() {
                @Override
                public void attach(String s) {
                    view.attachChangUserMobile(s);
                    view.dismissLoading();
                }

                @Override
                public void failure(String errcode, String errmsg) {
                    // Errors tagged "promptMessage" are shown in a blocking notice dialog with a
                    // single acknowledge button instead of a transient message.
                    if ("promptMessage".equals(errcode)) {
                        DialogShowUtil.showNotice(getActivity(), "提示", errmsg, "我知道了");
                        view.dismissLoading();
                    } else {
                        view.onChangUserMobileFail(errmsg);
                        view.dismissLoading();
                    }
                }

                @Override
                public void failure(String s) {
                    view.onChangUserMobileFail(s);
                    view.dismissLoading();
                }
            });
        }

    }

    @Override
    public void getLoginSms(String phone) {
        // Resetting to "" matters because a prior voice request leaves "1" in the field.
        verifType = "";
        sendSms(phone);

    }

    @Override
    public void start() {

    }

    @Override
    protected void initModel() {
        mModel = new UpdaeUserMobileModelImpl();
    }

    @Override
    public void getPhoneticsSms(String phone) {
        verifType = "1";
        sendSms(phone);
    }

    /**
     * The device id is fetched before the phone check, but an empty phone is reported first; only
     * when both are present does loading start.
     */
    private void sendSms(String phone) {
        String deviceid = NativeDeviceInfo.getInstance(AppControl.getApplicationInstance()).getDeviceId();
        if (StringHelper.isEmpty(phone)) {
            view.showMessage("请输入手机号码");
            return;
        }
        if (StringHelper.isEmpty(deviceid)) {
            view.showMessage("获取不到设备唯一标识！");
            return;
        }
        // showLoading comes after both early returns, so a validation message never leaves a
        // spinner showing.
        view.showLoading();
        mModel.getPhoneticsSms(deviceid, phone, verifType, new CreateOrderIDataListener<String>() {

            @Override
            public void attach(String s) {
                // The view starts its resend countdown here, so the countdown begins only after
                // the server accepts the request.
                view.attachChangUserCode(s);
                view.dismissLoading();
            }

            @Override
            public void failure(String errcode, String errmsg) {
                if ("promptMessage".equals(errcode)) {
                    DialogShowUtil.showNotice(getActivity(), "提示", errmsg, "我知道了");
                    view.dismissLoading();
                } else {
                    // Unlike changUserMobile, code-sending errors are shown through showMessage
                    // rather than onChangUserMobileFail.
                    view.showMessage(errmsg);
                    view.dismissLoading();
                }
            }

            @Override
            public void failure(String s) {
                view.showMessage(s);
                view.dismissLoading();
            }
        });
    }
}
