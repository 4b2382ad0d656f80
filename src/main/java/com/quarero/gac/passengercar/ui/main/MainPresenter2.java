/*
 * Drives the main screen: it turns view actions into model requests and sends results back to the
 * view, with login state read from AppControl. Login state sets the loading order: getUserInfo
 * leads to getCurrentOrder and loadMemberInfo. A picked-up order without face clearance runs a
 * chain of dialog, camera permission, agreement, face config, liveness launch and, in
 * handleFaceResult, image upload. getLocation and queryCurrentCity resolve the city and call back
 * into MainActivity, and getCityConfig feeds three nested requests that end in view.showPair.
 * start registers a user-change receiver once, and destroy unregisters it and tears down the
 * location client.
 */
package com.quarero.gac.passengercar.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.brivotro.lease.http.RL_HomeAdModel;
import com.sensetime.liveness.motion.ImageManager;
import com.sensetime.liveness.motion.ResultManager;
import com.sensetime.liveness.motion.util.ToastUtil;
import com.sensetime.senseid.sdk.liveness.interactive.SignedObject;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.CarSwitchConfigBean;
import com.quarero.gac.passengercar.bean.CarTypeList;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.CheckCarReportSkipBean;
import com.quarero.gac.passengercar.bean.CheckCarReportStatusBean;
import com.quarero.gac.passengercar.bean.CostPackageResponse;
import com.quarero.gac.passengercar.bean.FaceConfigBean;
import com.quarero.gac.passengercar.bean.FirstOrderCapsulePopupResultBean;
import com.quarero.gac.passengercar.bean.FirstOrderGiftResultBean;
import com.quarero.gac.passengercar.bean.JGModel;
import com.quarero.gac.passengercar.bean.MemberVo;
import com.quarero.gac.passengercar.bean.MenuConfigBean;
import com.quarero.gac.passengercar.bean.QueryCurrentCityBean;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.ReserveRentOrderBean;
import com.quarero.gac.passengercar.bean.TsOrderOnwayPayInfoBean;
import com.quarero.gac.passengercar.bean.UserCity;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;
import com.quarero.gac.passengercar.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.passengercar.enu.FaceConfigType;
import com.quarero.gac.passengercar.event.SingleLiveEvent;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.StringErrorCallback;
import com.quarero.gac.passengercar.receiver.PushUtils;
import com.quarero.gac.passengercar.ui.login.LoginActivity;
import com.quarero.gac.passengercar.ui.main.home.ReserveRentHomeDataSource;
import com.quarero.gac.passengercar.utils.CodeUtils;
import com.quarero.gac.passengercar.utils.CommonLogInfo;
import com.quarero.gac.passengercar.utils.LivenessLauncher;
import com.quarero.gac.passengercar.utils.MobjeStorage;
import com.quarero.gac.passengercar.utils.PermissionUtils;
import com.quarero.gac.passengercar.view.CommonDialog;
import com.quarero.gac.passengercar.view.FaceAgreementDialog;
import com.quarero.gac.passengercar.view.FaceAuthTipDialog;
import com.quarero.gac.passengercar.view.NoticeDialog;

import app.prefs.PrefStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dalvenix.zensator.common.core.BaseActivity;
import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringUtils;
import dalvenix.zensator.cc.core.utils.LDialog;

import timber.log.Timber;

/**
 * Many callbacks return early when view is null, so they do nothing once the presenter has no
 * view; the rest call the view directly.
 */
