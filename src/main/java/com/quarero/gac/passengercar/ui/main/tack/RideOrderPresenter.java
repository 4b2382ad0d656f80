/*
 * Presenter for the take-car screen. It loads reservation, order, vehicle, inspection-report and
 * switch data through the model and hands each result to TakeCarView. It also runs the
 * face-verification chain that gates taking a car. That chain goes from startTakeCar to a tip
 * dialog, then camera permission, then the agreement check, loadFaceConfig and the liveness
 * screen. handleActivityResult then uploads the first captured image, and a main-thread success
 * calls requestVehicleKey and getUserInfo. Door, whistle and cancel commands share one LDialog
 * popup. Some error paths turn messages that CodeUtils.isType401 accepts into a logout broadcast.
 */
package com.quarero.gac.passengercar.ui.main.tack;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.sensetime.liveness.motion.ImageManager;
import com.sensetime.liveness.motion.ResultManager;
import com.sensetime.liveness.motion.util.ToastUtil;
import com.sensetime.senseid.sdk.liveness.interactive.LivenessResult;
import com.sensetime.senseid.sdk.liveness.interactive.SignedObject;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.CarSwitchConfigBean;
import com.quarero.gac.passengercar.bean.CheckCarReportSkipBean;
import com.quarero.gac.passengercar.bean.CheckCarReportStatusBean;
import com.quarero.gac.passengercar.bean.FaceConfigBean;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.VehicleDetailsBean;
import com.quarero.gac.passengercar.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.passengercar.enu.FaceConfigType;
import com.quarero.gac.passengercar.event.SingleLiveEvent;
import com.quarero.gac.passengercar.face.FaceVerifyApi;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.CodeUtils;
import com.quarero.gac.passengercar.utils.LivenessLauncher;
import com.quarero.gac.passengercar.utils.NetLogReporter;
import com.quarero.gac.passengercar.utils.PermissionUtils;
import com.quarero.gac.passengercar.utils.ShareDialog;
import com.quarero.gac.passengercar.view.CommonDialog;
import com.quarero.gac.passengercar.view.CustomToast;
import com.quarero.gac.passengercar.view.FaceAgreementDialog;
import com.quarero.gac.passengercar.view.FaceAuthTipDialog;

import app.prefs.PrefStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.NetworkUtils;
import dalvenix.zensator.cc.core.utils.LDialog;
import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * Most methods follow one pattern: show loading, call the model with a RequestCallback, then
 * dismiss loading and pass the result or the message to the view. Many callbacks check view for
 * null first, so a result that arrives after the view is gone is dropped there. Shared state is
 * the static orderCancelEvent, the lazily built dialogs and popup, and the one-way
 * showErrorMessage flag.
 */
public class RideOrderPresenter extends BasePresenter<TakeCarContract.TakeCarView, TakeCarContract.TakeCarModel> implements TakeCarContract.TakeCarPresenter {

    /**
     * Static, so one event is shared by every instance. It fires true after a cancel request
     * returns with success.
     */
    public static SingleLiveEvent<Boolean> orderCancelEvent = new SingleLiveEvent<>();

    /**
     * Kept alongside getActivity(). loadFaceConfig uses it for LivenessLauncher, and
     * handleActivityResult uses it for PrefStore and for the cache directory path.
     */
    private Activity activity;
    /**
     * Built on the first camera request and reused for every later request.
     */
    private RxPermissions permissionHelper;
    /**
     * Built the first time the camera is denied and then reused. openAppSettings and
     * dismissPermissionDialog dismiss it without a null check, so they must only run from its own
     * buttons.
     */
    private CommonDialog permissionDialog;
    /**
     * Shared popup for the cancel, door-open and whistle actions. It stays null until the first
     * showToast, and toggleToast ignores calls made before then.
     */
    LDialog toast;
    /**
     * Only the first pickUpKey error is shown. Nothing in this class sets the flag back to
     * true, so later errors stay silent for the presenter's lifetime.
     */
    private boolean showErrorMessage = true;
    /**
     * Built the first time a user who has not accepted reaches the agreement check, then shown
     * again on later checks.
     */
    private FaceAgreementDialog faceAuthDialog;

    /**
     * The Activity goes to the base class and is also kept in the field, which the liveness and
     * upload steps read directly.
     */
    public RideOrderPresenter(TakeCarContract.TakeCarView view, Activity activity) {
        super(view, activity);
        this.activity = activity;
    }

