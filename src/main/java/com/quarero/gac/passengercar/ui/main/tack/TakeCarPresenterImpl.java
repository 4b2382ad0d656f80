/*
 * Presenter for the take-car screen that passes order actions (order lookup, opening the door, the
 * horn, key pickup, cancelling) to the model and sends each result to the view, and that runs a
 * face-verification flow. The face flow is a chain: facePlus2Check shows a confirm dialog, then
 * doFaceCheck requests permissions and getFaceCheck fetches a biz token. MegLiveManager.preDetect
 * then reports to onPreFinish, which starts detection, and onDetectFinish leads through verify to
 * facePlus2AuthCheck and getUserInfo. start() must run before this flow, because it sets
 * megLiveManager. When CheckLoginTimeOut flags an error, loginOut broadcasts an intent. The shared
 * lDialog shows short status messages through showDialog and hideDialog.
 */
package com.quarero.gac.passengercar.ui.main.tack;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.FacePlusCheck;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.utils.CheckLoginTimeOut;
import com.quarero.gac.passengercar.utils.DialogShowUtil;
import com.quarero.gac.passengercar.utils.FaceCheckErrorUtils;
import com.quarero.gac.passengercar.utils.PermissionUtils;
import com.quarero.gac.passengercar.view.CToast;
import com.quarero.gac.passengercar.view.CommonDialog;

import io.reactivex.functions.Consumer;
import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.dialog.MaterialDialog;
import dalvenix.zensator.cc.core.utils.LDialog;
import dalvenix.zensator.cc.core.utils.NetworkUtils;
import dalvenix.zensator.cc.core.utils.StringHelper;

/**
 * Registered with the MegLive manager as `this` for both stages: the PreCallback receives the
 * preDetect result, and the DetectCallback receives the detection result.
 */
public class TakeCarPresenterImpl extends BasePresenter<TakeCarContract.TakeCarView, TakeCarContract.TakeCarModel> implements TakeCarContract.TakeCarPresenter, DetectCallback, PreCallback {
    /**
     * Created on the first doFaceCheck call and reused afterwards.
     */
    private RxPermissions rxPermissions;
    /**
     * Permission-denied dialog, built once and reused; a later denial shows it again only if it is
     * not already showing.
     */
    private MaterialDialog materialDialog1;
    /**
     * Assigned in start(); getFaceCheck and onPreFinish dereference it, so the face flow must not
     * begin before start().
     */
    private MegLiveManager megLiveManager;
    /**
     * Gates pickupKey error messages; it starts true and every pickupKey failure sets it to false.
     */
    private boolean isFrist = true;
    /**
     * Status dialog shared by showDialog and hideDialog, created on the first showDialog call.
     */
    LDialog lDialog;

