/*
 * Shows the bottom control bar of a rental-car screen: the car-control buttons, a return-car
 * button and the Bluetooth connection badge. Calling setParameter with a non-empty user, VIN and a
 * new order number wires the buttons and requests an auth key; a key sets up and connects
 * BlueToothManager, and a failure retries every 3000 ms. Whistle and flash clicks store an
 * operation code, start a location fix, and send the command from the location callback; ignition,
 * lock and flame-out send directly through CarControlHelper. The view is its own LifecycleOwner,
 * driven by window attach, visibility and detach, so its LiveData observer and retries stop when
 * it leaves the window.
 */
package com.quarero.gac.passengercar.cntrol_car;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.Gson;
import com.velsabex.common.ActionListener;
import com.velsabex.common.RoiBLEHelper;
import com.velsabex.common.RoiBLEResult;
import com.velsabex.common.RoiCarStatus;
import com.brivotro.lease.entity.RL_ReturnCarResultEntity;
import com.brivotro.lease.enums.ActionType;
import com.brivotro.lease.manager.BlueToothManager;
import com.brivotro.lease.manager.RL_ShareData;
import com.brivotro.lease.tip.RL_ControlCarTip;
import com.brivotro.lease.util.LocationUtil;
import com.brivotro.lease.util.NoDoubleClickUtils;
import com.brivotro.lease.util.Preferences;
import com.brivotro.lease.util.RL_LngLat;
import com.brivotro.lease.util.RL_LogUtil;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.NetControllerBean;
import com.quarero.gac.passengercar.log.LogReporter;
import com.quarero.gac.passengercar.new_return_car.ReturnCarDialog;
import com.quarero.gac.passengercar.new_return_car.ReturnCarRemoteSource;

import io.reactivex.functions.Consumer;

import java.util.concurrent.Future;

import dalvenix.zensator.cc.core.dialog.DialogFactory;
import dalvenix.zensator.cc.core.utils.LoadingDialog;

/**
 * BlueToothManager is given this view in initViews, so state changes, control failures and log
 * uploads come back here; being a LifecycleOwner lets the view observe
 * CarControlHelper.controlEvent without a hosting fragment.
 */
public class RL_BottomBtnViewLayout extends ConstraintLayout implements BlueToothManager.BlueToothManagerListener, LifecycleOwner {
    /**
     * Built again on every showReturnCarDialog call and null until the first one; read later by
     * onReturnCarDialogResult and sendReturnCarRequest.
     */
    ReturnCarDialog returnCarDialog;
    /**
     * 点击鸣笛
     */
    private LinearLayout whistleButton;
    /**
     * 点击解锁
     */
    private LinearLayout unlockButton;
    /**
     * 点击点火
     */
    private LinearLayout ignitionButton;
    /**
     * 点击闪灯
     */
    private LinearLayout flashButton;
    /**
     * 点击锁车
     */
    private LinearLayout lockButton;
    /**
     * 点击熄火
     */
    private LinearLayout flameOutButton;
    /**
     * 点击还车
     */
    private TextView returnCarTextButton;
    private RL_ControlCarTip controlCarTip;
    private RelativeLayout bluetoothLayout;
    private ImageView bluetoothIcon;
    /**
     * The text of this label doubles as the connection state: getControStatus, getStatus and
     * onReturnCarClick compare it with the labels written in bleStateChange.
     */
    private TextView bluetoothStatus;

    /**
     * bleStateChange compares incoming states with 1, 7, 8 and also 6, so IGNITION_OP is both the
     * ignition operation code and the state that shows the disconnected label.
     */
    public static final int STATE_DISABLED = 1;
    public static final int FLAME_OUT_OP = 5;
    public static final int IGNITION_OP = 6;
    public static final int STATE_CONNECTING = 7;
    public static final int STATE_CONNECTED = 8;
    public static final String APP_NAME = "app";
    private Context context;
    private Activity activity;

