/*
 * Runs the car-return flow for a short-lease order from a dialog. Tapping return reads car state
 * over Bluetooth when it is connected, locates the user and asks the presenter whether the car may
 * be returned at this spot. If it may, a return check is submitted and a step dialog shows the
 * outcome. When Bluetooth is not ready or the read fails, useBluetooth turns false: the submit
 * carries only the order id, and the result is polled every 3 s through onCountdownTick until a
 * success answer or ten ticks. Presenter callbacks share state through the fields (vehicleData,
 * user coordinates, failFlags, operateDialog, resultDialog), and the presenter is only built in
 * onCreate.
 */
package com.quarero.gac.passengercar.ui.return_car;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.brivotro.lease.entity.CarDataBean;
import com.brivotro.lease.entity.CarDataCallBack;
import com.brivotro.lease.entity.CarDataFailsBean;
import com.brivotro.lease.http.RL_GetCheckCarCodeResult;
import com.brivotro.lease.manager.BlueToothManager;
import com.brivotro.lease.manager.RL_ShareData;
import com.brivotro.lease.util.RL_LogUtil;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.RequestBackCarInBlueDataBean;
import com.quarero.gac.passengercar.bean.ReturnCarIsBean;
import com.quarero.gac.passengercar.bean.ShortLeaseCarOperateBean;
import com.quarero.gac.passengercar.bean.SpringConfigBean;
import com.quarero.gac.passengercar.cntrol_car.CarControlHelper;
import com.quarero.gac.passengercar.ui.main.reserve.operate.CarOperateActivity;
import com.quarero.gac.passengercar.utils.CoordinateTransformUtils;
import com.quarero.gac.passengercar.utils.LocationPermissionHelper2;
import com.quarero.gac.passengercar.utils.MobjeStorage;
import com.quarero.gac.passengercar.utils.RequestBodies;
import com.quarero.gac.passengercar.utils.TimerHelper;
import com.quarero.gac.passengercar.view.CarReturnDialogHelper;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Objects;

import okhttp3.RequestBody;

import dalvenix.zensator.cc.core.utils.ClickUtils;

public class ReturnCarDialog extends Dialog implements ReturnCarView {
    private TextView backCarText, quitText, springNoticeText;
    AMapLocationClient locationClient;
    private CarDataBean carData;
    AlertDialog resultDialog;
    AlertDialog operateDialog;
    /**
     * Zero means no location fix was obtained; every reader treats 0 as no user position and
     * leaves the field out or sends an empty string instead.
     */
    double  userLatitude = 0.0;
    double  userLongitude = 0.0;
    /**
     * Set only after a successful Bluetooth read in fetchCarStatus; on the network path it stays
     * null.
     */
    RequestBackCarInBlueDataBean.OrderVehicleDataDTO vehicleData;
    private CarOperateActivity activity;
    private Context context;
    private ShortLeaseCarOperateBean order;
    BlueToothManager bluetoothManager;
    private String orderId;
    LocationPermissionHelper2 locationHelper;
    private CarReturnDialogHelper dialogHelper;
    private ReturnCarPresenter presenter;
    /**
     * Chosen in fetchCarStatus and cleared again in showReturnCarIsResult if the link is gone;
     * showCarCodeResult reads it to choose between taking the submit answer as final and starting
     * the 3 s poll.
     */
    private boolean useBluetooth = true;  // 标记是否使用蓝牙
    /**
     * One entry per return-check step, true meaning passed; fail codes only ever set entries to
     * false and nothing here sets them back, so failures from earlier answers stay for the life of
     * this dialog.
     */
    private boolean[] failFlags = {true, true, true, true, true, true, true};
    /**
     * Counts polling ticks. Timer disposal compares against 10, which at the 3000 ms interval
     * is about 30 seconds of polling.
     */
    private int retryCount = 0;