    public TakeCarPresenterImpl(TakeCarContract.TakeCarView view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void start() {
        megLiveManager =  MegLiveManager.getInstance();
    }

    @Override
    protected void initModel() {
        model = new TakeCarModelImpl();
    }

    @Override
    public void loginOut() {
        // Sends the "logingchang" action. Each request callback calls this when CheckLoginTimeOut
        // recognises the error string.
        getActivity().sendBroadcast(new Intent("logingchang"));
    }

    @Override
    public void getTimeOrderInfo(String s) {
        // When offline, this returns without any message to the view; otherwise it defers to
        // getOrderInfo, which checks for an empty id.
        if (!NetworkUtils.isConnected(getActivity())) {
            return;
        }
        getOrderInfo(s);
    }
    @Override
    public void facePlus2Check() {
        // Each exit path of the face flow ends in either getFacePlus2CheckSuccess or
        // getFacePlus2CheckFail on the view. Cancelling this dialog, a denied permission and each
        // request error all call the Fail method.
        view.getFacePlus2CheckSuccess();
        final CommonDialog dialog = new CommonDialog(getActivity());
        dialog.title("提示");
        dialog.content("您将要进行人脸认证");
        dialog.contentTextColor(Color.parseColor("#FF000000"));
        dialog.btnText("取消", "确定");
        dialog.btnNum(2);
        dialog.btnTextColor(Color.parseColor("#FF888888"), Color.parseColor("#2d9efc"));
        // Touching outside cannot close the dialog, so the user must choose: the first button
        // reports failure, and the second proceeds to doFaceCheck.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnClickL(() -> {
            dialog.dismiss();
            view.getFacePlus2CheckFail();
        }, () -> {
            dialog.dismiss();
            doFaceCheck();
        });
        dialog.show();
    }

    private void doFaceCheck() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(getActivity());
        }
        view.getFacePlus2CheckSuccess();
        // requestEachCombined emits one combined Permission for both requests; granted is true
        // only when both are granted, so denying either one opens the settings prompt.
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) {
                if (permission.granted) {
                    getFaceCheck();
                } else {
                    view.getFacePlus2CheckFail();
                    if (materialDialog1 == null) {
                        materialDialog1 = new MaterialDialog(getActivity());
                        materialDialog1.setTitle("温馨提示");
                        materialDialog1.setCanceledOnTouchOutside(false);
                        materialDialog1.content("检测到您未开启相机权限或存储权限，是否前往开启？")
                                .btnText("取消", "确定");
                        materialDialog1.setOnBtnClickL(() -> materialDialog1.dismiss(), () -> {
                            // Only opens the app settings screen; the result is not observed here,
                            // so the user has to start the face check again.
                            PermissionUtils.openAppSettings(getActivity());
                            materialDialog1.dismiss();
                        });
                    }
                    if (!materialDialog1.isShowing()) {
                        materialDialog1.show();
                    }

                }
            }
        });
    }
    private void getFaceCheck() {
        view.showLoading();
        // On success the loading indicator stays up until onPreFinish posts dismissLoading. A null
        // result or a failure dismisses it here.
        model.facePlus2Check(new IDataListener<FacePlusCheck>() {
            @Override
            public void attach(FacePlusCheck facePlusCheck) {
                if (facePlusCheck != null) {
                    view.getFacePlus2CheckSuccess();
                    final String biz_token = facePlusCheck.getBiz_token();
                    // Passing this as the PreCallback makes onPreFinish the next step of the flow.
                    megLiveManager.preDetect(getActivity(), biz_token, TakeCarPresenterImpl.this);
                } else {
                    view.getFacePlus2CheckFail();
                    view.dismissLoading();
                }
            }

            @Override
            public void failure(String err) {
                view.showMessage(err);
                view.dismissLoading();
                view.getFacePlus2CheckFail();
            }
        });
    }


    private void verify(final String biz_token, final byte[] megliveData) {
        Log.d("setBiz_Token", biz_token);
        // Posts to the main looper, so the request body is built and the model call starts on the
        // main thread, whichever thread delivered the detection result.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                FaceUserInfoRequestBody requestBody = new FaceUserInfoRequestBody();
                requestBody.setBiz_token(biz_token);
                // Both this String constructor and the getBytes call in onDetectFinish use the
                // platform default charset.
                requestBody.setMeglive_data(new String(megliveData));
                facePlus2AuthCheck(requestBody);
            }
        });
    }

    @Override
    public void facePlus2AuthCheck(FaceUserInfoRequestBody requestBody) {
        // Returns without a request when no view is attached.
        if (view == null){
            return;
        }
        view.showLoading();

        model.facePlus2AuthCheck(requestBody, new IDataListener<Object>() {
            @Override
            public void attach(Object o) {
                // The success steps run only when the callback arrives on the main thread: dismiss
                // loading, call faceAuthOk, then refresh user info. An off-main-thread result is
                // only logged.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    Log.i("getAuthCode", "getMainLooper: " + o);
                    if (view == null){
                        return;
                    }
                    view.dismissLoading();
                    view.faceAuthOk();
                    getUserInfo();
                } else {
                    Log.i("getAuthCode", "attach: " + o);
                }
            }

            @Override
            public void failure(String err) {
                if (view == null){
                    return;
                }
                view.dismissLoading();
                view.showMessage( err);
                view.getFacePlus2CheckFail();
            }
        });
    }

    @Override
    public void getUserInfo() {
        // Marks the cached user as face-validated before the request is sent. Both listener bodies
        // are empty, so the response changes nothing here.
        AppControl.getUserInfo().setFaceValidate(true);
        model.getUserInfo(new IDataListener<UserInfo>() {
            @Override
            public void attach(UserInfo userInfo) {
            }

            @Override
            public void failure(String err) {
            }
        });
    }

    @Override
    public void masterOpen(String mOrderid, long latitude, long longitude) {
        // An empty order id shows a message and sends no request.
        if (StringHelper.isEmpty(mOrderid)) {
            view.showMessage("订单id不能为空");
        } else {
            showDialog("正在开门...");
            model.masterOpen(mOrderid, latitude, longitude, new IDataListener<String>() {
                @Override
                public void attach(String s) {
                    /*开门成功*/
                    showDialog(s);
                    // showDialog replaces the text in the status dialog, and hideDialog(true)
                    // keeps it readable for 1000 ms before dismissing.
                    hideDialog(true);
                    view.attachOpen(s);
                }

                @Override
                public void failure(String err) {
                    // On a session timeout the dialog closes at once and the logout broadcast is
                    // sent; any other error is shown for one second.
                    if (CheckLoginTimeOut.checkTimeOut(err)) {
                        hideDialog(false);
                        loginOut();
                    } else {
                        showDialog(err);
                        hideDialog(true);
                    }
                }
            });
        }
    }

    @Override
    public void cancelOrder(String s) {
        if (StringHelper.isEmpty(s)) {
            CToast.showToast(getActivity(), "订单编号为空");
        } else {
            showDialog("正在取消...");
            model.cancelOrder(s, new IDataListener<String>() {
                @Override
                public void attach(String s) {
                    // On success the dialog closes immediately, and the view receives the server
                    // string.
                    hideDialog(false);
                    view.attachCancel(s);
                }

                @Override
                public void failure(String err) {
                    if (CheckLoginTimeOut.checkTimeOut(err)) {
                        hideDialog(false);
                        loginOut();
                    } else {
                        showDialog(err);
                        hideDialog(true);
                    }
                }
            });
        }
    }
    @Override
    public void cancelOrder(String s, boolean isVertify) {
        model.cancelOrder(s, new IDataListener<String>() {
            @Override
            public void attach(String s) {
                view.attachCancel();
                view.dismissLoading();
            }

            @Override
            public void failure(String err) {
                if(CheckLoginTimeOut.checkTimeOut(err)){
                    loginOut();
                }
                view.dismissLoading();
            }
        });
    }
    @Override
    public void pickupKey(String mOrderid, long latitude, long longitude) {
        if (StringHelper.isEmpty(mOrderid)) {
            view.showMessage("订单编号为空");
        } else {
            view.showLoading();
            model.pickupKey(mOrderid, latitude, longitude, new IDataListener<String>() {
                @Override
                public void attach(String s) {
                    /*提钥匙成功*/
                    view.attachPickupKey(s);
                    view.dismissLoading();
                }

                @Override
                public void failure(String err) {
                    if (CheckLoginTimeOut.checkTimeOut(err)) {
                        loginOut();
                    } else {
                        // Only the first failure shows its message. Nothing in this class sets
                        // isFrist back to true, so later non-timeout failures from this presenter
                        // pass silently.
                        if (isFrist) {
                            view.showMessage(err);
                        }
                    }
                    view.dismissLoading();
                    isFrist = false;
                }
            });
        }
    }

    @Override
    public void cardBlast(String mOrderid, long latitude, long longitude) {
        if (StringHelper.isEmpty(mOrderid)) {
            CToast.showToast(getActivity(), "订单id不能为空");
        } else {
            showDialog("正在鸣笛...");
            model.cardBlast(mOrderid, latitude, longitude, new IDataListener<String>() {
                @Override
                public void attach(String s) {
                    showDialog(s);
                    hideDialog(true);
                }

                @Override
                public void failure(String err) {
                    if (CheckLoginTimeOut.checkTimeOut(err)) {
                        // The broadcast is sent before the dialog is hidden here; masterOpen and
                        // cancelOrder do the reverse.
                        loginOut();
                        hideDialog(false);
                    } else {
                        showDialog(err);
                        hideDialog(true);
                    }
                }
            });
        }
    }

    @Override
    public void getOrderInfo(String orderId) {

        if (StringHelper.isEmpty(orderId)) {
            view.showMessage("订单编号为空！");
            return;
        }

        // Returns quietly when no model is set; initModel is what assigns it.
        if (model == null) return;
        model.getOrderInfo(orderId, new IDataListener<ReservationOrder>() {
            @Override
            public void attach(ReservationOrder reservationOrder) {
                view.attachReservationOrder(reservationOrder);
            }

            @Override
            public void failure(String err) {
                if (CheckLoginTimeOut.checkTimeOut(err)) {
                    loginOut();
                } else {
                    view.showMessage(err);
                }
            }
        });
    }


    /**
     * The first call inflates toast_layout and shows it. Later calls reuse the same dialog: they
     * update the message text, and they call show only when it is hidden. As a result, consecutive
     * calls replace the text instead of stacking dialogs.
     */
    public void showDialog(String message) {
        if (lDialog == null) {
            lDialog = new LDialog();
            lDialog.CreateDailog(getActivity(), R.layout.toast_layout, true);
            TextView messageTv = (TextView) lDialog.getConvertView().findViewById(R.id.message);
            messageTv.setText(message);
            lDialog.show();
        } else {
            if (lDialog.getDialog().isShowing()) {
                TextView messageTv = (TextView) lDialog.getConvertView().findViewById(R.id.message);
                messageTv.setText(message);
            } else {
                TextView messageTv = (TextView) lDialog.getConvertView().findViewById(R.id.message);
                messageTv.setText(message);
                lDialog.show();
            }

        }
    }

    @Override
    public void destroy() {
        // Closes the status dialog at once, so no delayed dismissal is pending, before the base
        // teardown runs.
        hideDialog(false);
        super.destroy();
    }

    /**
     * true dismisses after 1000 ms, so the message just set stays visible; false dismisses at
     * once. Does nothing if showDialog was never called.
     */
    public void hideDialog(boolean show) {
        if (lDialog != null) {
            if (show) {
                lDialog.dismissAtTime(1000);
            } else {
                lDialog.dismiss();
            }
        }
    }

    @Override
    public void onDetectFinish(String biztoken, int errorCode, String msg, String data) {
        // Only errorCode 1000 goes on to verification. Any other code posts a failure and a fixed
        // message to the main thread, and msg is not used.
        if (errorCode == 1000) {
            verify(biztoken, data.getBytes());
        } else {
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(view == null){
                        return;
                    }
                    view.getFacePlus2CheckFail();
                    view.showMessage("人脸识别失败");

                }
            });
        }
    }

    @Override
    public void onPreStart() {

    }

    @Override
    public void onPreFinish(String s, final int errorCode, final String errorMsg) {
        // dismissLoading is posted whatever the outcome, which ends the loading started in
        // getFaceCheck.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
            }
        });
        if(errorCode == 1000){
            // startDetect is called on the callback's own thread with this as the DetectCallback,
            // so onDetectFinish runs next.
            megLiveManager.startDetect(TakeCarPresenterImpl.this);
        }else{
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (view == null) {
                        return;
                    }
                    view.getFacePlus2CheckFail();
                    // FaceCheckErrorUtils turns errorMsg into the text shown in the notice dialog;
                    // errorCode is only compared and never displayed.
                    String s = FaceCheckErrorUtils.getErrorMsg(errorMsg);
                    DialogShowUtil.showNotice(getActivity(), "提示", s, "确定");
                }
            });
        }
    }
}