    private RoiBLEHelper bleHelper;

    private int retryCount;
    private int retryLimit = 10;

    /**
     * Toast text shared by every button's fast-click rejection.
     */
    private String frequentClickMessage = "您的操作过于频繁，请稍后再试";
    /**
     * 蒙版布局
     */
    private View disableButton;
    private Handler uiHandler = new Handler();
    private ControlClickListener clickListener;
    private LifecycleRegistry lifecycleRegistry;
    /**
     * Cancelled with interruption and cleared when the view detaches.
     */
    private Future pendingTask;
    private Preferences preferences;
    private ReturnCarResultListener returnCarResultListener;
    /**
     * Holds the delayed auth-key retries; onDetachedFromWindow removes all of its callbacks so no
     * retry runs after detach.
     */
    private Handler delayHandler = new Handler();
    LocationUtil locationUtil;
    AMapLocationClient locationClient;
    /**
     * Operation code of the last accepted click: 1 whistle, 2 flash, 3 unlock, 4 lock, 5 flame
     * out, 6 ignition. onLocationResult reads it when the fix arrives, so the value current at
     * that moment is what gets sent.
     */
    private int operationType;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Static, so one value is shared by every instance; it is the order id used for TS-type
     * returns instead of orderNumber.
     */
    public static String tsOrderId = "";
    /**
     * Set by setSpringModeFlag; besides the icons it also picks the connected-state background in
     * bleStateChange.
     */
    private boolean springMode = false;

    private LinearLayout controlButtonBackground;

    private ImageView fireIcon;
    private ImageView unfireIcon;
    private ImageView unlockIcon;
    private ImageView lockIcon;
    private ImageView lightIcon;
    private ImageView mingdiIcon;
    /**
     * Created lazily by showLoadingDialog and reused afterwards.
     */
    LoadingDialog loadingDialog =null;
    /**
     * 订单是否已经更新
     */
    private boolean orderChanged = false;
    private String userId = "";
    private String vin = "";
    /**
     * Starts as "", so the first setParameter call with a non-empty order number always counts as
     * a changed order.
     */
    private String orderNumber = "";
    private String vehicleType = "";
    public RL_BottomBtnViewLayout(Context context) {
        this(context, null);
    }