    @Override
    protected void initModel() {
        // Assigns the model that every model call in this class goes to.
        this.model = new CarOrderPresenter();
    }

    /**
     * 人脸验证前置条件
     */
    private void checkFaceAccess() {
        UserInfo userInfo = AppControl.getUserInfo();
        // The agreement dialog is skipped when ObjectUtils.isEmpty holds for the user info or when the user has
        // already accepted.
        if (ObjectUtils.isEmpty(userInfo) || userInfo.isFaceAccept()) {
            loadFaceConfig();
        } else {

            // The dialog and its listener are built only once; the listener reads the cached user
            // info when the result arrives.
            if (ObjectUtils.isEmpty(faceAuthDialog)) {
                faceAuthDialog = new FaceAgreementDialog(getActivity());
                faceAuthDialog.setListener(new ShareDialog.ResultListener() {
                    @Override
                    public void onResult(Object obj, Integer requestCode) {
                        // The dialog reports its outcome as a Boolean. False leaves the user info
                        // untouched, so the next checkFaceAccess shows the dialog again.
                        if ((Boolean) obj) {
                            loadFaceConfig();
                            // Acceptance is written to the cached user info after the config
                            // request has started, so the next checkFaceAccess takes the first
                            // branch and skips the dialog.
                            UserInfo currentUserInfo = AppControl.getUserInfo();
                            currentUserInfo.setFaceAccept(true);
                            AppControl.setCurrentUserInfo(currentUserInfo);
                        }
                    }
                });
            }

            // Shown every time this branch is reached, including when the dialog already existed
            // from an earlier attempt.
            faceAuthDialog.show();
        }
    }

    /**
     * @description 请求相机权限
     */

    private void requestCameraPermission() {
        // When ClickUtils.isFastClick reports true, the request is dropped before anything else
        // happens, so a double tap starts only one permission flow.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (permissionHelper == null) {
            permissionHelper = new RxPermissions(getActivity());
        }

        // Without a view the method stops here, after the helper exists but before refresh is
        // disabled.
        if (view == null) {
            return;
        }
        // Refresh stays disabled for the rest of the face flow. enableOrderRefresh is called again
        // on a camera denial, on tip-dialog cancel, and on upload or submit errors.
        view.disableOrderRefresh();
        // Only the camera Permission is passed on to onCameraPermissionResult.
        permissionHelper.requestEach
                        (Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .filter(permission -> Manifest.permission.CAMERA.equals(permission.name))
                .subscribe(permission -> onCameraPermissionResult(permission));
    }

    /**
     * @description 加载人脸配置
     */
    private void loadFaceConfig() {
        // This loading indicator is dismissed here only for a null config or an error. When a
        // config arrives it stays on through the liveness screen, until the upload callbacks
        // dismiss it or hand off to requestVehicleKey.
        view.showLoading();
        // The ORDER_CREATE value selects the config for this flow, and handleActivityResult later
        // uploads with the same type.
        model.loadFaceConfig(FaceConfigType.ORDER_CREATE.getValue(), new RequestCallback<FaceConfigBean>() {
            @Override
            public void onSuccess(FaceConfigBean bean) {
                // The view receives the bean before the null check, so showFaceConfig must accept
                // null.
                view.showFaceConfig(bean, FaceConfigType.ORDER_CREATE);
                if (null == bean) {
                    view.dismissLoading();
                    return;
                }
                //new一个LivenessLauncher对象
                new LivenessLauncher(activity, bean.getScenes()).checkPermissionsAndStart();
            }

            @Override
            public void onStatusError(String code, String msg) {
                // Status errors go to the RequestCallback default method, and nothing in this
                // class dismisses loading for them.
                RequestCallback.super.onStatusError(code, msg);
            }

            @Override
            public void onError(String msg) {
                view.showMessage(msg);
                view.dismissLoading();
            }
        });
    }

    /**
     * @description 打开应用设置
     */
    private void openAppSettings() {
        // Opens the app's system settings page and then closes the denial dialog whose button led
        // here.
        PermissionUtils.openAppSettings(getActivity());
        permissionDialog.dismiss();
    }