public class MainPresenter2 extends BasePresenter<MainContract.MainView, MainContract.MainModel>
        implements MainContract.MainPresenter {
    /**
     * Static, so one event object is shared by every presenter instance; queryCurrentCity sets it
     * to true when the city cannot be resolved.
     */
    public static SingleLiveEvent<Boolean> locationErrorEvent = new SingleLiveEvent<>();
    public static SingleLiveEvent<Boolean> loginStateEvent = new SingleLiveEvent<>();
    /**
     * Sent with the login screen by isLoggedIn and finishPage; onActivityResult matches it,
     * together with RESULT_OK, before reloading the user.
     */
    public static final int LOGIN_REQUEST_CODE = 1000;

    /**
     * Kept beside the base activityRef and used directly for the liveness launcher, the cache
     * directory, stored prefs and the MainActivity casts in the location code.
     */
    private Activity activity;
    private CommonDialog faceWarningDialog;
    /**
     * Built on the first camera denial and reused afterwards, so its texts and button listeners
     * are set only once.
     */
    private CommonDialog cameraPermissionDialog;
    /**
     * Created once with its listener, then shown again on later calls without being rebuilt.
     */
    private FaceAgreementDialog faceVerifyDialog;
    /**
     * Rebuilt on each showReplaceDeviceDialog call unless the previous one is still on screen.
     */
    private FaceAuthTipDialog replaceDeviceDialog;
    /**
     * Created on the first startFaceAuth call against the current activity.
     */
    private RxPermissions permissionRequester;
    /**
     * Makes start idempotent: the user load and the receiver registration happen only on the first
     * call.
     */
    private boolean receiverRegistered = false;
    /**
     * Saved by createAppointmentOrder after its blank check passes, together with carSwitchFlag,
     * so checkPermissionsPlaceholder can repeat the request.
     */
    private String carNumber;
    private boolean carSwitchFlag;
    /**
     * Set to true by three of the receiver's four actions: login change, user change and logout.
     */
    private boolean userInfoDirty = true;
    /**
     * Set by setFromOrderPush and consumed once by reportFaceStatus, which forces type "0" and
     * clears it.
     */
    private boolean faceSkipPending = false;

    /**
     * Dialog built from the toast layout; showToastMessage writes into its message view, and
     * toggleToast dismisses it.
     */
    LDialog toastHelper;

    /**
     * The base class receives both view and activity; the field copy of the activity is kept as
     * well for the code that needs the concrete Activity.
     */
    public MainPresenter2(MainContract.MainView view, Activity activity) {
        super(view, activity);
        this.activity = activity;
        if (toastHelper == null) {
            toastHelper = new LDialog();
            // Builds the toast dialog once per presenter, against R.layout.toast_layout, so
            // showToastMessage can later find R.id.message in it.
            toastHelper.CreateDailog(getActivity(), R.layout.toast_layout, true);
        }
    }

    @Override
    protected void initModel() {
        // Every model call in this class goes through this MainPresenter instance, which
        // implements the model contract.
        model = new MainPresenter();
    }

    @Override
    public void start() {
        if (!receiverRegistered) {
            // Only a logged-in user triggers the first user load; without a login the receiver is
            // still registered.
            if (AppControl.getLoginUser() != null) {
                getUserInfo();
            }
            // Four actions share one receiver; onReceive tells them apart by exact action string.
            IntentFilter intentFilter = new IntentFilter("changuserinfo");
            intentFilter.addAction("logingchang");
            intentFilter.addAction("LOGOUT");
            intentFilter.addAction("UPDATE_USER_INFO");
            // Registered with a permission argument, so Android delivers only broadcasts from
            // senders holding that permission; destroy unregisters through the same activityRef.
            activityRef.get()
                    .registerReceiver(userChangeReceiver,
                            intentFilter, "com.quarero.gac.passengercar.permission.RECEIVER_CHANGE_USER", null);
            receiverRegistered = true;
        }
    }

    /**
     * Reloads the user through getUserInfo2 with a loading indicator, for the UPDATE_USER_INFO
     * broadcast; unlike getUserInfo it does not follow up with order or member loads.
     */
    private void refreshUserInfo() {
        if (view == null) {
            return;
        }
        if (AppControl.getLoginUser() != null) {
            view.showLoading();
            model.getUserInfo2(new RequestCallback<UserInfo>() {
                @Override
                public void onError(String error) {
                    if (view != null) {
                        // A 401-type error ends the session through logout instead of showing the
                        // message; loading is dismissed in both cases.
                        if (CodeUtils.isType401(error)) {
                            logout();
                        } else {
                            view.showMessage(error);
                        }
                        view.dismissLoading();
                    }
                }

                @Override
                public void onSuccess(UserInfo info) {
                    // Log info is updated before the view check, so it changes even when no view
                    // is attached.
                    CommonLogInfo.applyUserInfo(info);
                    if (view != null) {
                        view.showUserDetail(info);
                        view.dismissLoading();
                    }
                }
            });
        } else {
            // Logged-out path: the view is reset, yet the buy-car switch and annual report are
            // still checked; checkYearReport answers false locally without a request.
            view.showNoNetwork();
            checkBuyCar();
            checkYearReport();
        }
    }

    /**
     * Goes straight to the face config when there is no stored user or the user already accepted
     * the agreement; otherwise the agreement dialog decides.
     */
    public void getFaceConfig() {
        UserInfo a = AppControl.getUserInfo();
        // ObjectUtils.isEmpty treats null as empty, so a missing user skips the agreement dialog
        // and loads the config directly.
        if (ObjectUtils.isEmpty(a) || a.isFaceAccept()) {
            loadFaceConfig();
        } else {
            if (ObjectUtils.isEmpty(faceVerifyDialog)) {
                faceVerifyDialog = new FaceAgreementDialog(getActivity());
                // The listener reads the current user object when accepting; accepting marks that
                // object and stores it back before later checks read it.
                faceVerifyDialog.setListener((Object o, Integer a1) -> {
                    // The callback value is cast to Boolean; a false value leaves both the config
                    // load and the user's accept flag untouched.
                    if ((Boolean) o) {
                        loadFaceConfig();
                        UserInfo current = AppControl.getUserInfo();
                        if (current != null) {
                            current.setFaceAccept(true);
                            AppControl.setCurrentUserInfo(current);
                        }
                    }
                });
            }
            // Shown on each call for a user who has not accepted yet; the same dialog instance is
            // reused.
            faceVerifyDialog.show();
        }
    }

    /**
     * Requests the face config for the INDEX scene; a non-null result starts the liveness flow
     * with the scenes it lists.
     */
    private void loadFaceConfig() {
        view.showLoading();
        model.getFaceConfig(FaceConfigType.INDEX.getValue(), new RequestCallback<FaceConfigBean>() {
            @Override
            public void onError(String error) {
                view.showMessage(error);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(FaceConfigBean bean) {
                // The view receives the bean before the null check, so it is told about a null
                // config too.
                view.showFaceConfig(bean, FaceConfigType.INDEX);
                if (bean == null) {
                    view.dismissLoading();
                    return;
                }
                view.dismissLoading();
                // The launcher is given the strongly held activity and the scene list from the
                // server, and it checks its own permissions before starting.
                LivenessLauncher launcher = new LivenessLauncher(activity, bean.getScenes());
                launcher.checkPermissionsAndStart();
            }
        });
    }


    /**
     * First button of the camera dialog: closes it without further action.
     */
    private void dismissCameraDialog() {
        cameraPermissionDialog.dismiss();
    }

    /**
     * Second button: opens the app's system settings page, then closes the dialog.
     */
    private void openAppSettings() {
        PermissionUtils.openAppSettings(getActivity());
        cameraPermissionDialog.dismiss();
    }

    /**
     * Shows a fixed prompt whose confirm button closes the dialog and starts face authentication;
     * cancel does nothing.
     */
    private void showReplaceDeviceDialog() {
        // Returning while an earlier dialog is visible stops two prompts from stacking when
        // getCurrentOrder runs again.
        if (replaceDeviceDialog != null && replaceDeviceDialog.isShowing()) {
            return;
        }
        replaceDeviceDialog = new FaceAuthTipDialog(getActivity(), "\u63d0\u793a",
                "\u68c0\u6d4b\u5230\u60a8\u5df2\u66f4\u6362\u8bbe\u5907\u767b\u5f55\uff0c\u9700\u8fdb\u884c\u4eba\u8138\u8ba4\u8bc1\u540e\u624d\u80fd\u7ee7\u7eed\u4f7f\u7528\uff1f");
        replaceDeviceDialog.setOnClickListener(new FaceAuthTipDialog.FaceAuthTipCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                replaceDeviceDialog.dismissDialog();
                startFaceAuth();
            }
        });

        if (replaceDeviceDialog.isShowing()) {
            return;
        }

        // Showing a dialog on a destroyed activity fails, so the prompt is dropped when the
        // BaseActivity reports itself destroyed.
        if (activityRef.get() instanceof BaseActivity) {
            if (((BaseActivity) activityRef.get()).isDestroy()) {
                return;
            }
        }
        replaceDeviceDialog.show();
    }

    /**
     * Receives the combined permission result from startFaceAuth. Granted continues to
     * getFaceConfig; denied marks the view as failed and offers the system settings.
     */
    private void onCameraPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            getFaceConfig();
        } else {
            view.showFailure();
            if (cameraPermissionDialog == null) {
                cameraPermissionDialog = new CommonDialog(getActivity());
                cameraPermissionDialog.setTitleText(getActivity().getString(R.string.str_camera_has_closed));
                cameraPermissionDialog.setCanceledOnTouchOutside(false);
                // Button texts and colors are given in the same order as the listeners below:
                // first the dismiss action, second the settings action.
                cameraPermissionDialog
                        .setContent(getActivity().getString(R.string.str_user_permission_phone_camera))
                        .setButtonTexts("\u53d6\u6d88", "\u8bbe\u7f6e")
                        .setButtonTextColors(getActivity().getResources().getColor(R.color.color_666666),
                                getActivity().getResources().getColor(R.color.color_038AE6));

                // Method references bind the two buttons to dismissCameraDialog and
                // openAppSettings in that order.
                cameraPermissionDialog.setOnButtonClickListener(this::dismissCameraDialog, this::openAppSettings);
            }

            // Same destroyed-activity guard as the device prompt, placed after the build so the
            // dialog can still be shown on a later denial.
            if (activityRef.get() instanceof BaseActivity) {
                if (((BaseActivity) activityRef.get()).isDestroy()) {
                    return;
                }
            }
            // A repeated denial while the dialog is visible does not show it a second time.
            if (!cameraPermissionDialog.isShowing()) {
                cameraPermissionDialog.show();
            }
        }
    }


    /**
     * Reacts to the four actions registered in start; each action changes stored user state, push
     * binding or the view.
     */
    private BroadcastReceiver userChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Logs the receiving context's class name and the action for every broadcast.
            Timber.tag("User BdReceiver()").w("%s %s", context.getClass().getSimpleName(), intent.getAction());
            // Login-change action: clears stored user data, puts the view back in its no-network
            // and retry state, and clears the log info.
            if (intent.getAction().equals("logingchang")) {
                userInfoDirty = true;
                AppControl.clearUserData();
                view.showNoNetwork();
                if (view != null) {
                    view.showRetry();
                }
                CommonLogInfo.applyUserInfo(null);
            } else if (intent.getAction().equals("changuserinfo")) {
                getUserInfo();
                PushUtils.bindPush(context, true);
                userInfoDirty = true;
                showRetryPlaceholder(PrefStore.getLocationCityInterCode(getActivity()));
            } else if (intent.getAction().equals("LOGOUT")) {
                userInfoDirty = true;
                AppControl.clearUserData();
                view.showNoNetwork();
                PushUtils.bindPush(context, true);
                CommonLogInfo.applyUserInfo(null);
            } else if (intent.getAction().equals("UPDATE_USER_INFO")) {
                refreshUserInfo();
            }
        }
    };

    @Override
    public void release() {
        model.cancelRequests();
    }

    @Override
    public void destroy() {
        // Unregisters the receiver registered in start; unregistering a receiver that was never
        // registered throws IllegalArgumentException on Android.
        activityRef.get().unregisterReceiver(userChangeReceiver);
        // Stops and destroys the client and clears the field, so a later getLocation starts from a
        // new client.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.destroy();
    }

    @Override
    public void joinBetaTest(NoticeDialog dialog) {

        UserInfo info = AppControl.getUserInfo();

        // Without stored user info nothing is sent; the dialog closes and a fixed message is
        // shown.
        if (info == null) {
            dialog.dismissDialog();
            view.showMessage("\u8bf7\u91cd\u65b0\u767b\u5f55");
            return;
        }
        view.showLoading();
        // Capacity 1 fits the single id entry.
        Map<String, Object> map = new HashMap<>(1);
        map.put("id", AppControl.getUserInfo().getId());

        model.insertUserGray(map, new RequestCallback<Object>() {
            @Override
            public void onError(String error) {
                dialog.dismissDialog();
                if (view != null) {
                    view.dismissLoading();
                    view.showMessage(error);
                }
            }

            @Override
            public void onSuccess(Object o) {
                dialog.dismissDialog();
                if (view != null) {
                    view.dismissLoading();
                    // On success the user is fetched again through reloadUserInfo.
                    reloadUserInfo();
                }
            }

        });
    }

    @Override
    public void getUserInfo() {
        if (view == null) {
            return;
        }
        if (AppControl.getLoginUser() != null) {
            model.getUserInfoAsync(new StringErrorCallback<UserInfo>() {
                @Override
                public void onError(String error) {
                    if (view != null) {
                        if (CodeUtils.isType401(error)) {
                            logout();
                        } else {
                            view.showMessage(error);
                        }
                        view.dismissLoading();
                    }
                }

                @Override
                public void onExtendedError(String error, String flag) {
                    if (view != null) {
                        if (CodeUtils.isType401(flag)) {
                            logout();
                        } else {
                            view.showPairText(error, flag);
                        }
                        view.dismissLoading();
                    }
                }

                @Override
                public void onSuccess(UserInfo info) {
                    CommonLogInfo.applyUserInfo(info);
                    if (view != null) {
                        view.showUserDetail(info);
                        view.dismissLoading();
                        // These follow-up loads run only after a successful user load and only
                        // while a view is attached.
                        getCurrentOrder();
                        loadMemberInfo();
                    }
                }
            });
        } else {
            view.showNoNetwork();
            checkBuyCar();
            checkYearReport();
        }
    }

    @Override
    public void getCurrentOrder() {
        if (AppControl.getLoginUser() != null) {
            model.getReservationOrder(new RequestCallback<ReservationOrder>() {
                @Override
                public void onError(String error) {
                }

                @Override
                public void onSuccess(ReservationOrder order) {
                    if (view != null) {
                        if (ObjectUtils.isNotEmpty(order)) {
                            UserInfo info = AppControl.getUserInfo();
                            if (info != null) {
                                // Any non-empty order clears the user-order flag on the stored
                                // user before the status is checked.
                                info.setUserOrder(false);
                            }
                            // With no stored user info a PICKED_UP order takes the else branch and
                            // is shown. Example: PICKED_UP, face not validated, whitelist state
                            // true, verification false gives the device prompt.
                            if (ObjectUtils.equals(order.getStatus(), "PICKED_UP") && info != null) {
                                if (info.isFaceValidate()) {
                                    view.showReservationOrder(order);
                                } else if (info.isWhiteListState() && info.isWhiteListVerificationState()) {
                                    view.showReservationOrder(order);
                                } else {
                                    showReplaceDeviceDialog();
                                }
                            } else {
                                view.showReservationOrder(order);
                            }
                        } else {
                            // An empty or null order shows the empty state instead of an order.
                            view.showEmptyView();
                        }
                    }
                }
            });

        }
    }

    @Override
    public void startFaceAuth() {
        if (permissionRequester == null) {
            permissionRequester = new RxPermissions(getActivity());
        }
        // The view is switched to home before the permission request.
        view.showHome();
        // RxPermissions emits a single true only when both camera and storage are granted, and
        // that value is handed to onCameraPermissionResult.
        permissionRequester.
                request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe((Boolean granted) -> {
                    onCameraPermissionResult(granted);
                });
    }

    @Override
    public void checkYearReport() {
        if (AppControl.getLoginUser() == null) {
            view.showFaceStatus(false);
            return;
        }
        model.checkAnnualReport(new RequestCallback<Boolean>() {
            @Override
            public void onError(String error) {
                if (view == null) {
                    return;
                }
                view.showMessage(error);
            }

            @Override
            public void onSuccess(Boolean bean) {
                if (view == null) {
                    return;
                }
                // A null Boolean from the server is shown as false.
                if (bean == null) {
                    view.showFaceStatus(false);
                } else {
                    view.showFaceStatus(bean);
                }
            }

        });
    }

    @Override
    public void checkBuyCar() {
        model.checkBuyCarSwitch(new RequestCallback<Boolean>() {
            @Override
            public void onError(String error) {
                if (view == null) {
                    return;
                }
                view.showMessage(error);
            }

            @Override
            public void onSuccess(Boolean bean) {
                if (view == null) {
                    return;
                }
                if (bean == null) {
                    view.showHomeState(false);
                } else {
                    view.showHomeState(bean);
                }
            }
        });
    }

    @Override
    public void reloadUserInfo() {
        model.getUserInfo2(new RequestCallback<UserInfo>() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onSuccess(UserInfo info) {

            }
        });

    }


    @Override
    public void uploadFaceImages(String bizToken, String phone, byte[] data, byte[] sign, String type) {

        view.showLoading();
        model.uploadFacePhotos(bizToken, phone, data, sign, type, new RequestCallback<String>() {
            @Override
            public void onError(String error) {
                view.dismissLoading();
                view.showMessage(error);
                view.showFaceUploadFailed();
            }

            @Override
            public void onSuccess(String data) {
                // Success updates the view only when the callback arrives on the main thread; on
                // another thread the loading state is left unchanged.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    view.dismissLoading();
                    view.showContent();
                }

            }

        });
    }

    @Override
    public void submitFaceInfo(FaceUserInfoRequestBody body) {
        view.showLoading();
        model.submitFaceUserInfo(body, new RequestCallback<Object>() {
            @Override
            public void onError(String error) {
                view.dismissLoading();
                view.showMessage(error);
                view.showFaceUploadFailed();
            }

            @Override
            public void onSuccess(Object o) {
                // As in uploadFaceImages, success touches the view only on the main thread.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    view.dismissLoading();
                    view.showContent();
                }
            }
        });
    }

    @Override
    public void handleFaceResult(int requestCode, int resultCode, Intent data, String user) {
        if (resultCode == Activity.RESULT_CANCELED) {
            if (view == null) {
                return;
            }
            view.showFailure();
            // Posting to the main looper runs onFaceFailed after the current main-thread work,
            // once showFailure has been applied.
            new Handler(Looper.getMainLooper()).post(this::onFaceFailed);
        } else if (resultCode == 257) {
            // This code is compared before the intent is read, so it shows the cancel toast even
            // when data is null.
            ToastUtil.show(getActivity(), getActivity().getString(R.string.error_detection_canceled));
        } else if (data != null && !data.getBooleanExtra("result_deal_error_inner", false)) {
            // Success and failure both show a toast; only a passed check with a captured image is
            // uploaded below.
            boolean passed = resultCode == Activity.RESULT_OK;
            // An extra of 0 means no cloud internal error. Example: a failure with a non-zero
            // value gives the fail label, "\nResultCode:" plus the SDK code, then a newline and
            // the cloud message.
            int errCode = data.getIntExtra("result_cloud_internal_error", 0);

            String toastStr;
            if (passed) {
                toastStr = getActivity().getResources()
                        .getString(R.string.label_interactive_liveness_success);
            } else if (errCode == 0) {
                toastStr = getActivity().getResources()
                        .getString(R.string.label_interactive_liveness_fail) + "\nResultCode:" + data.getIntExtra("result_sdk_error_code", 0);
            } else {
                String internalErrorMessage =
                        data.getStringExtra("result_cloud_internal_message");
                toastStr = getActivity().getResources()
                        .getString(R.string.label_interactive_liveness_fail) + "\nResultCode:" + data.getIntExtra("result_sdk_error_code", 0) +
                        "\n" + internalErrorMessage;
            }
            ToastUtil.show(getActivity(), toastStr);
            // The first captured image and the signed liveness content are sent.
            List<byte[]> images = ImageManager.getInstance().getImageResult();
            // A failed check, a null image list or an empty one returns after the toast with
            // nothing uploaded.
            if (!passed || images == null || images.isEmpty()) {
                return;
            }
            SignedObject protobufData = ResultManager.getInstance()
                    .getLivenessResult()
                    .getProtobufData();

            // The phone comes from stored prefs, read through the strongly held activity.
            String phone = PrefStore.getPhone(activity);
            // Arguments, in order: the cache directory path fills the bizToken parameter, then the
            // stored phone, the first image, the signed content and the INDEX type value.
            uploadFaceImages(activity.getCacheDir().getAbsolutePath(), phone, images.get(0), protobufData.getContent(), FaceConfigType.INDEX.getValue());
        }
    }

    /**
     * Runs on the main thread through the Handler post in handleFaceResult.
     */
    private void onFaceFailed() {
        view.showMessage("\u4eba\u8138\u8bc6\u522b\u5931\u8d25");
    }

    /**
     * Builds the request body from the token and the data bytes; new String(byte[]) decodes the
     * bytes with the platform default charset.
     */
    private void uploadFaceData(String bizToken, byte[] megliveData) {
        FaceUserInfoRequestBody body = new FaceUserInfoRequestBody();
        body.setBiz_token(bizToken);
        body.setMeglive_data(new String(megliveData));
        submitFaceInfo(body);
    }

    @Override
    public void loadCostPackage(Card card, boolean isApply, float rentPrice) {
        view.showLoading();
        Map<String, String> map = new HashMap<>(1);
        map.put("vehicleVin", card.getVehicleVin());
        model.getCostPackage(map, new RequestCallback<CostPackageResponse>() {
            @Override
            public void onError(String error) {
                if (view != null) {
                    // Loading is dismissed before the 401 check, so it closes even when the error
                    // ends the session.
                    view.dismissLoading();
                }
                if (CodeUtils.isType401(error)) {
                    logout();
                } else {
                    if (view != null) {
                        view.showMessage(error);
                    }
                }
            }

            @Override
            public void onSuccess(CostPackageResponse response) {
                if (view != null) {
                    view.dismissLoading();
                    view.showCardCost(card, isApply, rentPrice, response);
                }
            }

        });
    }

    @Override
    public void loadHomeAds(String businessId) {
        view.showLoading();
        model.getHomeAds(businessId, new RequestCallback<List<RL_HomeAdModel>>() {
            @Override
            public void onError(String error) {
                view.showMessage(error);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(List<RL_HomeAdModel> bean) {
                view.showHomeAds(bean);
                view.dismissLoading();
            }

        });
    }

    @Override
    public void logout() {
        AppControl.setCurrentUser(null);
        AppControl.setCurrentUserInfo(null);
        AppControl.setUserInfoForPublic(null);

        if (view != null) {
            view.showNoNetwork();
            view.showRetry();
        }
    }

    @Override
    public void createRemind(String enrolleeNo, String locationNo, String endTime) {
        view.showLoading();
        model.createLocationNotice(enrolleeNo, locationNo, endTime, new RequestCallback<String>() {
            @Override
            public void onError(String error) {
                if (CodeUtils.isType401(error)) {
                    logout();
                } else {
                    view.showMessage(error);
                }
                // Loading is dismissed after either branch, including the logout branch.
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String phone) {
                view.showPhone(phone);
                view.dismissLoading();
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == LOGIN_REQUEST_CODE) {
                view.hideContent();
                getUserInfo();
            }
        }
    }

    @Override
    public void getLocation() {
        try {
            // Disposes any earlier client first, so only one client and listener are active at a
            // time.
            if (locationClient != null) {
                locationClient.stopLocation();
                locationClient.onDestroy();
            }
            locationClient = new AMapLocationClient(getActivity().getApplicationContext());
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(mLocationOption);

            // set after the option was handed to the client, as before
            mLocationOption.setOnceLocation(false);

            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // A zero latitude or longitude, or an empty city, counts as no fix. Example: a
                    // fix at latitude 0 refreshes the map and returns without stopping, so updates
                    // keep arriving.
                    if (aMapLocation.getLatitude() == 0 || aMapLocation.getLongitude() == 0 || TextUtils.isEmpty(aMapLocation.getCity())) {
                        ((MainActivity) activity).refreshMapInfo();
                        return;
                    }
                    // Stopping before the lookup makes one valid fix produce one city query.
                    locationClient.stopLocation();
                    String cachedCity = aMapLocation.getCity();
                    if (activity instanceof MainActivity) {
                        // The located city argument is passed as an empty string; the city from
                        // the fix travels as cachedCity.
                        queryCurrentCity(cachedCity, aMapLocation.getLatitude(), aMapLocation.getLongitude(), "");
                    }
                }
            });

            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getOnwayPayInfo(String type, boolean isApply) {
        model.getOnwayPayInfo(type, isApply, new RequestCallback<TsOrderOnwayPayInfoBean>() {
            @Override
            public void onError(String error) {
                view.showLoginPage();
            }

            @Override
            public void onSuccess(TsOrderOnwayPayInfoBean bean) {
                if (bean != null) {
                    view.showOnwayPayInfo(bean);
                } else {
                    view.showLoginPage();
                }
            }
        });
    }

    /**
     * Created in getLocation and torn down there or in destroy; read inside the location listener
     * to stop updates.
     */
    com.amap.api.location.AMapLocationClient locationClient = null;

    @Override
    public void queryCurrentCity(String cachedCity, double latitude, double longitude, String locatedCity) {
        model.queryCurrentCity(latitude, longitude, locatedCity, new RequestCallback<QueryCurrentCityBean>() {
            @Override
            public void onError(String error) {

                // On error the name from the fix is cached, and the car type list is hidden.
                PrefStore.setCachedCity(cachedCity);
                view.hideCarTypeList();
                // Empty errors and the four fixed network messages do not raise
                // locationErrorEvent; the empty check also keeps a null error out of
                // isNetworkError.
                if (!TextUtils.isEmpty(error) && !isNetworkError(error)) {
                    locationErrorEvent.setValue(true);
                }
                ((MainActivity) activity).searchNearbyStations("", 0, 0);
                ((MainActivity) activity).onCityLocated(cachedCity, latitude, longitude);
            }

            @Override
            public void onSuccess(QueryCurrentCityBean bean) {
                // Both the code and the name must be non-empty for the server result to be stored
                // and used for the station search.
                if (bean != null && !TextUtils.isEmpty(bean.getCityCode()) && !TextUtils.isEmpty(bean.getCityName())) {

                    PrefStore.setCachedCity(bean.getCityName());
                    PrefStore.setCityCode(bean.getCityCode());

                    view.hideCarTypeList();
                    ((MainActivity) activity).searchNearbyStations(bean.getCityCode(), latitude, longitude);
                } else {
                    // An unusable result raises locationErrorEvent with no network check, then
                    // searches with an empty code and zero coordinates.
                    PrefStore.setCachedCity(cachedCity);
                    view.hideCarTypeList();
                    locationErrorEvent.setValue(true);
                    ((MainActivity) activity).searchNearbyStations("", 0, 0);
                }

                ((MainActivity) activity).onCityLocated(cachedCity, latitude, longitude);
            }
        });
    }

    /**
     * Exact string equality against four fixed messages, so case and spacing must match; a null
     * argument throws, which is why callers check emptiness first.
     */
    public boolean isNetworkError(String error) {
        return error.equals("\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u662f\u5426\u8fde\u63a5\uff01") || error.equals("\u670d\u52a1\u5668\u8fde\u63a5\u8d85\u65f6") || error.equals("\u4f3c\u4e4e\u65ad\u7ebf\u4e86\u54e6\uff0c\u7a0d\u540e\u91cd\u8bd5\uff01") || error.equals("\u6570\u636e\u5f02\u5e38\uff0c\u7a0d\u540e\u91cd\u8bd5");
    }

    /**
     * true passes 1000L to dismissAtTime on the toast dialog, false dismisses it at once; nothing
     * happens if the helper is null.
     */
    public void toggleToast(boolean open) {

        if (toastHelper != null) {
            if (open) {
                toastHelper.dismissAtTime(1000L);
            } else {
                toastHelper.dismiss();
            }
        }
    }

    /**
     * Repeats the last createAppointmentOrder with an empty VIN. Before any createAppointmentOrder
     * call the number is null and the blank check stops it.
     */
    @Override
    public void checkPermissionsPlaceholder() {
        // The saved isApply flag is reused too; it stays false until the first accepted
        // createAppointmentOrder call.
        createAppointmentOrder(carNumber, "", carSwitchFlag);
    }

    @Override
    public void reportAdClick(String image_url) {
        model.addAdvertNumber(image_url, new RequestCallback<String>() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onSuccess(String data) {

            }
        });
    }

    @Override
    public void showRetryPlaceholder(String msgStr) {

    }

    @Override
    public void createAppointmentOrder(String carNumber, String vin, boolean isApply) {
        if (StringUtils.isBlank(carNumber)) {
            view.showMessage("\u8f66\u8f86\u7f16\u53f7\u4e3a\u7a7a");
            return;
        }
        // Saved before the request, so checkPermissionsPlaceholder can repeat it even after a
        // failed response.
        this.carNumber = carNumber;
        this.carSwitchFlag = isApply;
        view.showLoading();
        model.createAppointmentOrder(carNumber, vin, isApply, new ErrorCallback<String>() {
            @Override
            public void onError(String error) {
                if (view != null) {
                    if (CodeUtils.isType401(error)) {
                        logout();
                    } else {
                        view.showStatus(error);
                    }
                    view.dismissLoading();
                    // The custom toast is closed on errors, and also after the 401 logout.
                    toggleToast(false);
                }
            }

            @Override
            public void onSuccess(String str) {
                if (view != null) {
                    // Success shows the server string twice: through the view's toast and through
                    // the custom toast dialog, which toggleToast(true) then hands 1000L to
                    // dismissAtTime.
                    view.showToast(str);
                    view.dismissLoading();
                    showToastMessage(str);
                    toggleToast(true);
                }

            }

            @Override
            public void onWarning(String warning, String flag) {
                // Warnings send their flag, not their text, to onError, so the flag is tested for
                // 401 or else shown as status.
                onError(flag);
            }

        });
    }

    /**
     * Writes the message into the toast layout's R.id.message view and shows the dialog, unless
     * the activity is already destroyed.
     */
    public void showToastMessage(String message) {
        if (activityRef.get() instanceof BaseActivity) {
            if (((BaseActivity) activityRef.get()).isDestroy()) {
                return;
            }
        }
        TextView tv = toastHelper.getView().findViewById(R.id.message);
        tv.setText(message);
        toastHelper.show();
    }

    @Override
    public boolean isLoggedIn() {
        if (AppControl.getLoginUser() == null) {
            getActivity().startActivityForResult(new Intent(getActivity(), LoginActivity.class), LOGIN_REQUEST_CODE);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void setFromOrderPush(boolean active) {
        faceSkipPending = active;
    }

    @Override
    public void finishPage() {
        getActivity().startActivityForResult(new Intent(getActivity(), LoginActivity.class), LOGIN_REQUEST_CODE);
    }

    @Override
    public void getCityConfig(String type) {
        model.getMenuConfig(type, new RequestCallback<MenuConfigBean>() {
            @Override
            public void onError(String error) {
                view.setLoading(false);
            }

            @Override
            public void onSuccess(MenuConfigBean bean) {
                // Without a view the chain is not started at all.
                if (view == null) {
                    return;
                }
                if (bean != null) {
                    checkRecommendBusiness(bean.getRecommendBusiness());
                } else {
                    view.setLoading(false);
                }
            }

        });
    }

    /**
     * Called after a successful user load; neither callback checks view for null.
     */
    public void loadMemberInfo() {
        model.getMemberInfo(new RequestCallback<MemberVo>() {
            @Override
            public void onError(String error) {
                view.showMessage(error);
            }

            @Override
            public void onSuccess(MemberVo bean) {
                view.showMemberInfo(bean);
            }
        });
    }

    @Override
    public void getCarSwitchConfig(String lob, String cityCode) {
        model.getCarSwitchConfig(lob, cityCode, new RequestCallback<CarSwitchConfigBean>() {
            @Override
            public void onError(String error) {
                view.showCarSwitchConfig(null);
            }

            @Override
            public void onSuccess(CarSwitchConfigBean bean) {
                view.showCarSwitchConfig(bean);
            }
        });
    }

    @Override
    public void getProvincialCapital(String cityCode) {
        model.getProvincialCapital(cityCode, new StringErrorCallback<UserCity>() {
            @Override
            public void onError(String error) {
                if (view != null) {
                    if (CodeUtils.isType401(error)) {
                        logout();
                    } else {
                        view.showMessage(error);
                    }
                    view.dismissLoading();
                    toggleToast(false);
                }
            }

            @Override
            public void onSuccess(UserCity city) {
                if (view != null) {
                    view.showUserCity(city);
                }
            }

            @Override
            public void onExtendedError(String error, String flag) {
                onError(flag);
            }
        });
    }

    @Override
    public void getDailyCarReportStatus(String id) {
        model.checkCarReportStatus(id, new RequestCallback<CheckCarReportStatusBean>() {
            @Override
            public void onError(String error) {
                if (view == null) {
                    return;
                }
                view.showMessage(error);
            }

            @Override
            public void onSuccess(CheckCarReportStatusBean bean) {
                if (null != bean) {
                    view.showCarReportStatus(bean);
                }
            }
        });
    }

    @Override
    public void getCarTypeList(boolean show) {
        model.getCarTypeList(new RequestCallback<List<CarTypeList.DataBean>>() {
            @Override
            public void onError(String error) {
                if (view == null) {
                    return;
                }
                view.showCityName(error);
            }

            @Override
            public void onSuccess(List<CarTypeList.DataBean> list) {
                if (view == null) {
                    return;
                }
                if (list != null && list.size() > 0) {
                    String carTypesJson = new Gson().toJson(list);
                    Timber.tag("CarType").w(carTypesJson);
                    // The list is wrapped as an object under "data". Example: two entries give "{
                    // \"data\":[{...},{...}] }" stored under KEY_USER_CAR_TYPE_LIST for the user.
                    MobjeStorage.putUserString(activityRef.get(), "KEY_USER_CAR_TYPE_LIST", "{ \"data\":" + carTypesJson + " }");

                    if (show) {
                        view.showCarTypeDialog();
                    }

                } else {
                    view.showCityName("\u8f66\u578b\u6682\u672a\u4e0a\u7ebf\uff0c\u656c\u8bf7\u671f\u5f85");
                }

            }

        });
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void getFirstOrderGift(String cityCode) {
        model.getFirstOrderGift(cityCode, new RequestCallback<FirstOrderGiftResultBean>() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onSuccess(FirstOrderGiftResultBean bean) {
                if (view == null) {
                    return;
                }
                view.showFirstOrderGift(bean);
            }


        });
    }

    @Override
    public void getEggDialog(String cityCode) {
        model.getFirstOrderCapsulePopup(cityCode, new RequestCallback<FirstOrderCapsulePopupResultBean>() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onSuccess(FirstOrderCapsulePopupResultBean bean) {
                if (view == null) {
                    return;
                }
                view.showCapsulePopup(bean);
            }

        });
    }

    @Override
    public void getJgModels() {
        model.getJGModels(new RequestCallback<List<JGModel>>() {
            @Override
            public void onError(String error) {
                if (view == null) {
                    return;
                }
                view.showMessage(error);
            }

            @Override
            public void onSuccess(List<JGModel> bean) {
                if (view == null) {
                    return;
                }
                view.showJGModels(bean);
            }

        });
    }

    @Override
    public void getCarReportStatus(String carNumber) {
        model.getCarReportStatus(carNumber, new RequestCallback<CheckCarReportStatusBean>() {
            @Override
            public void onError(String error) {
                if (view == null) {
                    return;
                }
                view.showMessage(error);
            }

            @Override
            public void onSuccess(CheckCarReportStatusBean bean) {
                if (null != bean) {
                    view.showCarReportStatus(bean);
                }
            }

        });
    }

    @Override
    public void getCarReportSkip(String cityCode) {
        model.getCarReportSkip(cityCode, new RequestCallback<CheckCarReportSkipBean>() {
            @Override
            public void onError(String error) {
                if (view == null) {
                    return;
                }
                view.showMessage(error);
            }

            @Override
            public void onSuccess(CheckCarReportSkipBean bean) {
                if (null != bean) {
                    view.showCarReportSkip(bean);
                }
            }

        });
    }

    @Override
    public void getDailyCarReportSkip(String bizOrderNo) {
        model.getCarReportSkip2(bizOrderNo, new RequestCallback<CheckCarReportSkipBean>() {
            @Override
            public void onError(String error) {
                if (view == null) {
                    return;
                }
                view.showMessage(error);
            }

            @Override
            public void onSuccess(CheckCarReportSkipBean bean) {
                if (null != bean) {
                    view.showCarReportSkip(bean);
                }
            }

        });
    }

    /**
     * Sets the recommendBusiness flag: true only when the reserve-rent order list is non-empty,
     * false on error, null or empty. The id is passed along unchanged.
     */
    private void checkRecommendBusiness(String id) {
        new ReserveRentHomeDataSource().loadReserveOrders(new RequestCallback<List<ReserveRentOrderBean>>() {
            @Override
            public void onError(String error) {
                checkReservationStatus(id, false);
            }

            @Override
            public void onSuccess(List<ReserveRentOrderBean> list) {
                if (list == null || list.size() <= 0) {
                    checkReservationStatus(id, false);
                } else {
                    checkReservationStatus(id, true);
                }
            }

        });
    }

    /**
     * Sets the carLogo flag: true only for a reservation order with a non-empty status; error,
     * null or blank status give false.
     */
    private void checkReservationStatus(String id, boolean recommendBusiness) {
        model.getReservationOrder(new RequestCallback<ReservationOrder>() {
            @Override
            public void onError(String error) {
                reportFaceStatus(id, recommendBusiness, false);
            }

            @Override
            public void onSuccess(ReservationOrder data) {
                if (data == null || TextUtils.isEmpty(data.getStatus())) {
                    reportFaceStatus(id, recommendBusiness, false);
                } else {
                    reportFaceStatus(id, recommendBusiness, true);
                }
            }

        });
    }


    // Picks the type shown next to the source: an open reservation alone gives "0",
    // reserve-rent orders alone give "1", otherwise the source itself; a pending skip forces "0".
    private void reportFaceStatus(String source, boolean recommendBusiness, boolean carLogo) {
        String type = "0";
        if (carLogo && !recommendBusiness) {
            type = "0";
        } else if (recommendBusiness && !carLogo) {
            type = "1";
        } else {
            type = source;
        }
        // The override runs after the rule, so it wins in every case. Example: both flags true
        // with source "2" gives "2", but a pending skip turns it into "0" and clears the flag, so
        // the next call follows the rule again.
        if (faceSkipPending) {
            faceSkipPending = false;
            type = "0";
        }
        // The view receives both the original source and the chosen type.
        view.showPair(source, type);
    }


    /**
     * Shows public user info for an id; a null result and an error both only hide the progress
     * indicator.
     */
    private void loadPublicUserInfo(String id) {
        model.getUserInfoForPublic(id, new RequestCallback<UserInfoForPublic>() {
            @Override
            public void onSuccess(UserInfoForPublic uifp) {
                if (uifp != null) {
                    view.showPublicUserInfo(uifp);
                } else {
                    view.hideProgress();
                }
            }

            @Override
            public void onError(String error) {
                view.hideProgress();
            }
        });
    }


    /**
     * Posts uploadFaceData to the main looper, so submitFaceInfo starts its loading indicator on
     * the main thread.
     */
    private void postFaceData(String token, byte[] data) {
        new Handler(Looper.getMainLooper()).post(() -> uploadFaceData(token, data));
    }
}