    public RL_BottomBtnViewLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * The context is cast to Activity, so inflating this view from a non-Activity context throws
     * ClassCastException before initViews runs.
     */
    public RL_BottomBtnViewLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        activity = (Activity) context;
        initViews();
    }

    /**
     * In the shown code only onUnlockClick calls this, which leaves the unlock action to the
     * listener.
     */
    public interface ControlClickListener {

        void onControlClick();

    }

    public interface ReturnCarResultListener {
        /**
         * Instances are handed straight to CarControlPresenter by sendReturnCarRequest, so results
         * arrive from the presenter.
         */
        void onReturnCarResult(RL_ReturnCarResultEntity entity, Integer tag);
    }

    /**
     * 设置监听
     *
     * @param listener
     */
    public void setClickItemCallback(ControlClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 还车结果回调监听
     *
     * @param listener
     */
    public void setReturnCarResultCallBack(ReturnCarResultListener listener) {
        this.returnCarResultListener = listener;
    }

    /**
     * Runs on each order change from setParameter; it starts the auth-key request first, and
     * setting each listener again replaces the one bound for the previous order.
     */
    private void bindClickListeners() {
        getAuthKey();
        whistleButton.setOnClickListener(v -> onWhistleClick(v));
        unlockButton.setOnClickListener(v -> onUnlockClick(v));
        ignitionButton.setOnClickListener(v -> onIgnitionClick(v));
        flashButton.setOnClickListener(v -> onFlashClick(v));

        lockButton.setOnClickListener(v -> onLockClick(v));

        flameOutButton.setOnClickListener(v -> onFlameOutClick(v));

        returnCarTextButton.setOnClickListener(v -> onReturnCarClick(v));

    }

    private void onWhistleClick(View view) {
        // Only whether a key is stored is logged, as "***" or "null", never the key itself.
        RL_LogUtil.newInstance(context).setLog("鸣笛---AuthKey:" + (preferences.read() != null ? "***" : "null"), Context.MODE_APPEND);
        if (NoDoubleClickUtils.isFastClick()) {
            RL_LogUtil.newInstance(context).setLog("连点鸣笛按钮忽略点击", Context.MODE_APPEND);
            Toast.makeText(context, frequentClickMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        // No command is sent here; the whistle goes out only after a successful fix reaches
        // onLocationResult.
        operationType = 1;
        getLocation();//获取地址上传
    }

    /**
     * With GPS on, a granted permission starts the location client, whose callback sends the
     * command; a denied permission closes the tip. With GPS off, the tip is closed and the
     * open-GPS dialog is shown, so no command is sent for that click.
     */
    public void getLocation() {
        if (locationUtil.isOpenGps(activity)) {
            locationUtil.getLocationPermissions(activity, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        locationClient.startLocation();
                    } else {
                        Toast.makeText(activity, "获取定位权限失败！", Toast.LENGTH_SHORT).show();
                        CarControlHelper.closeTip();
                    }
                }
            });
        } else {
            CarControlHelper.closeTip();
            locationUtil.showOpenGpsDialog(activity, new LocationUtil.CallBack() {
                @Override
                public void isCancel(boolean isCancel) {
                    // The toast appears whatever isCancel holds.
                    Toast.makeText(activity, "获取GPS权限失败！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void onUnlockClick(View view) {
        if (NoDoubleClickUtils.isFastClick()) {
            RL_LogUtil.newInstance(context).setLog("连点解锁按钮忽略点击", Context.MODE_APPEND);
            Toast.makeText(context, frequentClickMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        // Unlike the other buttons, unlock sends nothing itself; the public unlock method is the
        // path that issues the UNLOCK command.
        operationType = 3;
        if (clickListener != null) {
            clickListener.onControlClick();
        }
    }

    private void onIgnitionClick(View view) {
        RL_LogUtil.newInstance(context).setLog("点火开始", Context.MODE_APPEND);
        if (NoDoubleClickUtils.isFastClick()) {
            RL_LogUtil.newInstance(context).setLog("连点点火按钮忽略点击", Context.MODE_APPEND);
            Toast.makeText(context, frequentClickMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        operationType = IGNITION_OP;
        // Ignition needs no location, so it goes straight to CarControlHelper without a fix.
        CarControlHelper.control(ActionType.START, vin, context);
    }

    private void onFlashClick(View view) {
        RL_LogUtil.newInstance(context).setLog("闪灯开始", Context.MODE_APPEND);
        if (NoDoubleClickUtils.isFastClick()) {
            RL_LogUtil.newInstance(context).setLog("连点闪灯按钮忽略点击", Context.MODE_APPEND);
            Toast.makeText(context, frequentClickMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        operationType = 2;
        getLocation();//获取地址上传
    }

    private void onLockClick(View view) {
        RL_LogUtil.newInstance(context).setLog("锁车开始", Context.MODE_APPEND);
        if (NoDoubleClickUtils.isFastClick()) {
            RL_LogUtil.newInstance(context).setLog("连点锁车按钮忽略点击", Context.MODE_APPEND);
            Toast.makeText(context, frequentClickMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        operationType = 4;
        CarControlHelper.control(ActionType.LOCK, vin, context);
    }

    private void onFlameOutClick(View view) {
        if (NoDoubleClickUtils.isFastClick()) {
            RL_LogUtil.newInstance(context).setLog("连点熄火按钮忽略点击", Context.MODE_APPEND);
            Toast.makeText(context, frequentClickMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        operationType = FLAME_OUT_OP;
        CarControlHelper.control(ActionType.STOP, vin, context);
        RL_LogUtil.newInstance(context).setLog("熄火开始", Context.MODE_APPEND);
    }

    private void onReturnCarClick(View view) {
        // Uses its own throttle, isFastClickForBack, instead of the shared isFastClick.
        if (NoDoubleClickUtils.isFastClickForBack()) {
            RL_LogUtil.newInstance(context).setLog("连点还车按钮忽略点击", Context.MODE_APPEND);
            Toast.makeText(context, frequentClickMessage, Toast.LENGTH_SHORT).show();
            return;
        }

        // Any label other than these three, such as "已连接", skips the prompt. In the prompt only
        // the right button ("继续还车") continues to the return dialog, and the left callback does
        // nothing.
        if (getControStatus().equals("连接中") || getControStatus().equals("未连接") || getControStatus().equals("未开启")) {
            DialogFactory dialogFactory = new DialogFactory();
            dialogFactory.showDialog(context, "温馨提示", "连接蓝牙,可提高还车速度,避免还车", "时间过长增加订单费用", "去连接", "继续还车", new DialogFactory.DialogCallback() {
                @Override
                public void left() {
                }

                @Override
                public void right() {
                    showReturnCarDialog();
                }
            });
        } else {
            showReturnCarDialog();
        }
    }

    /**
     * A rapid second tap only shows a toast; otherwise Bluetooth is disabled and a reconnect is
     * started without a loading UI, in the same order as in getAuthKey.
     */
    private void onBluetoothIconClick(View view) {
        if (NoDoubleClickUtils.isFastClick()) {
            RL_LogUtil.newInstance(context).setLog("连续点击蓝牙图标return", Context.MODE_APPEND);
            Toast.makeText(context, "蓝牙控车无效，请断开后重连", Toast.LENGTH_SHORT).show();
            return;
        }
        BlueToothManager.getInstance().setBluetoothEnable(false);
        BlueToothManager.getInstance().connectNoLoading();
    }

    /**
     * Only a false result shows the dialog's notice; true is ignored. Requires returnCarDialog to
     * have been built by showReturnCarDialog.
     */
    private void onReturnCarDialogResult(Boolean status) {
        if (!status) {
            returnCarDialog.showNotice();
        }
    }

    /**
     * A denied permission, or a missing location client, silently starts nothing.
     */
    private void startLocationWhenGranted(Boolean granted) throws Exception {
        if (granted) {
            if (locationClient != null) {
                locationClient.startLocation();
            }
        }
    }

    /**
     * An error code of 0 means a valid fix; it stops the client so each request yields one
     * command. Any other code sends nothing and leaves the client running. RL_LngLat takes
     * longitude first.
     */
    private void onLocationResult(AMapLocation aMapLocation) {
        if (aMapLocation.getErrorCode() == 0) {
            locationClient.stopLocation();
            double latitude = aMapLocation.getLatitude();//获取纬度
            double longitude = aMapLocation.getLongitude();//获取经度
            RL_LngLat rlLngLat = new RL_LngLat(longitude, latitude);
            CarControlPresenter.controlCarByDistance(context, vin, operationType, rlLngLat);
        }
    }

    /**
     * Tap handler for the overlay (disableButton) that covers the buttons until setParameter hides
     * it.
     */
    private void showReturnSuccessTip(View view) {
        Toast.makeText(context, "还车成功，请到历史订单中进行查看和支付", Toast.LENGTH_SHORT).show();
        RL_LogUtil.newInstance(context).setLog("点击蒙版", Context.MODE_APPEND);
    }

    /**
     * Logs status "15" first, then maps vehicleType "00001" to "TS" and any other value to "SR".
     * The dialog calls back with the parking spot and position to send the request; only SR orders
     * also get a remote car-status check.
     */
    private void showReturnCarDialog() {
        uploadLog("15");
        String carType = vehicleType.equals("00001") ? "TS" : "SR";
        returnCarDialog = new ReturnCarDialog(activity, context, vin, carType, orderNumber, new ReturnCarDialog.ReturnCallback() {
            @Override
            public void onLocationReady(String parkingNumber, String latitude, String longitude, String address) {
                sendReturnCarRequest(carType, parkingNumber, latitude, longitude, address);
            }
        });

        returnCarDialog.show();
        if (carType.equals("TS")) {
        } else {
            ReturnCarRemoteSource returnCarRemoteSource = new ReturnCarRemoteSource();
            returnCarRemoteSource.checkCarStatus(orderNumber, new BottomBtnCallback(this));
        }
    }

    /**
     * Static bridge so code outside this class can reach the private dialog-result handler.
     */
    public static void forwardDialogResult(RL_BottomBtnViewLayout layout, Boolean result) {
        layout.onReturnCarDialogResult(result);
    }

    /**
     * Checks only the GPS provider, so network location alone counts as off.
     */
    public static boolean isGpsEnabled(Activity activity) {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * On success the key is stored in BlueToothManager, a connection starts, and auto-retry is
     * turned on. Calling this again, as setParameter does on each new order, sends a new request.
     */
    private void getAuthKey() {
        new CarControlPresenter().getAuthKey(context, userId, vin, new CarControlPresenter.ResultCallback<String>() {
            @Override
            public void onSuccess(String ret) {
                String authKey = ret;
                BlueToothManager.getInstance().setBluetoothEnable(false);
                BlueToothManager.getInstance().initAuth(authKey, userId, vin);
                BlueToothManager.getInstance().connectNoLoading();
                BlueToothManager.getInstance().autoRetryConnectBLE();

            }

            @Override
            public void onFailure(String code) {
                // Each failure schedules another attempt 3000 ms later, and that attempt can
                // schedule again, so retries go on until a key is obtained or the view is detached.
                scheduleAuthRetry();

            }
        });

    }

    /**
     * Null and "" count as empty; a string of spaces does not.
     */
    private boolean isEmptyString(String value) {
        boolean result = true;
        if (value == null) {
            result = true;
        } else if ("".equals(value)) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * The call is ignored if user, VIN or order is empty; vehicleType is not checked. Example: the
     * first call with order "A1" differs from "" and rebinds and fetches a key; a repeat with "A1"
     * only refreshes userId, vin and vehicleType.
     */
    public void setParameter(String userId, String vin, String newOrderNumber, String vehicleType) {
        if (isEmptyString(userId) || isEmptyString(vin) || isEmptyString(newOrderNumber)) {
            RL_LogUtil.newInstance(context).setLog("setParameter return", Context.MODE_APPEND);
            return;
        }
        this.userId = userId;
        this.vin = vin;
        this.vehicleType = vehicleType;

        if (!this.orderNumber.equals(newOrderNumber)) {
            RL_LogUtil.newInstance(context).setLog("setParameter订单信息不同" + "oldOrderNumber:" + this.orderNumber + "newOrderNumber" + newOrderNumber + "vin:" + vin + "userid:" + userId, Context.MODE_APPEND);
            this.orderNumber = newOrderNumber;
            // The shared singleton keeps the current order id so code outside this view sees the
            // same order.
            RL_ShareData.shared().currentOrderID = newOrderNumber;
            orderChanged = true;
            disableButton.setVisibility(View.GONE);
            returnCarTextButton.setEnabled(true);
            bindClickListeners();
            // Reset for every new order so a safe-lock state from the previous order is not
            // carried over.
            RL_ShareData.shared().safeLockClose = false;
        }

    }

    /**
     * Only true changes the images; passing false records the flag but leaves the current icons in
     * place.
     */
    public void setSpringModeFlag(boolean springMode) {
        this.springMode = springMode;
        if (springMode) {
            fireIcon.setImageResource(R.mipmap.rl_control_fire_spring);
            unfireIcon.setImageResource(R.mipmap.rl_control_unfire_spring);
            unlockIcon.setImageResource(R.mipmap.rl_control_unlock_spring);
            lockIcon.setImageResource(R.mipmap.rl_control_lock_spring);
            lightIcon.setImageResource(R.mipmap.rl_control_light_spring);
            mingdiIcon.setImageResource(R.mipmap.rl_control_mingdi_spring);
            returnCarTextButton.setBackgroundResource(R.drawable.rl_button_f8934b_btn_gb);
        }
    }

    /**
     * Target of the delayed retry; it starts a fresh getAuthKey, which can schedule another retry
     * on failure.
     */
    private void retryAuthKey() {
        getAuthKey();
    }

    /**
     * 安排鉴权重试
     */
    private void scheduleAuthRetry() {
        // Detach removes pending callbacks and marks the lifecycle DESTROYED; without this check,
        // a failure arriving after detach would post a new retry that nothing clears.
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        delayHandler.postDelayed(this::retryAuthKey, 3000);
    }

    /**
     * TS returns use the static tsOrderId, SR returns use orderNumber and show the loading dialog
     * first; both paths then close the return dialogs right after sending.
     */
    private void sendReturnCarRequest(String carType, String parkingNumber, String latitude, String longitude, String address) {
        if (carType.equals("TS")) {
            new CarControlPresenter().endTimeSharingAndReturn(tsOrderId, parkingNumber, latitude, context, returnCarResultListener);

        } else {
            showLoadingDialog();
            new CarControlPresenter().endShortRentAndReturn(orderNumber, parkingNumber, latitude, context, returnCarResultListener);
        }
        if (returnCarDialog != null) {
            returnCarDialog.closeAllDialogs();
        }
    }

    /**
     * Builds the dialog once, on first use, and makes it non-cancellable.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity, R.layout.dialog_loading);
        }
        loadingDialog.setCancelable(false);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Maps state 1 to "未开启", 7 to "连接中", 8 to "已连接" and 6 to "未连接"; any other value leaves the
     * badge unchanged. These texts are what getControStatus returns and what the return and status
     * checks compare.
     */
    @Override
    public void bleStateChange(int state) {
        if (state == STATE_DISABLED) {
            bluetoothIcon.setImageResource(R.drawable.rl_control_unconnent_bluetooth);
            bluetoothStatus.setText("未开启");
            bluetoothStatus.setTextColor(getResources().getColor(R.color.rl_control_gray));
            controlButtonBackground.setBackgroundResource(R.drawable.rl_bluetooth_bg_un);
        } else if (state == STATE_CONNECTING) {
            //连接中
            bluetoothIcon.setImageResource(R.drawable.rl_control_connenting_velsabex);
            bluetoothStatus.setText("连接中");
            bluetoothStatus.setTextColor(getResources().getColor(R.color.rl_control_blue));
            controlButtonBackground.setBackgroundResource(R.drawable.rl_bluetooth_bg_ing);
        } else if (state == STATE_CONNECTED) {
            bluetoothIcon.setImageResource(R.drawable.rl_control_connented_velsabex);
            bluetoothStatus.setText("已连接");
            bluetoothStatus.setTextColor(getResources().getColor(R.color.rl_white));
            if (springMode) {
                controlButtonBackground.setBackgroundResource(R.mipmap.rl_bluetooth_bg_done_spring);
            } else {
                controlButtonBackground.setBackgroundResource(R.drawable.rl_bluetooth_bg_done);
            }
        } else if (state == IGNITION_OP) {
            bluetoothIcon.setImageResource(R.drawable.rl_control_unconnent_velsabex);
            bluetoothStatus.setTextColor(getResources().getColor(R.color.rl_control_gray));
            bluetoothStatus.setText("未连接");
            controlButtonBackground.setBackgroundResource(R.drawable.rl_bluetooth_bg_un);
        }
    }

    private void initViews() {
        // Created before anything else because the observe call at the end of this method needs
        // getLifecycle to return it.
        lifecycleRegistry = new LifecycleRegistry(this);
        BlueToothManager.getInstance().init(getContext(), this);
        locationUtil = new LocationUtil();
        // The callback runs for each fix and forwards it to onLocationResult, which sends the
        // pending command.
        locationClient = locationUtil.getLocation(activity, aMapLocation -> onLocationResult(aMapLocation));

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating must come before the findViewById calls below, which would otherwise return
        // null.
        inflater.inflate(R.layout.rl_view_layout_bottom_button_view_layout, this);

        preferences = new Preferences(context);

        whistleButton = (LinearLayout) findViewById(R.id.whistle_btn);
        unlockButton = (LinearLayout) findViewById(R.id.unlock_btn);
        ignitionButton = (LinearLayout) findViewById(R.id.ignition_btn);
        flashButton = (LinearLayout) findViewById(R.id.flash_btn);
        lockButton = (LinearLayout) findViewById(R.id.lock_btn);
        flameOutButton = (LinearLayout) findViewById(R.id.flame_out_btn);
        returnCarTextButton = (TextView) findViewById(R.id.return_car_text_btn);
        bluetoothIcon = (ImageView) findViewById(R.id.bluetooth_icon);
        bluetoothStatus = (TextView) findViewById(R.id.bluetooth_status);
        disableButton = findViewById(R.id.disbaleButton);
        controlButtonBackground = (LinearLayout) findViewById(R.id.controButtonBg);

        fireIcon = (ImageView) findViewById(R.id.iv_control_fire);
        unfireIcon = (ImageView) findViewById(R.id.iv_control_unfire);
        unlockIcon = (ImageView) findViewById(R.id.iv_control_unlock);
        lockIcon = (ImageView) findViewById(R.id.iv_control_lock);
        lightIcon = (ImageView) findViewById(R.id.iv_control_light);
        mingdiIcon = (ImageView) findViewById(R.id.iv_control_mingdi);

        disableButton.setOnClickListener(view -> showReturnSuccessTip(view));


        bluetoothLayout = (RelativeLayout) findViewById(R.id.bluetooth_layout);
        controlButtonBackground.setOnClickListener(v -> onBluetoothIconClick(v));
        // Registered while the lifecycle is still INITIALIZED; LiveData delivers only once the
        // view is visible (STARTED). Each event starts a location fix that resends the current
        // operationType.
        CarControlHelper.controlEvent.observe(this, val -> onControllerBeanChanged(val));
    }

    /**
     * With GPS off this does nothing; with GPS on and permission granted it starts the location
     * client.
     */
    public void requestLocationPermission() {
        if (isGpsEnabled(activity)) {
            locationUtil.getLocationPermissions(activity, granted -> startLocationWhenGranted(granted));
        }
    }

    /**
     * A "未连接" or "连接中" label triggers a connect attempt before answering; without a BLE helper the
     * answer is a failed result saying the link is down.
     */
    public RoiBLEResult getStatus() {
        RL_LogUtil.newInstance(context).setLog("获取蓝牙连接状态如果未连接进行连接", Context.MODE_APPEND);
        String status = bluetoothStatus.getText().toString();
        if (status.equals("未连接") || status.equals("连接中")) {
            BlueToothManager.getInstance().connect();
        }
        if (bleHelper != null) {
            return bleHelper.status();
        }
        return new RoiBLEResult(false, "连接断开");
    }

    /**
     * With no BLE helper the listener fails at once with an empty result. A success is posted to
     * the main looper so the listener runs on the UI thread.
     */
    public void getStatus(ActionListener<RoiCarStatus> currentPageBLEListener) {
        if (bleHelper == null) {
            RL_LogUtil.newInstance(context).setLog("getCarStatus bleHelper null", Context.MODE_APPEND);
            if (currentPageBLEListener != null) {
                currentPageBLEListener.onFailure(new RoiBLEResult());
            }
            return;
        }
        RL_LogUtil.newInstance(context).setLog("下发获取蓝牙数据指令", Context.MODE_APPEND);
        bleHelper.getCarStatus(new ActionListener<RoiCarStatus>() {
            @Override
            public void onFailure(RoiBLEResult roiBLEResult) {
                if (currentPageBLEListener != null) {
                    currentPageBLEListener.onFailure(roiBLEResult);
                }
                RL_LogUtil.newInstance(context).setLog("下发获取蓝牙数据指令失败", Context.MODE_APPEND);
            }

            @Override
            public void onSuccess(RoiCarStatus roiCarStatus) {
                RL_LogUtil.newInstance(context).setLog("getCarStatus onSuccess:" + new Gson().toJson(roiCarStatus), Context.MODE_APPEND);
                Handler magHnadler = new Handler(Looper.getMainLooper());
                magHnadler.post(() -> notifyCarStatus(roiCarStatus, currentPageBLEListener));
            }
        });
    }

    /**
     * A null listener is tolerated; the status is only logged.
     */
    private void notifyCarStatus(RoiCarStatus status, ActionListener<RoiCarStatus> currentPageBLEListener) {
        RL_LogUtil.newInstance(context).setLog("connectBLE onCarStatusRecived:" + new Gson().toJson(status), Context.MODE_APPEND);
        if (currentPageBLEListener != null) {
            RL_LogUtil.newInstance(context).setLog("connectBLE bleStatusListener onCarStatusRecived", Context.MODE_APPEND);
            currentPageBLEListener.onSuccess(status);
        } else {
            RL_LogUtil.newInstance(context).setLog("connectBLE bleStatusListener null", Context.MODE_APPEND);
        }
    }

    /**
     * Returns the displayed label, so callers compare against the exact strings from
     * bleStateChange.
     */
    public String getControStatus() {
        return bluetoothStatus.getText().toString();
    }

    @Override
    public void customInvoke(int value) {

    }

    private void onControllerBeanChanged(NetControllerBean val) {
        getLocation();//获取地址传入接口
    }

    /**
     * Sends UNLOCK directly with the current vin, without the location step.
     */
    public void unlock() {
        CarControlHelper.control(ActionType.UNLOCK, vin, context);
    }

    /**
     * A failed Bluetooth command reports false on resultEvent and then falls back to the network
     * path for the same action and VIN; postValue allows this to run off the main thread.
     */
    @Override
    public void onBleControlFail(ActionType type) {
        CarControlHelper.resultEvent.postValue(false);
        CarControlHelper.networkControlSilent(context, type, vin);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Attaching only moves to CREATED; START and RESUME come from onWindowVisibilityChanged.
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    /**
     * Cleanup order: cancel the pending task, drop delayed auth retries, mark DESTROYED (which
     * removes the LiveData observer and blocks scheduleAuthRetry), then destroy the
     * BlueToothManager singleton.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pendingTask != null) {
            pendingTask.cancel(true);
        }
        pendingTask = null;
        delayHandler.removeCallbacksAndMessages(null);
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        BlueToothManager.getInstance().destroy();
    }

    /**
     * Visible moves the lifecycle through START then RESUME; GONE or INVISIBLE moves it back
     * through PAUSE then STOP, so observers receive events only while the window is shown.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);

        } else if (visibility == GONE || visibility == INVISIBLE) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Fills null order, user or VIN with "" before reporting; orderStatus is passed twice, as the
     * first and fourth arguments. showReturnCarDialog also calls this directly with "15".
     */
    @Override
    public void uploadLog(String orderStatus) {
        RL_LogUtil.newInstance(context).setLog("防盗锁指令下发完毕 ，上传车辆状态", Context.MODE_APPEND);
        String postOrderNumber = orderNumber != null ? orderNumber : "";
        String postUserId = userId != null ? userId : "";
        String postVin = vin != null ? vin : "";
        LogReporter.reportLog(orderStatus, postOrderNumber, "", orderStatus, postUserId, postVin);
    }
}