    /**
     * Receives only the CAMERA result, because requestCameraPermission filters out the storage
     * permission. A grant continues to the agreement check. A denial re-enables refresh and offers
     * a way to the settings page.
     */
    private void onCameraPermissionResult(Permission permission) throws Exception {
        if (permission.granted) {
            //权限开启压后操作
            checkFaceAccess();
        } else {
            //用户拒绝后的操作
            view.enableOrderRefresh();

            // The dialog is configured once. Later denials reuse it with the same title, text,
            // colours and listeners.
            if (null == permissionDialog) {
                permissionDialog = new CommonDialog(getActivity());
                permissionDialog.setTitleText(getActivity().getString(R.string.str_camera_has_closed));
                permissionDialog.setCanceledOnTouchOutside(false);
                permissionDialog.setContentText(getActivity().getString(R.string.str_user_permission_phone_camera))
                        .setButtonTexts("取消", "设置")
                        .setButtonColors(getActivity().getResources().getColor(R.color.color_666666)
                                , getActivity().getResources().getColor(R.color.color_038AE6));
                // The two listeners follow the order of setButtonTexts: the first button only
                // dismisses, the second opens app settings.
                permissionDialog.setButtonListeners(
                        () -> dismissPermissionDialog(), () -> openAppSettings());
            }
            // An already visible dialog is not shown again, so repeated denials do not stack
            // windows.
            if (!permissionDialog.isShowing()) permissionDialog.show();

        }
    }

    /**
     * 以活体数据提交人脸验证
     */
    private void submitMegliveData(String bizToken, byte[] megliveData) {
        FaceUserInfoRequestBody body = new FaceUserInfoRequestBody();
        body.setBiz_token(bizToken);
        body.setMeglive_data(new String(megliveData));
        if (view == null) return;
        view.showLoading();
        // The request goes through FaceVerifyApi rather than the model. It carries the token, the
        // liveness bytes decoded with the platform default charset, and the current user's id.
        HashMap map = new HashMap<>();
        map.put("bizToken", bizToken);
        map.put("megliveData", new String(megliveData));
        // The empty-string concatenation turns the id into text. AppControl.getUserInfo() must be
        // non-null at this point.
        map.put("enrolleeId", "" + AppControl.getUserInfo().getId());
        new FaceVerifyApi().submitFaceInfo(map, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object s) {
                // Only a callback on the main looper goes on to requestVehicleKey and getUserInfo;
                // on any other thread the loading indicator is dismissed and the result is only
                // logged.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    // Logged at error level under the getAuthCode prefix, with the raw success
                    // value appended.
                    timber.log.Timber.e("getAuthCode" + "getMainLooper: " + s);
                    if (view == null) return;
                    view.requestVehicleKey();
                    // 上传成功后获取用户信息
                    getUserInfo();
                } else {
                    view.dismissLoading();
                    timber.log.Timber.e("getAuthCode" + "attach: " + s);
                }
            }

            @Override
            public void onError(String msg) {
                // Any upload error ends the face flow: loading goes off, the message is shown, and
                // refresh is re-enabled so the user can start again.
                if (view == null) return;
                view.dismissLoading();
                view.showMessage(msg);
                view.enableOrderRefresh();
            }