    /**
     * Keeps the order data and creates the location client up front, but the presenter that the
     * listener calls is only created in onCreate, so a location callback needs the dialog to have
     * been shown first.
     */
    public ReturnCarDialog(CarOperateActivity activity, Context context, ShortLeaseCarOperateBean order, String orderId) {
        super(context);
        this.activity = activity;
        this.order = order;
        this.context = context;
        this.orderId = orderId;
        // ✅ 初始化 LocationHelper
        locationHelper = new LocationPermissionHelper2();
        // ✅ 初始化 CarReturnDialogHelper
        dialogHelper = CarReturnDialogHelper.getInstance();
        // ✅ 初始化 AMapLocationClient
        locationClient = locationHelper.createLocationClient(activity, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Error code 0 is a successful AMap fix; stopping at once makes each startLocation
                // a single-shot request, so one status query goes out per start.
                if (location.getErrorCode() == 0) {
                    locationClient.stopLocation();
                    userLatitude = location.getLatitude();
                    userLongitude = location.getLongitude();
                    HashMap<String, String> p = new HashMap<>();
                    p.put("vin", order.getOrderVehicle().getVin());
                    p.put("orderId", orderId);
                    // Vehicle coordinates are added only when a Bluetooth read produced
                    // vehicleData; the user coordinates are always included on this branch.
                    if (vehicleData != null) {
                        p.put("vehicleLongitude", vehicleData.getLongitude());
                        p.put("vehicleLatitude", vehicleData.getLatitude());
                    }
                    p.put("userLongitude", userLongitude + "");
                    p.put("userLatitude", userLatitude + "");
                    presenter.queryReturnStatus(p);
                } else {
                    // A failed fix still leads to a status query, sent through
                    // reportVehicleLocation with vehicle coordinates only.
                    locationClient.stopLocation();
                    reportVehicleLocation();
                }
            }
        });
    }

    /**
     * Only context and activity are set here; order, orderId, the helpers and the location client
     * stay null, and a context that is not a CarOperateActivity makes the cast throw
     * ClassCastException.
     */
    protected ReturnCarDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        activity = (CarOperateActivity) context;
    }

    /**
     * Same as the constructor above: only context and activity are set, through the same cast.
     */
    protected ReturnCarDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        activity = (CarOperateActivity) context;
    }


    // 拉取车辆数据
    public void fetchCarStatus() {
        // Bluetooth must be initialised, enabled and connected; otherwise the network path is
        // chosen before any Bluetooth call is made.
        if (!isBlueToothReady()) {
            useBluetooth = false;
            submitFallbackRequest();
            return;
        }

        useBluetooth = true;
        bluetoothManager = BlueToothManager.getInstance();
        // A failure and a null bean both fall back to the network status query, so the location
        // step only runs with real car data.
        bluetoothManager.getCarStatusChangData(new CarDataCallBack() {
            @Override
            public void onFailure(CarDataFailsBean bean) {
                useBluetooth = false;
                submitFallbackRequest();
            }

            @Override
            public void onSuccess(CarDataBean bean) {
                if (bean != null) {
                    carData = bean;
                    // The VIN comes from the order, not from the Bluetooth bean.
                    vehicleData = ReturnCarConverter.toOrderVehicleDto(
                            bean, order.getOrderVehicle().getVin());
                    startLocationWithPermission();
                } else {
                    useBluetooth = false;
                    submitFallbackRequest();
                }
            }
        });
    }

    // 启动定位
    public void startLocationWithPermission() {
        // With location services off, a settings dialog is offered, and its callback reports the
        // vehicle position without user coordinates whatever its argument.
        if (!locationHelper.isLocationEnabled(activity)) {
            locationHelper.showLocationSettingsDialog(activity, new LocationPermissionHelper2.SettingsCancelCallback() {
                @Override
                public void isCancel(boolean isSettings) {
                    // 用户点取消，直接上报车辆位置
                    reportVehicleLocation();
                }
            });
        } else {
            // A denied permission or a missing client also falls back to reportVehicleLocation, so
            // each branch still leads to a status query.
            locationHelper.requestLocationPermission(activity, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean && locationClient != null) {
                        locationClient.startLocation();
                    } else {
                        reportVehicleLocation();
                    }
                }
            });
        }
    }


    // ----------------- Dialog 初始化 -----------------
    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built before the views so that it exists before any click handler can
        // start a request.
        initPresenter();
        setContentView(R.layout.dialog_back_car_frist);
        quitText = findViewById(R.id.tv_quit_car);
        backCarText = findViewById(R.id.tv_back_car);
        springNoticeText = findViewById(R.id.tv_notice_spring);
        setCanceledOnTouchOutside(false);

        Window dialogWindow = Objects.requireNonNull(getWindow());
        dialogWindow.setBackgroundDrawableResource(R.drawable.back_car_shape);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is the screen width minus 60 dp; e.g. a 1080 px screen at density 3 gives 1080 -
        // 180 = 900 px.
        lp.width = context.getResources().getDisplayMetrics().widthPixels - SizeUtils.dp2px(60.0F);
        getWindow().setAttributes(lp);

        // Quitting closes any child dialogs first, so none is left over the activity once this
        // dialog goes.
        quitText.setOnClickListener(v -> {
            if (operateDialog != null) operateDialog.dismiss();
            if (resultDialog != null) resultDialog.dismiss();
            dismiss();
        });

        backCarText.setOnClickListener(v -> {
            // Taps that ClickUtils reports as repeated within 1500 ms are ignored, so one return
            // attempt runs per tap burst.
            if (ClickUtils.isFastClick(1500L)) return;
            // Only a picked-up order may be returned; a null order skips this check.
            if (order != null && !order.isPickUp()) {
                showMessage("订单不是已取车状态，无法还车");
                return;
            }
            // hide() rather than dismiss() keeps the dialog attached, so onDetachedFromWindow does
            // not yet dispose the presenter, timer and location client that the flow still needs.
            hide();
            fetchCarStatus();
            if (activity == null || activity.isDestroy()) {
                return;
            }
            // The progress dialog is shown after the request has started; its reference is kept so
            // that later callbacks can dismiss it.
            operateDialog = dialogHelper.showBackCarDialog(this.activity);
        });
    }

    private void initPresenter() {
        presenter = new ReturnCarPresenter(ReturnCarDialog.this, activity);
    }

    // 关闭所有弹窗
    public void dismissAll() {
        // Same teardown as the quit button, for callers outside the dialog.
        if (operateDialog != null) {
            operateDialog.dismiss();
        }
        if (resultDialog != null) {
            resultDialog.dismiss();
        }
        dismiss();
    }

    // ----------------- 显示弹窗 -----------------
    @Override
    public void showReturnCarIsResult(ReturnCarIsBean bean) {
        RL_LogUtil.newInstance(context).setLog(new Gson().toJson(bean), Context.MODE_APPEND);
        // A null intraLocation counts as outside the area, the same as "false".
        if (bean.getIntraLocation() == null || "false".equals(bean.getIntraLocation())) {
            if (activity != null && !activity.isDestroy()) {
                dialogHelper.showCarNotInArea();
            }
            return;
        }

        // Either a normal return area or an over-area return is enough; e.g. returnType "false"
        // with overType "true" still allows the return.
        boolean isReturnArea = bean.getReturnType() != null && "true".equals(bean.getReturnType());
        boolean isOverArea = bean.getOverType() != null && "true".equals(bean.getOverType());
        boolean canReturn = isReturnArea || isOverArea;

        if (!canReturn) {
            if (activity != null && !activity.isDestroy())
                dialogHelper.showParkingFull();;
            return;
        }

        if (bean.getIntraLocation() == null || !"true".equals(bean.getIntraLocation()) || !canReturn) {
            return;
        }

        // useBluetooth can still be true after the link has dropped since the read, so readiness
        // is checked again before any lock command.
        if (useBluetooth) {
            if (isBlueToothReady()) {
                if (bluetoothManager == null) {
                    bluetoothManager = BlueToothManager.getInstance();
                }
                // Anything but antiTheft "1", including missing car data, is treated as lock off,
                // and the lock is enabled first.
                if (carData == null || carData.getAntiTheft() == null || !"1".equals(carData.getAntiTheft())) {
                    // 防盗锁未开启 → 执行开启操作
                    bluetoothManager.enableAntiTheft(context, new CarDataCallBack() {
                        @Override
                        public void onFailure(CarDataFailsBean bean) {
                            // Both callbacks only upload a control log, with code 500 or 200; the
                            // submit below does not wait for them.
                            CarControlHelper.uploadControlLog("START_ANTI_THEFT_LOCK", bean.getMsg(), "500", AppControl.getUserInfo().getId() + "", order.getOrderVehicle().getVin());
                        }

                        @Override
                        public void onSuccess(CarDataBean bean) {
                            CarControlHelper.uploadControlLog("START_ANTI_THEFT_LOCK", "", "200", AppControl.getUserInfo().getId() + "", order.getOrderVehicle().getVin());
                        }
                    });
                    // The submit is scheduled 2 s later whether or not enableAntiTheft succeeds;
                    // Handler() binds to the calling thread's looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RL_ShareData.shared().safeLockClose = false;
                            RequestBackCarInBlueDataBean mapS = new RequestBackCarInBlueDataBean();
                            mapS.setOrderId(orderId);
                            mapS.setOrderVehicleData(vehicleData);
                            // Zero coordinates mean no fix, so the fields are left unset rather
                            // than sent as 0.0.
                            if (userLongitude != 0) {
                                mapS.setUserLongitude(userLongitude + "");
                            }
                            if (userLatitude != 0) {
                                mapS.setUserLatitude(userLatitude + "");
                            }
                            RequestBody requestBody = RequestBodies.stringToJsonRequest(GsonUtils.toJson(mapS));
                            presenter.submitReturnCheck(requestBody);
                            // 延迟关闭操作弹窗
                            if (operateDialog != null) {
                                operateDialog.dismiss();
                            }
                            // 显示结果等待弹窗
                            if (activity != null && !activity.isDestroy()) {
                                // The step dialog takes over from the progress dialog; result
                                // callbacks update and dismiss it through this reference.
                                resultDialog = dialogHelper.showBackCarStepDialog(activity);
                            }
                        }
                    }, 2000);  // 延迟2秒提交检查
                } else {
                    // 防盗锁已开启 → 直接执行检查
                    RL_ShareData.shared().safeLockClose = false;
                    // Same request as the delayed branch above, sent at once because the lock
                    // already reports on.
                    RequestBackCarInBlueDataBean mapS = new RequestBackCarInBlueDataBean();
                    mapS.setOrderId(orderId);
                    mapS.setOrderVehicleData(vehicleData);
                    if (userLongitude != 0) {
                        mapS.setUserLongitude(userLongitude + "");
                    }
                    if (userLatitude != 0) {
                        mapS.setUserLatitude(userLatitude + "");
                    }
                    RequestBody requestBody = RequestBodies.stringToJsonRequest(GsonUtils.toJson(mapS));
                    presenter.submitReturnCheck(requestBody);
                    // 关闭操作弹窗
                    if (operateDialog != null) {
                        operateDialog.dismiss();
                    }
                    // 显示结果等待弹窗
                    if (activity != null && !activity.isDestroy()) {
                        resultDialog = dialogHelper.showBackCarStepDialog(activity);
                    }
                }
            } else {
                // 蓝牙未连接，走N
                if (operateDialog != null) {
                    // The link has been lost since the read: switching to the network path makes
                    // showCarCodeResult poll instead of taking the answer as final.
                    operateDialog.dismiss();
                }
                useBluetooth = false;
                sendBackCarRequest();
                if (activity != null && !activity.isDestroy()) {
                    resultDialog = dialogHelper.showBackCarStepDialog(activity);
                }
            }
        } else {
            // Network path from the start: the submit carries only the order id.
            if (operateDialog != null) {
                operateDialog.dismiss();
            }
            useBluetooth = false;
            sendBackCarRequest();
            if (activity != null && !activity.isDestroy()) {
                resultDialog = dialogHelper.showBackCarStepDialog(activity);
            }
        }
    }

    @Override
    public void showReturnCode(RL_GetCheckCarCodeResult result) {
        // Handles each poll answer: "true" ends polling with success, "false" updates step states,
        // and any other code only counts toward the ten-tick limit.
        String resultCode = result.getResultCode();

        // The progress dialog is closed at this point whatever the result code is.
        if (null != operateDialog && operateDialog.isShowing()) {
            operateDialog.dismiss();
        }

        if ("true".equals(resultCode)) {
            dialogHelper.markAllStepsDone();

            // 定位完成并显示成功弹框 上传经纬度,获取订单数据
            if (activity != null && !activity.isDestroy()) {
                // Coordinates equal to 0 mean no fix; e.g. with a user fix but no Bluetooth data,
                // this sends the user's latitude and longitude with two empty vehicle fields.
                if (vehicleData != null && userLatitude != 0 && userLongitude != 0) {
                    activity.locateAndRefresh(userLatitude + "", userLongitude + "", vehicleData.getLatitude(), vehicleData.getLongitude());
                } else if (userLatitude != 0 && userLongitude != 0) {
                    activity.locateAndRefresh(userLatitude + "", userLongitude + "", "", "");
                } else if (vehicleData != null) {
                    activity.locateAndRefresh("", "", vehicleData.getLatitude(), vehicleData.getLongitude());
                } else {
                    activity.locateAndRefresh("", "", "", "");
                }
            }

            // The step dialog stays up for 1 s so the completed steps can be seen before it
            // closes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 延迟关闭结果弹窗
                    if (resultDialog != null) {
                        resultDialog.dismiss();
                    }
                }
            }, 1000);  // 延迟1秒关闭步骤弹窗

            // A success answer ends polling at once, even below ten ticks.
            countdownTimer.dispose();

        } else if ("false".equals(resultCode)) {
            // Maps fail codes to step indexes; e.g. ["02","07"] clears failFlags[1] and
            // failFlags[5], while codes such as "06" or "08" match no step and are ignored.
            if (result.getFailCode() != null && result.getFailCode().size() > 0) {
                for (int i = 0; i < result.getFailCode().size(); i++) {
                    if ("01".equals(result.getFailCode().get(i))) {
                        failFlags[0] = false;
                    } else if ("02".equals(result.getFailCode().get(i))) {
                        failFlags[1] = false;
                    } else if ("03".equals(result.getFailCode().get(i))) {
                        failFlags[2] = false;
                    } else if ("04".equals(result.getFailCode().get(i))) {
                        failFlags[3] = false;
                    } else if ("05".equals(result.getFailCode().get(i))) {
                        failFlags[4] = false;
                    } else if ("07".equals(result.getFailCode().get(i))) {
                        failFlags[5] = false;
                    } else if ("09".equals(result.getFailCode().get(i))) {
                        failFlags[6] = false;
                    }
                }
                // 定位完成并显示失败弹框
                dialogHelper.updateStepStates(failFlags);
            } else {
                // With no fail codes at all, every step is shown as failed.
                dialogHelper.markAllStepsFailed();
            }
            // 恢复用户交互：允许用户点击关闭和关闭窗口
            if (resultDialog != null) {
                // After a failure the user may close the step dialog.
                resultDialog.setCancelable(true);
            }
            // A "false" answer keeps the poll running until ten ticks, so a later poll can still
            // turn into success.
            if (retryCount >= 10) {
                // 销毁计时器
                countdownTimer.dispose();

            }
        } else {
            // 订阅次数达到限制也要清空订阅
            if (retryCount >= 10) {
                // Answers that are neither "true" nor "false" change nothing except stopping the
                // timer at the limit.
                countdownTimer.dispose();

            }
        }
    }


    /**
     * Created lazily in showCarCodeResult on the network path and reused after that.
     */
    TimerHelper countdownTimer;

    // 轮询还车结果
    private void onCountdownTick(long countTime) {
        // The count rises after the request is issued; the result and error handlers compare it
        // with 10.
        presenter.queryReturnCode(orderId);
        retryCount++;
    }

    // ----------------- 定位与上报 -----------------
    // 检查定位权限
    public void locateUser() {
        // GPS off and denied permission both fall back to reportVehicleLocation; a grant starts
        // the location client, if one exists, whose listener sends the status query.
        if (!CoordinateTransformUtils.isGpsEnabled(activity)) {
            reportVehicleLocation();
            return;
        }

        // GPS已开启，检查或请求权限
        locationHelper.requestLocationPermission(activity, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // 已授权，定位
                    if (locationClient != null) {
                        locationClient.startLocation();
                    }
                } else {
                    // 未授权，不定位，直接上传ID和VIN
                    reportVehicleLocation();
                }
            }
        });
    }

    /**
     * Status query with the vehicle position only, no user coordinates; it reads vehicleData
     * without a null check, so it relies on an earlier successful Bluetooth read.
     */
    private void reportVehicleLocation() {
        HashMap<String, String> p = new HashMap<>();
        p.put("vin", order.getOrderVehicle().getVin());
        p.put("orderId", orderId);
        p.put("vehicleLongitude", vehicleData.getLongitude());
        p.put("vehicleLatitude", vehicleData.getLatitude());
        presenter.queryReturnStatus(p);
    }

    // ----------------- 蓝牙/还车 -----------------
    private void sendBackCarRequest() {
        // Network-path submit: only the order id is sent, with no vehicle data or coordinates, and
        // the body is logged before sending.
        RequestBackCarInBlueDataBean map = new RequestBackCarInBlueDataBean();
        map.setOrderId(orderId);
        RL_LogUtil.newInstance(context).setLog(GsonUtils.toJson(map), Context.MODE_APPEND);
        RequestBody requestBody = RequestBodies.stringToJsonRequest(GsonUtils.toJson(map));
        presenter.submitReturnInspection(requestBody);
    }

    private void submitFallbackRequest() {
        // Network-path status query with the VIN and order id only, used when Bluetooth is not
        // ready or its read fails.
        HashMap<String, String> map = new HashMap<>();
        map.put("vin", order.getOrderVehicle().getVin());
        map.put("orderId", orderId);
        presenter.queryReturnStatusAlt(map);
    }

    @Override
    public void showReturnCarError(String msg) {
        // The error text is only shown while the activity is still alive.
        if (activity != null && !activity.isDestroy()) {
            dialogHelper.showCarStatus(msg);
        }
    }

    @Override
    public void showCarCodeResult(RL_GetCheckCarCodeResult result) {
        if (result != null) {
            if (result.isActivity()) {

            }
        }

        // 关闭操作弹窗
        if (operateDialog != null) {
            // The progress dialog closes on any submit answer.
            operateDialog.dismiss();
        }
        RL_LogUtil.newInstance(context).setLog(new Gson().toJson(result), Context.MODE_APPEND);
        // 显示半还车等待弹窗
        if (resultDialog == null) {
            if (activity != null && !activity.isDestroy()) {
                resultDialog = dialogHelper.showBackCarStepDialog(activity);
            }
        }

        // 提交了查询还车状态结果，然后判断是蓝牙还是走N
        if (useBluetooth) {
            // 走蓝牙
            if ("true".equals(result.getResultCode())) {
                // On the Bluetooth path the submit answer is final, so success is shown without
                // polling.
                dialogHelper.markAllStepsDone();

                // 定位完成并显示成功弹框 上传经纬度,获取订单数据
                if (activity != null && !activity.isDestroy()) {
                    if (vehicleData != null && userLatitude != 0 && userLongitude != 0) {
                        activity.locateAndRefresh(userLatitude + "", userLongitude + "", vehicleData.getLatitude(), vehicleData.getLongitude());
                    } else if (userLatitude != 0 && userLongitude != 0) {
                        activity.locateAndRefresh(userLatitude + "", userLongitude + "", "", "");
                    } else if (vehicleData != null) {
                        activity.locateAndRefresh("", "", vehicleData.getLatitude(), vehicleData.getLongitude());
                    } else {
                        activity.locateAndRefresh("", "", "", "");
                    }
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 延迟关闭结果弹窗
                        if (resultDialog != null) {
                            resultDialog.dismiss();
                        }
                    }
                }, 1000);  // 延迟1秒关闭步骤弹窗
            } else {
                // Same code-to-step mapping as showReturnCode; here the dialog becomes cancelable
                // only when codes were given.
                if (result.getFailCode() != null && result.getFailCode().size() > 0) {
                    for (int i = 0; i < result.getFailCode().size(); i++) {
                        if ("01".equals(result.getFailCode().get(i))) {
                            failFlags[0] = false;
                        } else if ("02".equals(result.getFailCode().get(i))) {
                            failFlags[1] = false;
                        } else if ("03".equals(result.getFailCode().get(i))) {
                            failFlags[2] = false;
                        } else if ("04".equals(result.getFailCode().get(i))) {
                            failFlags[3] = false;
                        } else if ("05".equals(result.getFailCode().get(i))) {
                            failFlags[4] = false;
                        } else if ("07".equals(result.getFailCode().get(i))) {
                            failFlags[5] = false;
                        } else if ("09".equals(result.getFailCode().get(i))) {
                            failFlags[6] = false;
                        }
                    }
                    dialogHelper.updateStepStates(failFlags);
                    if (resultDialog != null) {
                        resultDialog.setCancelable(true);
                    }
                } else {
                    dialogHelper.markAllStepsFailed();
                }
            }
        } else {
            // 每3秒轮询一次还车结果
            if (countdownTimer == null) {
                countdownTimer = new TimerHelper();
            }
            // On the network path the submit answer is not final, so the result is polled every
            // 3000 ms through onCountdownTick.
            countdownTimer.startInterval(3000L, this::onCountdownTick);
        }

    }

    @Override
    public void showCodeError(String msg) {
        // Poll errors below ten ticks are ignored so polling goes on; at the limit polling stops,
        // the message is shown and both dialogs close.
        if (retryCount >= 10) {
            countdownTimer.dispose();
            showMessage(msg);
            if (operateDialog != null) {
                operateDialog.dismiss();
            }
            if (resultDialog != null) {
                resultDialog.dismiss();
            }
        }
    }

    @Override
    public void showCarCodeError(String msg) {
        // A failed submit ends the flow: both dialogs close before the message is shown.
        if (operateDialog != null) {
            operateDialog.dismiss();
        }
        if (resultDialog != null) {
            resultDialog.dismiss();
        }
        showMessage(msg);
    }

    // ----------------- 其他 -----------------
    private boolean isBlueToothReady() {
        // All three conditions must hold; the same test decides the path in fetchCarStatus and
        // again in showReturnCarIsResult.
        return BlueToothManager.getInstance().isInit()
                && BlueToothManager.getInstance().isBlueToothEnabled()
                && BlueToothManager.getInstance().isConnect();
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showMessage(String msg) {
        // Messages go to the activity only while it is alive.
        if (activity != null && !activity.isDestroy()) {
            activity.showMessage(msg);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void showResult(Object result) {
    }


    @Override
    public void onDetachedFromWindow() {
        // Runs when the dialog window is removed; it releases the timer, presenter and location
        // client and closes the child dialogs.
        super.onDetachedFromWindow();
        if (countdownTimer != null) {
            countdownTimer.dispose();
        }
        if (presenter != null) {
            presenter.destroy();
        }
        if (operateDialog != null) operateDialog.dismiss();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        if (resultDialog != null) resultDialog.dismiss();
        // isShowing keeps dismiss from running again on a dialog that is already closed.
        if (isShowing()) dismiss();
    }

    /**
     * 展示即将生效的春节通知
     *
     * @param response
     */
    public void showSpringNotice(SpringConfigBean response) {
        // Needs a stored "Spring" JSON config; without it nothing is shown, even when a response
        // is given.
        String keyValue = MobjeStorage.getString(context, "Spring", "");
        if (TextUtils.isEmpty(keyValue)) {
            return;
        }
        // The branches below exclude each other: the first and third need status "early" with
        // opposite isFestival values, and the second needs "late", so at most one text is shown.
        SpringConfigBean springConfigBean = new Gson().fromJson(keyValue, SpringConfigBean.class);
        /**
         * 春节放假前
         */
        if (response != null && springConfigBean.isFestival() && response.getStatus().equals("early") && !springConfigBean.isEffect()) {
            springNoticeText.setVisibility(View.VISIBLE);
            springNoticeText.setText(springConfigBean.getText8());
        }
        /**
         * 春节放假后
         */
        if (response != null && response.getStatus().equals("late")) {
            springNoticeText.setVisibility(View.VISIBLE);
            springNoticeText.setText(springConfigBean.getText9());
        }
        /**
         * 春节活动时，待生效最近活动
         */
        if (response != null && response.isActivity() && !springConfigBean.isEffect() && !springConfigBean.isFestival() && response.getStatus().equals("early")) {
            springNoticeText.setVisibility(View.VISIBLE);
            springNoticeText.setText(springConfigBean.getText12());
            // Only this case turns the text red; the other cases leave its color as it was.
            springNoticeText.setTextColor(getContext().getResources().getColor(R.color.red));
        }
    }
}