            @Override
            public void onStatusError(String code, String msg) {
                RequestCallback.super.onStatusError(code, msg);
            }
        });
    }

    /**
     * @description 关闭权限Dialog
     */
    private void dismissPermissionDialog() {
        permissionDialog.dismiss();
    }

    @Override
    public void start() {

    }


    /**
     * Marks the cached user as face-validated locally before the request is sent. Both the
     * refreshed UserInfo and any error from loadUserInfo are ignored.
     */
    @Override
    public void getUserInfo() {
        //已完成人脸验证
        AppControl.getUserInfo().setFaceValidate(true);
        model.loadUserInfo(new RequestCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {

            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onStatusError(String code, String msg) {
                RequestCallback.super.onStatusError(code, msg);
            }
        });
    }

    @Override
    public void loadReservationOrder() {

        // No loading indicator and no view null check here. onRefresh calls this after confirming
        // a network connection.
        model.loadReservationOrder(new RequestCallback<ReservationOrder>() {
            @Override
            public void onSuccess(ReservationOrder reservationOrder) {
                view.showReservation(reservationOrder);

            }

            @Override
            public void onError(String msg) {
                // A 401-type message logs out instead of being shown, and any other message goes
                // to the view.
                if (CodeUtils.isType401(msg)) {
                    logout();
                } else {
                    view.showMessage(msg);
                }

            }

            @Override
            public void onStatusError(String code, String msg) {
                RequestCallback.super.onStatusError(code, msg);
            }
        });
    }

    @Override
    public void loadCurrentReservation() {
        // Loading is dismissed in both callbacks, but only when the view is still attached.
        view.showLoading();

        model.loadCurrentReservation(new RequestCallback<ReservationOrder>() {
            @Override
            public void onSuccess(ReservationOrder reservationOrder) {
                if (view == null) return;
                view.dismissLoading();
                view.showOrderInfo(reservationOrder);
            }

            @Override
            public void onError(String msg) {
                if (view == null) return;
                view.dismissLoading();
                view.showMessage(msg);

            }

            @Override
            public void onStatusError(String code, String msg) {
                RequestCallback.super.onStatusError(code, msg);
            }

        });

    }


    @Override
    public void loadVehicleKey(String aid, String vin) {

        view.showLoading();

        model.loadVehicleKey(aid, vin, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view == null) return;
                view.dismissLoading();
                view.showKey(result);
            }

            @Override
            public void onError(String msg) {
                // The failure is recorded with aid, vin and the message before the view check, so
                // it is logged even when the view is already gone.
                NetLogReporter.saveSceneLog("接口请求失败，开始订单-auth接口调用失败：aid = " + aid + ", vin = " + vin + ", msg = " + msg);

                if (view == null) return;
                view.dismissLoading();
                view.showMessage(msg);
            }

            @Override
            public void onStatusError(String code, String msg) {
                RequestCallback.super.onStatusError(code, msg);
            }
        });
    }

    @Override
    public void checkOrderInterface(String cityCode, String phone, RequestCallback<Boolean> callback) {
        // Pure delegation: the caller's callback receives the result directly, with no loading or
        // view handling here.
        model.checkOrderInterface(cityCode, phone, callback);
    }

    @Override
    public void loadVehicleDetails(String vin) {
        view.showLoading();
        model.loadVehicleDetails(vin, new RequestCallback<VehicleDetailsBean>() {
            @Override
            public void onSuccess(VehicleDetailsBean vehicleDetailsBean) {
                if (view == null) return;
                view.dismissLoading();
                view.showVehicleDetails(vehicleDetailsBean);
            }

            @Override
            public void onError(String msg) {
                if (view == null) return;
                view.dismissLoading();
                view.showMessage(msg);
            }

            @Override
            public void onStatusError(String code, String msg) {
                RequestCallback.super.onStatusError(code, msg);
            }
        });
    }

    @Override
    public void setSwitchState(String waybillId, boolean open) {
        // The open flag is not read. The call is model.cancelOrder with the waybill id, and
        // success tells the view to exit the order.
        model.cancelOrder(waybillId, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                view.exitOrder();
                view.dismissLoading();
            }

            @Override
            public void onError(String msg) {
                if (CodeUtils.isType401(msg)) {
                    logout();
                }
                // Every error dismisses loading and shows no message, and a 401-type error also
                // logs out.
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String code, String msg) {

                RequestCallback.super.onStatusError(code, msg);
            }
        });
    }

    @Override
    public void cancelOrder(String orderNo) {
        // A blank order number stops here with a centred toast, and no request is sent.
        if (StringUtils.isBlank(orderNo)) {
            CustomToast.showCenterToast(getActivity(), "订单编号为空");
            return;
        }
        // The shared popup acts as a progress indicator until toggleToast(false) closes it in
        // either callback.
        showToast("正在取消...");
        model.cancelOrder(orderNo, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                toggleToast(false);
                // Observers of the static event learn that the cancel succeeded, and this
                // presenter reloads nothing itself.
                orderCancelEvent.setValue(true);
            }

            @Override
            public void onError(String msg) {
                if (CodeUtils.isType401(msg)) {
                    toggleToast(false);
                    logout();
                } else {
                    // A non-401 failure shows the message and does not report the order as
                    // cancelled; a 401 logs out.
                    view.showMessage(msg);
                    // The message is shown before the popup closes, and orderCancelEvent is not
                    // fired on failure.
                    toggleToast(false);
                }
            }

            @Override
            public void onStatusError(String code, String msg) {
                RequestCallback.super.onStatusError(code, msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Without a connection the refresh does nothing and shows no message.
        if (!NetworkUtils.isConnected(getActivity())) return;
        loadReservationOrder();
    }

    @Override
    public void loadCheckReportStatus(String orderNo) {
        // Uses the loadCheckReportStatus endpoint. A null bean only dismisses loading, and
        // showReportStatus is called only with a non-null bean.
        view.showLoading();
        model.loadCheckReportStatus(orderNo, new RequestCallback<CheckCarReportStatusBean>() {
            @Override
            public void onSuccess(CheckCarReportStatusBean bean) {
                if (view == null) return;
                view.dismissLoading();
                if (null != bean) {
                    view.showReportStatus(bean);
                }
            }

            @Override
            public void onError(String msg) {
                if (view == null) return;
                view.dismissLoading();
                view.showMessage(msg);
            }

            @Override
            public void onStatusError(String code, String msg) {
                RequestCallback.super.onStatusError(code, msg);
            }
        });

    }

    @Override
    public void queryReportStatus(String orderId) {
        // Handled the same way as loadCheckReportStatus but with model.queryCheckReportStatus.
        // Both feed the same showReportStatus.
        view.showLoading();
        model.queryCheckReportStatus(orderId, new RequestCallback<CheckCarReportStatusBean>() {
            @Override
            public void onSuccess(CheckCarReportStatusBean bean) {
                if (view == null) return;
                view.dismissLoading();
                if (null != bean) {
                    view.showReportStatus(bean);
                }
            }

            @Override
            public void onError(String msg) {
                if (view == null) return;
                view.dismissLoading();
                view.showMessage(msg);
            }

            @Override
            public void onStatusError(String code, String msg) {
                RequestCallback.super.onStatusError(code, msg);
            }
        });
    }

    @Override
    public void loadCheckReportSkip(String orderNo) {
        view.showLoading();
        // A null skip bean only dismisses loading. queryCheckReportSkip feeds the same
        // showSkipReport through a different model call.
        model.loadCheckReportSkip(orderNo, new RequestCallback<CheckCarReportSkipBean>() {
            @Override
            public void onSuccess(CheckCarReportSkipBean bean) {
                if (view == null) return;
                view.dismissLoading();
                if (null != bean) {
                    view.showSkipReport(bean);
                }
            }

            @Override
            public void onError(String msg) {
                if (view == null) return;
                view.dismissLoading();
                view.showMessage(msg);
            }

            @Override
            public void onStatusError(String code, String msg) {
                RequestCallback.super.onStatusError(code, msg);
            }
        });
    }

    @Override
    public void loadCarSwitchConfig(String lob, String cityCode) {
        view.showLoading();
        model.loadCarSwitchConfig(lob, cityCode, new RequestCallback<CarSwitchConfigBean>() {
            @Override
            public void onSuccess(CarSwitchConfigBean bean) {
                if (view == null) return;
                view.dismissLoading();
                // The bean is passed unchanged, and a null success reaches the view just like an
                // error does.
                view.showSwitchConfig(bean);
            }

            @Override
            public void onError(String msg) {
                if (view == null) return;
                view.dismissLoading();
                // On error the view receives null instead of a message, so showSwitchConfig must
                // treat null as having no config.
                view.showSwitchConfig(null);
            }

            @Override
            public void onStatusError(String code, String msg) {
                RequestCallback.super.onStatusError(code, msg);
            }
        });
    }

    @Override
    public void startTakeCar() {

        // Entry point of the face flow. Refresh is disabled while the tip dialog is up; cancel
        // re-enables it and confirm moves on to the camera permission.
        view.disableOrderRefresh();
        // A new tip dialog is built on every call, and the anonymous callback keeps a reference to
        // it so it can dismiss it.
        FaceAuthTipDialog faceAuthTipDialog = new FaceAuthTipDialog(getActivity());
        faceAuthTipDialog.setOnClickListener(new FaceAuthTipDialog.FaceAuthTipCallback() {
            @Override
            public void onCancel() {
                faceAuthTipDialog.dismissDialog();
                if (view == null) return;
                view.enableOrderRefresh();
            }

            @Override
            public void onConfirm() {
                faceAuthTipDialog.dismissDialog();
                requestCameraPermission();

            }
        });
        faceAuthTipDialog.show();


    }

    @Override
    public void loadOrderCountDown(Map<String, String> map) {
        // No loading indicator is used, and errors go to showError rather than showMessage.
        model.loadOrderCountDown(map, new RequestCallback<Object>() {
            @Override
            public void onError(String msg) {
                if (view == null) return;
                view.showError(msg);
            }

            @Override
            public void onSuccess(Object o) {
                if (view == null) return;
                view.showCountDown(o);
            }

            @Override
            public void onStatusError(String code, String msg) {
                RequestCallback.super.onStatusError(code, msg);
            }
        });

    }

    /**
     * Empty: the body is accepted and nothing is sent.
     */
    @Override
    public void sendRequestBody(RequestBody body) {
    }

    @Override
    public void queryCheckReportSkip(String orderId) {
        view.showLoading();
        // Uses the queryCheckReportSkip endpoint, with the same null handling as
        // loadCheckReportSkip.
        model.queryCheckReportSkip(orderId, new RequestCallback<CheckCarReportSkipBean>() {
            @Override
            public void onSuccess(CheckCarReportSkipBean bean) {
                if (view == null) return;
                view.dismissLoading();
                if (null != bean) {
                    view.showSkipReport(bean);
                }
            }

            @Override
            public void onError(String msg) {
                if (view == null) return;
                view.dismissLoading();
                view.showMessage(msg);
            }

            @Override
            public void onStatusError(String code, String msg) {
                RequestCallback.super.onStatusError(code, msg);
            }
        });
    }


    @Override
    public void pickUpTsOrder(String orderId) {
        view.showLoading();
        model.pickUpTsOrder(orderId, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (view == null) return;
                view.dismissLoading();
                // On success both dismissLoading and showControlCarAfterPickUp are called; on error
                // the timer is hidden as well.
                view.showControlCarAfterPickUp();
            }

            @Override
            public void onError(String msg) {
                if (view == null) return;
                view.dismissLoading();
                view.showMessage(msg);
                view.hideTimer();
            }

            @Override
            public void onStatusError(String code, String msg) {
                RequestCallback.super.onStatusError(code, msg);
            }
        });
    }

    @Override
    public void pickUpSrOrder(String orderId) {
        view.showLoading();
        model.pickUpSrOrder(orderId, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (view == null) return;
                view.dismissLoading();
                // Success continues the unlock flow. Failure shows the message and asks the view
                // to refresh its status.
                view.continueUnlockFlow();
            }

            @Override
            public void onError(String msg) {
                if (view == null) return;
                view.dismissLoading();
                view.showMessage(msg);
                view.refreshStatus();
            }

            @Override
            public void onStatusError(String code, String msg) {
                RequestCallback.super.onStatusError(code, msg);
            }
        });
    }

    @Override
    public void pickUpKey(String orderId, double longitude, double latitude) {
        // A blank order id shows a message and sends nothing. Otherwise the id and both
        // coordinates go to the model.
        if (StringUtils.isBlank(orderId)) {
            view.showMessage("订单编号为空");
        } else {
            view.showLoading();
            model.pickUpKey(orderId, longitude, latitude, new RequestCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The server's result string is shown as a toast by the view, not by the
                    // shared popup.
                    view.showToast(result);
                    view.dismissLoading();
                }

                @Override
                public void onError(String msg) {
                    if (CodeUtils.isType401(msg)) {
                        // 401-type messages log out whatever the flag says, and they also clear
                        // the flag afterwards.
                        logout();
                    } else if (showErrorMessage) {
                        view.showMessage(msg);
                    }
                    view.dismissLoading();
                    // 只提示第一次的错误
                    showErrorMessage = false;
                }

                @Override
                public void onStatusError(String code, String msg) {
                    RequestCallback.super.onStatusError(code, msg);
                }
            });
        }
    }

    @Override
    public void openCar(String waybillId, double longitude, double latitude) {
        if (StringUtils.isBlank(waybillId)) {
            view.showMessage("订单id不能为空");
        } else {
            // The progress text goes into the shared popup. On success the same popup shows the
            // result for 1000 ms, and the view is told through onCarOpened.
            showToast("正在开门...");
            model.openCar(waybillId, longitude, latitude, new RequestCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    showToast(result);
                    toggleToast(true);
                    view.onCarOpened(result);
                }

                @Override
                public void onError(String msg) {
                    if (CodeUtils.isType401(msg)) {
                        // On logout the popup closes at once instead of lingering for the delayed
                        // dismissal.
                        toggleToast(false);
                        logout();
                    } else {
                        showToast(msg);
                        toggleToast(true);
                    }
                }

                @Override
                public void onStatusError(String code, String msg) {
                    RequestCallback.super.onStatusError(code, msg);
                }
            });
        }

    }

    @Override
    public void onKeyChanged(String username, String code) {
        // Loads a user from username and code, stores it as the current user, saves both its
        // tokens through PrefStore, and then resumes the unlock flow.
        model.loadUser(username, code, new RequestCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // A null user ends here silently: no user is stored and continueUnlockFlow is not called.
                if (null != user) {
                    AppControl.setCurrentUser(user);
                    // Failing to save the tokens is only logged; continueUnlockFlow still runs.
                    try {
                        String token = user.getToken();
                        String oncetoken = user.getOnceToken();
                        PrefStore.saveAuthToken(AppControl.getApplicationInstance(), token);
                        PrefStore.saveUserToken(AppControl.getApplicationInstance(), oncetoken);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    view.continueUnlockFlow();
                }
            }

            @Override
            public void onError(String msg) {
                // Errors only show the message, and the unlock flow is not resumed.
                if (view == null) return;
                view.showMessage(msg);

            }

            @Override
            public void onStatusError(String code, String msg) {
                RequestCallback.super.onStatusError(code, msg);
            }
        });
    }

    @Override
    public void destroy() {
        // The shared popup is dismissed before the base class tears down the presenter, so a
        // pending delayed dismissal cannot leave it on screen.
        toggleToast(false);
        super.destroy();
    }

    @Override
    public void logout() {
        // The presenter only sends this broadcast, restricted to receivers that hold the named
        // permission; it keeps no login state of its own.
        Intent intent = new Intent("logingchang");

        getActivity().sendBroadcast(intent, "com.quarero.gac.passengercar.permission.RECEIVER_CHANGE_USER");
    }

    /**
     * One LDialog is created on first use and then reused. If it is still showing, only its
     * text is replaced, so calls made inside the delayed-dismiss window swap the text without
     * showing it again.
     */
    public void showToast(String content) {
        if (toast == null) {
            toast = new LDialog();
            // Inflates the popup layout once, and each later call looks up the message TextView
            // again before setting the text.
            toast.CreateDailog(getActivity(), R.layout.toast_layout, true);
            TextView mToastMessage = toast.getConvertView().findViewById(R.id.message);
            mToastMessage.setText(content);
            toast.show();
        } else {
            // A hidden popup gets the new text and is shown again; a visible one only has its text
            // replaced.
            if (!toast.getDialog().isShowing()) {
                TextView mToastMessage = toast.getConvertView().findViewById(R.id.message);
                mToastMessage.setText(content);
                toast.show();
            } else {
                TextView mToastMessage = toast.getConvertView().findViewById(R.id.message);
                mToastMessage.setText(content);
            }
        }
    }

    /**
     * Despite the parameter name, true schedules dismissal after 1000 ms so a result stays
     * readable, and false dismisses immediately. Before the first showToast, both do nothing.
     */
    public void toggleToast(boolean shouldShow) {
        if (toast != null) {
            if (shouldShow) {
                toast.dismissAtTime(1000L);
            } else {
                toast.dismiss();
            }
        }
    }


    /**
     * The coordinates arrive as long values and are passed to the model unchanged.
     */
    @Override
    public void whistleCar(String waybillId, long longitude, long latitude) {
        // A blank id gets a centred toast instead of the view message used by openCar.
        if (StringUtils.isBlank(waybillId)) {
            CustomToast.showCenterToast(getActivity(), "订单id不能为空");
        } else {
            showToast("正在鸣笛...");
            model.whistleCar(waybillId, longitude, latitude, new RequestCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    showToast(result);
                    toggleToast(true);
                }

                @Override
                public void onError(String msg) {
                    // Same pattern as openCar, except the logout broadcast goes out
                    // before the toast is dismissed.
                    if (CodeUtils.isType401(msg)) {
                        logout();
                        toggleToast(false);
                    } else {
                        showToast(msg);
                        toggleToast(true);
                    }
                }

                @Override
                public void onStatusError(String code, String msg) {
                    RequestCallback.super.onStatusError(code, msg);
                }
            });
        }

    }

    /**
     * Handles the liveness screen's result. 257 is treated as cancelled. Otherwise, unless the
     * extras report an inner error, it shows a summary toast and, after a passed check, uploads
     * the captured face.
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data, String emotionSequences) {
        // 257：检测被取消
        if (resultCode == 257) {

            ToastUtil.show(getActivity(), getActivity().getString(R.string.error_detection_canceled));

        } else {

            // A missing Intent ends handling silently, with no toast and no upload.
            if (null != data) {

                // An inner error flag also ends handling without a toast or upload.
                boolean interalError = data.getBooleanExtra("result_deal_error_inner", false);

                if (!interalError) {

                    // Only Activity.RESULT_OK (-1) counts as success; every other code except 257
                    // is a failure.
                    boolean isSuccess = resultCode == Activity.RESULT_OK;

                    // A missing extra reads as 0, which means no cloud message is appended below.
                    int errCode = data.getIntExtra("result_cloud_internal_error", 0);
                    // Initialize a summary variable to auto generate a toast message.
                    String summary = getActivity().getResources().getString(R.string.label_interactive_liveness_fail)
                            + "\nResultCode:" + data.getIntExtra("result_sdk_error_code", 0);

                    // Trace: failure with SDK code 3 and cloud code 0 gives the fail label plus
                    // "\nResultCode:3". A non-zero cloud code appends the cloud message on a new
                    // line.
                    if (isSuccess) {
                        // Check if success.
                        summary = getActivity().getResources().getString(R.string.label_interactive_liveness_success);

                    } else {

                        if (errCode == 0) {
                            // Check if SDK internal error caused the failure.
                        } else {
                            summary = summary + "\n" + data.getStringExtra("result_cloud_internal_message");
                        }
                    }

                    ToastUtil.show(getActivity(), summary);
                    // The upload runs only after a passed check with a liveness result and at
                    // least one captured image, and it sends only the first captured image.
                    ImageManager imageManager = ImageManager.getInstance();
                    List<byte[]> imageResults = imageManager.getImageResult();
                    LivenessResult livenessResult = ResultManager.getInstance().getLivenessResult();
                    if (isSuccess && null != livenessResult && null != imageResults && !imageResults.isEmpty()) {
                        SignedObject output = livenessResult.getProtobufData();

                        // The value PrefStore.getPhone returns for this activity is sent as
                        // biz_token.
                        String biz_token = PrefStore.getPhone(activity);

                        // Uploads the cache directory path, the first image, the signed liveness
                        // content and the ORDER_CREATE type, which loadFaceConfig also requested.
                        uploadFace(activity.getCacheDir().getAbsolutePath(), biz_token, imageResults.get(0), output.getContent(),FaceConfigType.ORDER_CREATE.getValue());
                    }
                }
            }
        }
    }

    /**
     * On a main-thread success the view requests the vehicle key and the user is marked
     * face-validated. Loading is not dismissed on that path.
     */
    @Override
    public void uploadFace(String rootDir, String biz_token, byte[] image, byte[] megliveData,String configType) {
        view.showLoading();
        model.uploadFaceImages(rootDir, biz_token, image, megliveData, configType, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The looper check separates main-thread deliveries. Only those go on to
                // requestVehicleKey; others just dismiss loading and log the value.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    timber.log.Timber.e("getAuthCode" + "getMainLooper: " + s);
                    if (view == null) return;
                    view.requestVehicleKey();
                    // 上传成功后获取用户信息
                    getUserInfo();
                } else {
                    view.dismissLoading();
                    timber.log.Timber.e("getAuthCode" + "attach: " + s);
                }
            }

            @Override
            public void onError(String msg) {
                if (view == null) return;
                view.dismissLoading();
                view.showMessage(msg);
                view.enableOrderRefresh();
            }

            @Override
            public void onStatusError(String code, String msg) {
                RequestCallback.super.onStatusError(code, msg);
            }
        });

    }

    /**
     * Success and error handling match uploadFace, but a prepared body is posted through
     * model.uploadFaceUserInfo, and the off-main-thread branch logs nothing.
     */
    @Override
    public void submitFaceUserInfo(FaceUserInfoRequestBody body) {
        if (view == null) return;
        view.showLoading();
        model.uploadFaceUserInfo(body, new RequestCallback<Object>() {

            @Override
            public void onSuccess(Object s) {
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    timber.log.Timber.e("getAuthCode" + "getMainLooper: " + s);
                    if (view == null) return;
                    view.requestVehicleKey();
                    // 上传成功后获取用户信息
                    getUserInfo();
                } else {
                    view.dismissLoading();
                }
            }

            @Override
            public void onError(String msg) {
                if (view == null) return;
                view.dismissLoading();
                view.showMessage(msg);
                // Re-enabling refresh lets the user retry the face flow after a failed submit.
                view.enableOrderRefresh();
            }

            @Override
            public void onStatusError(String code, String msg) {
                RequestCallback.super.onStatusError(code, msg);
            }
        });
    }

}
