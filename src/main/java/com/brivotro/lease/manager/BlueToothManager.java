/*
 * Singleton that connects the phone to a vehicle over Bluetooth through an SDK helper, follows the
 * phone's Bluetooth adapter through a broadcast receiver, and sends car commands. The expected
 * order is init, which stores the context and listener and registers the receiver, then initAuth,
 * which stores the token and ids, then connect, connectNoLoading or autoRetryConnectBLE, which
 * build the helper lazily from the stored token. Every state change passes through bleStateChange,
 * which posts the resulting code to the listener on the main thread. The lock, start, stop and
 * unlock commands read a shared safeLockClose flag and, when it is false, disable anti-theft
 * before sending the command. Each of these commands also arms a 30-second timeout through
 * sevenNetControllerCar. destroy cancels the polling loop, drops the helper and unregisters the
 * receiver.
 */
package com.brivotro.lease.manager;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.velsabex.common.ActionListener;
import com.velsabex.common.RoiBLEHelper;
import com.velsabex.common.RoiBLEResult;
import com.velsabex.common.RoiCarStatus;
import com.brivotro.lease.entity.CarDataBean;
import com.brivotro.lease.entity.CarDataCallBack;
import com.brivotro.lease.entity.CarDataFailsBean;
import com.brivotro.lease.enums.ActionType;
import com.brivotro.lease.enums.TipType;
import com.brivotro.lease.http.HttpRequestClient;
import com.brivotro.lease.http.MyRetrofitService;
import com.brivotro.lease.http.RL_RepostDataResult;
import com.brivotro.lease.tip.RL_ControlCarStateTip;
import com.brivotro.lease.util.Preferences;
import com.brivotro.lease.util.RL_BluetoothUtil;
import com.brivotro.lease.util.RL_HttpUtils;
import com.brivotro.lease.util.RL_LogUtil;
import com.brivotro.lease.util.RL_TimeUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *
 * autoRetryConnectBLE 自动连接蓝牙
 * connectNoLoading 不显示加载动画的连接蓝牙
 *
 * connect 手动连接蓝牙  【3s后 会有弹窗提示连接结果】
 *
 * getCarStatus 获取车辆状态
 *
 *
 * 手机蓝牙状态 device_ble_state
 * 10 完全关闭
 * 11 正在开启蓝牙
 * 12 完全打开
 * 13 正在关闭蓝牙
 *
 * BLE_STATE_DEVICE_CLOSED          设备的蓝牙关闭
 * BLE_STATE_VELSABEX_INIT           SDK初始态
 * BLE_STATE_VELSABEX_DISCONNENT     SDK未连接
 * BLE_STATE_VELSABEX_CONNENTING     SDK连接中
 * BLE_STATE_VELSABEX_CONNENTED      SDK已连接
 *
 */
public class BlueToothManager {

    //蓝牙关闭
    public static final int BLE_STATE_DEVICE_CLOSED = 1;

    /**
     * SDK-side codes that follow BLE_STATE_DEVICE_CLOSED. They are the values 5 to 8 that
     * BlueToothManagerListener.bleStateChange receives.
     */
    public static final int BLE_STATE_VELSABEX_INIT = 5;
    public static final int BLE_STATE_VELSABEX_DISCONNENT = 6;
    public static final int BLE_STATE_VELSABEX_CONNENTING = 7;
    public static final int BLE_STATE_VELSABEX_CONNENTED = 8;

    /**
     * 111 and 110 are the values setBluetoothEnable passes to customInvoke. The listener documents
     * both as cases where Bluetooth could not be turned on automatically.
     */
    public static final int INVOKE_TYPE_BLE_NOT_OPEN = 111;
    public static final int INVOKE_TYPE_BLE_NOT_OPEN_ACTION = 110;

    /**
     * Last state sent to the listener. autoDisableAntiTheft acts only when it equals
     * BLE_STATE_VELSABEX_CONNENTED.
     */
    private int ble_state;

    //手机蓝牙
    private int device_ble_state = BluetoothAdapter.STATE_OFF;

    /**
     * Only initAuth sets this to true, and destroy clears it. isCanUseBel returns false while it
     * is false.
     */
    private boolean isInit = false;

    /**
     * Created in initAuth. connect, connectNoLoading, isCanUseBel and the retry loop read the
     * token from it, so initAuth has to run before any of them.
     */
    private Preferences preferences;
    private BlueToothManagerListener listener;

    /**
     * Set by init and set to null by destroy. Most public methods return early when it is null.
     */
    private Context context;
    /**
     * Built lazily by initSDK the first time a connect path runs with a stored token. destroy
     * detaches its state handler and sets it back to null.
     */
    private RoiBLEHelper bleHelper;

    /**
     * userId and vin are read only by reportCarStatus, which sends an empty string when either one
     * is null.
     */
    private String userId;
    private String vin;
    /**
     * Set by destroy and cleared by init. While it is true, initAuth, autoRetryConnectBLE and
     * showTips do nothing.
     */
    private boolean isDestroy = false;

    /**
     * Completion flags for unlock, start, lock and stop. Each command resets its own flag to false
     * and sets it to true in both the success and failure callbacks of the car command.
     * sevenNetControllerCar reads the flag 30 seconds later to decide whether to report a timeout.
     */
    private boolean isBlueUnLocak = false;
    private boolean isBlueStart = false;
    private boolean isBleLock = false;
    private boolean isBleStop = false;
    /**
     * Timeout handler shared by all four commands. Each command calls
     * removeCallbacksAndMessages(null) on it first, so only the timeout of the most recent command
     * stays pending.
     */
    private Handler handle;
    private int type;

    /**
     * Returns without effect after destroy. It saves the token for later SDK builds and resets
     * safeLockClose to false, so the first command after this call disables anti-theft before it
     * runs.
     */
    public void initAuth(String token, String userId, String vin) {
        if (isDestroy) { return; }
        this.userId = userId;
        this.vin = vin;
        this.preferences = new Preferences(context);
        this.preferences.save(token);
        isInit = true;
        //状态初始化
        RL_ShareData.shared().safeLockClose = false;
    }

    /**
     * 设置蓝牙连接状态
     */
    private void bleStateChange(int ble_state, String sdkMessage) {
        // When sdkMessage is not null, it decides the state and the ble_state argument is ignored.
        // For example, (BLE_STATE_VELSABEX_INIT, "连接中") stores 7. A message that matches none of
        // the three strings, such as "未连接", leaves the previous stored value unchanged, and that
        // value is still reported to the listener.
        if (sdkMessage != null) {
            if (sdkMessage.equals("连接断开")) {
                this.ble_state = BLE_STATE_VELSABEX_DISCONNENT;
            }
            if (sdkMessage.equals("连接中")) {
                this.ble_state = BLE_STATE_VELSABEX_CONNENTING;
            }
            if (sdkMessage.equals("已连接")) {
                this.ble_state = BLE_STATE_VELSABEX_CONNENTED;
            }
        } else {
            this.ble_state = ble_state;
        }
        if (listener != null) {
            // The post moves the callback to the main thread. Callers include SDK callbacks, the
            // retry thread and the receiver, so the listener always runs on the main thread no
            // matter which of them calls.
            new Handler(Looper.getMainLooper()).post(()-> listener.bleStateChange(this.ble_state));
        }
    }

    /**
     * Builds the helper from the token saved by initSDK's caller. The SDK handler maps state 1 to
     * connected (8) and every other value to disconnected (6).
     */
    private RoiBLEHelper initSDK() {
        RL_LogUtil.newInstance(context).setLog("bleHelper为null initSDK and setRoiBLEHandler", Context.MODE_APPEND);
        bleHelper = RoiBLEHelper.build(context, preferences.read());
        bleHelper.setRoiBLEHandler(state -> {
            RL_LogUtil.newInstance(context).setLog("蓝牙SDK链接状态变化" + state, Context.MODE_APPEND);
            // The SDK may call back on another thread, so the state update is posted to the main
            // looper.
            new Handler(Looper.getMainLooper()).post(()->{
                if (state == 1) {
                    bleStateChange(BLE_STATE_VELSABEX_CONNENTED, null);
                } else {
                    bleStateChange(BLE_STATE_VELSABEX_DISCONNENT, null);
                }
            });
        });

        return bleHelper;
    }

    public void getCarStatus(ActionListener<RoiCarStatus> action) {
        // Without a helper, the callback fails at once with an empty RoiBLEResult. When a helper
        // exists, success is delivered on the main thread, but failure is forwarded on whatever
        // thread the SDK uses.
        if (bleHelper == null) {
            RL_LogUtil.newInstance(context).setLog("getCarStatus bleHelper null", Context.MODE_APPEND);
            if (action != null) {
                action.onFailure(new RoiBLEResult());
            }
        } else {
            RL_LogUtil.newInstance(context).setLog("下发获取蓝牙数据指令", Context.MODE_APPEND);
            bleHelper.getCarStatus(new ActionListener<RoiCarStatus>() {
                @Override
                public void onFailure(RoiBLEResult roiBleResult) {
                    if (action != null) {
                        action.onFailure(roiBleResult);
                    }
                    RL_LogUtil.newInstance(context).setLog("下发获取蓝牙数据指令失败", Context.MODE_APPEND);
                }
                @Override
                public void onSuccess(RoiCarStatus froiCarStatus) {
                    RL_LogUtil.newInstance(context).setLog("getCarStatus onSuccess:" + new Gson().toJson(froiCarStatus), Context.MODE_APPEND);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            RL_LogUtil.newInstance(context).setLog("connectBLE onCarStatusRecived:" + new Gson().toJson(froiCarStatus), Context.MODE_APPEND);
                            if (action != null) {
                                RL_LogUtil.newInstance(context).setLog("connectBLE bleStatusListener onCarStatusRecived", Context.MODE_APPEND);
                                action.onSuccess(froiCarStatus);
                            } else {
                                RL_LogUtil.newInstance(context).setLog("connectBLE bleStatusListener null", Context.MODE_APPEND);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 获取车辆状态 并转换为 CarDataBean 返回
     */
    public void getCarStatusChangData(CarDataCallBack listener) {
        // Same flow as getCarStatus, except that the results are converted with a Gson round trip.
        // The SDK object is serialized to JSON and parsed into the bean, so fields are copied by
        // matching JSON names and any field without a counterpart is dropped.
        if (bleHelper == null) {
            RL_LogUtil.newInstance(context).setLog("getCarStatus bleHelper null", Context.MODE_APPEND);
            if (listener != null) {
                listener.onFailure(new CarDataFailsBean());
            }
        } else {
            RL_LogUtil.newInstance(context).setLog("下发获取蓝牙数据指令", Context.MODE_APPEND);
            bleHelper.getCarStatus(new ActionListener<RoiCarStatus>() {
                @Override
                public void onFailure(RoiBLEResult roiBleResult) {
                    if (listener != null) {
                        // Failure results use the same JSON round trip to become a
                        // CarDataFailsBean.
                        String json = new Gson().toJson(roiBleResult);
                        CarDataFailsBean bean = new Gson().fromJson(json, CarDataFailsBean.class);
                        listener.onFailure(bean);
                    }
                    RL_LogUtil.newInstance(context).setLog("下发获取蓝牙数据指令失败", Context.MODE_APPEND);
                }
                @Override
                public void onSuccess(RoiCarStatus status) {
                    RL_LogUtil.newInstance(context).setLog("getCarStatus onSuccess:" + new Gson().toJson(status), Context.MODE_APPEND);
                    new Handler(Looper.getMainLooper()).post(()->{
                        RL_LogUtil.newInstance(context).setLog("connectBLE onCarStatusRecived:" + new Gson().toJson(status), Context.MODE_APPEND);
                        if (listener != null) {
                            RL_LogUtil.newInstance(context).setLog("connectBLE bleStatusListener onCarStatusRecived", Context.MODE_APPEND);
                            String json = new Gson().toJson(status);
                            listener.onSuccess(new Gson().fromJson(json, CarDataBean.class));
                        } else {
                            RL_LogUtil.newInstance(context).setLog("connectBLE bleStatusListener null", Context.MODE_APPEND);
                        }
                    });
                }
            });
        }
    }

    /**
     * 开启防盗锁
     */
    public void enableAntiTheft(Context context, CarDataCallBack listener) {
        // Without a helper this method returns silently and never calls the callback. The context
        // parameter shadows the field and is used only for logging here.
        if (bleHelper == null) { return; }
        bleHelper.enableAntiTheft(new ActionListener<RoiBLEResult>() {
            @Override
            public void onFailure(RoiBLEResult roiBleResult) {
                if (listener != null) {
                    String json = new Gson().toJson(roiBleResult);
                    CarDataFailsBean bean = new Gson().fromJson(json, CarDataFailsBean.class);
                    listener.onFailure(bean);
                }
                RL_LogUtil.newInstance(context).setLog("防盗锁开启执行失败", Context.MODE_APPEND);
            }

            @Override
            public void onSuccess(RoiBLEResult roiBleResult) {
                // Once anti-theft is on, the cached flag is cleared, so the next lock, start, stop
                // or unlock disables anti-theft before sending its command.
                RL_ShareData.shared().safeLockClose = false;
                if (listener != null) {
                    String json = new Gson().toJson(roiBleResult);
                    CarDataBean bean = new Gson().fromJson(json, CarDataBean.class);
                    listener.onSuccess(bean);
                }
                RL_LogUtil.newInstance(context).setLog("蓝牙还车之前开启防盗锁成功" + new Gson().toJson(roiBleResult), Context.MODE_APPEND);
            }
        });
    }

    /**
     * 连接蓝牙
     */
    public void connect() {
        // Manual connect, with tips shown to the user.
        if (context == null) { return; }
        // The location permission result is only logged. The connection attempt goes ahead either
        // way.
        if ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)
        ) {
            RL_LogUtil.newInstance(context).setLog("没有定位权限", Context.MODE_APPEND);
        } else {
            RL_LogUtil.newInstance(context).setLog("有定位权限", Context.MODE_APPEND);
        }
        try {
            // Nothing is built or connected unless preferences.isNull reports that a token is
            // stored.
            if (!preferences.isNull(preferences.read())) {
                if (bleHelper == null) { initSDK(); } else {
                    RL_LogUtil.newInstance(context).setLog("bleHelper 不为null", Context.MODE_APPEND);
                }
                if (bleHelper != null) {
                    showTips("蓝牙连接中", TipType.LOADING);
                    bleHelper.connect();
                    RL_LogUtil.newInstance(context).setLog("发链接指令" + bleHelper.status().getMsg(), Context.MODE_APPEND);
                    // new Handler() binds to the calling thread's looper. After 3000 ms the
                    // current status message decides the tip and is passed to bleStateChange. For
                    // example, "已连接" shows the success tip and reports state 8, while "连接中" shows
                    // the failure tip and reports 7.
                    new Handler().postDelayed(()->{
                        if ("已连接".equals(bleHelper.status().getMsg())) {
                            showTips("蓝牙连接成功",  TipType.SUCCESS);
                        } else {
                            showTips("蓝牙连接失败", TipType.FAIL);
                        }
                        bleStateChange(BLE_STATE_VELSABEX_INIT, bleHelper.status().getMsg());
                    },3000);
                }
            } else {
                RL_LogUtil.newInstance(context).setLog("auth key null", Context.MODE_APPEND);
            }
        } catch (Exception e) {
            RL_LogUtil.newInstance(context).setLog("连接蓝牙异常 exception" + e.getMessage(), Context.MODE_APPEND);
            e.printStackTrace();
        }
    }

    /**
     * 连接蓝牙, 不显示蓝牙连接图标
     */
    public void connectNoLoading() {
        // Same path as connect, but with no tips and no delay.
        if (context == null) { return; }
        if ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)
        ) {
            RL_LogUtil.newInstance(context).setLog("没有定位权限", Context.MODE_APPEND);
        } else {
            RL_LogUtil.newInstance(context).setLog("有定位权限", Context.MODE_APPEND);
        }
        try {
            if (!preferences.isNull(preferences.read())) {
                if (bleHelper == null) { initSDK(); } else {
                    RL_LogUtil.newInstance(context).setLog("bleHelper 不为null", Context.MODE_APPEND);
                }
                if (bleHelper != null) {
                    bleHelper.connect();
                    RL_LogUtil.newInstance(context).setLog("发链接指令" + bleHelper.status().getMsg(), Context.MODE_APPEND);
                    // The state is reported right after connect(), so the listener sees whatever
                    // message the SDK returns at that moment. Later changes arrive through the SDK
                    // handler set in initSDK.
                    bleStateChange(BLE_STATE_VELSABEX_INIT, bleHelper.status().getMsg());
                }
            } else {
                RL_LogUtil.newInstance(context).setLog("auth key null", Context.MODE_APPEND);
            }
        } catch (Exception e) {
            RL_LogUtil.newInstance(context).setLog("连接蓝牙异常 exception" + e.getMessage(), Context.MODE_APPEND);
            e.printStackTrace();
        }
    }

    /**
     * 返回是否连接上蓝牙
     */
    public boolean isConnect() {
        // Connection is judged only by the text of the SDK status message.
        if (bleHelper == null) { return false; }
        if ("已连接".equals(bleHelper.status().getMsg())) {
            return true;
        } else {
            return false;
        }
    }


    public void destroy() {
        // Polling is cancelled first, so the retry loop no longer touches the helper that is
        // cleared below.
        if (loopFuture != null) {
            loopFuture.cancel(true);
        }
        if (preferences != null) {
            preferences.clearShareTokenAndDisconnect();
        }
        if (bleHelper != null) {
            bleHelper.setRoiBLEHandler(null);
            bleHelper = null;
        }
        if (context != null) {
            // unregisterReceiver needs the receiver registered by init on this context. The
            // executor is not cleared and is reused if autoRetryConnectBLE is called again.
            context.unregisterReceiver(mStatusReceive);
            context = null;
        }
        if (listener != null) {
            listener = null;
        }
        isInit = false;
        isDestroy = true;
    }

    /**
     * 是否初始化
     */
    public boolean isInit() {
        // A manager counts as initialized only while initAuth has run and destroy has not been
        // called since.
        return isInit && !isDestroy;
    }

    /**
     * 是否可以使用蓝牙
     */
    public boolean isCanUseBel() {
        // Returns true only when all of these hold: initAuth has run, the adapter is enabled, a
        // helper exists, a token is stored, and the status message is exactly "已连接". Any other
        // case is logged and returns false.
        if (isInit == false) { return false; }
        if (RL_BluetoothUtil.isBluetoothEnabled(context) && bleHelper != null && !preferences.isNull(preferences.read())) {
            RoiBLEResult status = bleHelper.status();
            if (status != null && status.getMsg() != null) {
                if (status.getMsg().equals("已连接")) {
                   RL_LogUtil.newInstance(context).setLog("蓝牙已连接", Context.MODE_APPEND);
                   return true;
                } else {
                    RL_LogUtil.newInstance(context).setLog("蓝牙未连接", Context.MODE_APPEND);
                    return false;
                }
            } else {
                RL_LogUtil.newInstance(context).setLog("status 或 msg为空", Context.MODE_APPEND);
                return false;
            }
        } else {
            RL_LogUtil.newInstance(context).setLog("蓝牙连接未满足情况", Context.MODE_APPEND);
            return false;
        }
    }

    /**
     *  启动定时器 自动重连SDK
     */
    private Future loopFuture;
    /**
     * Single-thread executor, created once and reused. Cancelling the previous future with
     * interruption ends that loop, so one polling loop at a time does the work.
     */
    private ExecutorService executor;
    public void autoRetryConnectBLE() {
        // Restarting cancels the running loop before submitting a new one.
        if (context == null || isDestroy) { return; }
        RL_LogUtil.newInstance(context).setLog("自动重连蓝牙SDK", Context.MODE_APPEND);
        //销毁上一个
        if (loopFuture != null) {
            loopFuture.cancel(true);
        }
        //创建线程
        Runnable runnableLoop = ()-> {
            // Polls every 5 seconds. It reconnects only when the SDK says "连接断开", a token is
            // stored, and the phone Bluetooth state is BluetoothAdapter.STATE_ON.
            while (!Thread.currentThread().isInterrupted()) {
                // device_ble_state starts at STATE_OFF and changes only through the receiver or
                // setBluetoothEnable. The loop therefore never reconnects until one of them has
                // recorded STATE_ON.
                if (bleHelper != null && "连接断开".equals(bleHelper.status().getMsg())) {
                    if (!preferences.isNull(preferences.read()) && device_ble_state == BluetoothAdapter.STATE_ON) {
                        bleHelper.connect();
                        new Handler(Looper.getMainLooper()).post(()->{
                            // bleHelper is read again inside the posted task on the main thread.
                            bleStateChange(BLE_STATE_VELSABEX_INIT, bleHelper.status().getMsg());
                        });
                    }
                }
                try {
                    // The delay is 1000 * 5 = 5000 ms between checks.
                    Thread.sleep(1000 * 5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Catching the interrupt clears the thread's interrupt flag, so the while
                    // condition would not see it. The break is what ends the loop after
                    // cancel(true).
                    break;
                }
            }
        };
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        loopFuture = executor.submit(runnableLoop);
    }

    /**
     * 蓝牙控制车 蓝牙调用
     * 鸣笛
     */
    public void bleFindCar(BlueControllerResult result) {
        // Reports listener code "02" (horn) before the helper check, so the press is logged even
        // when no helper exists.
        if (listener != null) {
            listener.uploadLog("02");
        }
        if (bleHelper == null) { return; }
        RoiBLEResult roiBleResult = bleHelper.status();
        if (roiBleResult != null) {
            // The current status message is reported and then decides the action. "已连接" sends
            // findCar. "连接断开" only starts a reconnect, and the user has to press again. Any other
            // message does nothing. In the last two cases, and on command failure, result is never
            // called.
            bleStateChange(BLE_STATE_VELSABEX_INIT, roiBleResult.getMsg());
            RL_LogUtil.newInstance(context).setLog("蓝牙连接状态：" + roiBleResult.getMsg(), Context.MODE_APPEND);
            switch (roiBleResult.getMsg()) {
                case "已连接":
                    result.loading("蓝牙鸣笛中");
                    bleHelper.findCar(new ActionListener<RoiBLEResult>() {
                        @Override
                        public void onFailure(RoiBLEResult roiBleResult) {
                            RL_LogUtil.newInstance(context).setLog("蓝牙鸣笛失败" + new Gson().toJson(roiBleResult), Context.MODE_APPEND);
                        }
                        @Override
                        public void onSuccess(RoiBLEResult roiBleResult) {
                            RL_LogUtil.newInstance(context).setLog("蓝牙鸣笛成功", Context.MODE_APPEND);
                            result.success("蓝牙鸣笛成功");
                        }
                    });

                    break;
                case "连接断开":
                    RoiBLEResult connect = bleHelper.connect();
                    RL_LogUtil.newInstance(context).setLog("蓝牙连接指令发送状态" + connect.getMsg(), Context.MODE_APPEND);
                    break;
                default:
                    break;
            }
        } else {
            // A null status is treated as disconnected.
            bleStateChange(BLE_STATE_VELSABEX_DISCONNENT, null);
        }
    }

    /**
     * 蓝牙控制车 蓝牙调用
     * 只闪灯
     */
    public void bleFindCarOnlyFlash(BlueControllerResult result) {
        // Same flow as bleFindCar, with listener code "01" and the flash-only command.
        if (listener != null) {
            listener.uploadLog("01");
        }
        if (bleHelper == null) { return; }
        RoiBLEResult roiBleResult = bleHelper.status();
        if (roiBleResult != null) {
            bleStateChange(BLE_STATE_VELSABEX_INIT, roiBleResult.getMsg());
            RL_LogUtil.newInstance(context).setLog("蓝牙连接状态：" + roiBleResult.getMsg(), Context.MODE_APPEND);
            switch (roiBleResult.getMsg()) {
                case "已连接":
                    result.loading("蓝牙闪灯中");
                    bleHelper.findCarOnlyFlash(new ActionListener<RoiBLEResult>() {
                        @Override
                        public void onFailure(RoiBLEResult roiBleResult) {
                            RL_LogUtil.newInstance(context).setLog("蓝牙闪灯失败" + new Gson().toJson(roiBleResult), Context.MODE_APPEND);
                        }
                        @Override
                        public void onSuccess(RoiBLEResult roiBleResult) {
                            RL_LogUtil.newInstance(context).setLog("蓝牙闪灯成功", Context.MODE_APPEND);
                            result.success("蓝牙闪灯成功");
                        }
                    });

                    break;
                case "连接断开":
                    RoiBLEResult connect = bleHelper.connect();
                    RL_LogUtil.newInstance(context).setLog("蓝牙连接指令发送状态：" + connect.getMsg(), Context.MODE_APPEND);
                    break;
                default:
                    break;
            }
        } else {
            bleStateChange(BLE_STATE_VELSABEX_DISCONNENT, null);
        }
    }

    /**
     * 锁车
     * 若 防盗锁未关闭 先关闭防盗锁
     *
     * 30s后未返回结果 回调超时失败
     */
    public void bleLock(BlueControllerResult result) {
        // Clears whatever timeout the previous command left pending, then resets this command's
        // completion flag before anything is sent.
        if (handle != null) { handle.removeCallbacksAndMessages(null); }
        isBleLock = false;
        if (listener != null) {
            listener.uploadLog("05");
        }
        //防盗锁已关闭 直接锁车
        if (RL_ShareData.shared().safeLockClose) {
            RL_LogUtil.newInstance(context).setLog("缓存的防盗锁未打开，直接锁车", Context.MODE_APPEND);
            result.loading("蓝牙锁车中");
            bleHelper.lock(new ActionListener<RoiBLEResult>() {
                @Override
                public void onSuccess(RoiBLEResult roiBleResult) {
                    RL_LogUtil.newInstance(context).setLog("蓝牙锁车成功", Context.MODE_APPEND);
                    result.success("蓝牙锁车成功");
                    isBleLock = true;
                }

                @Override
                public void onFailure(RoiBLEResult roiBleResult) {
                    if (roiBleResult != null) {
                        RL_LogUtil.newInstance(context).setLog("蓝牙锁车失败" + new Gson().toJson(roiBleResult), Context.MODE_APPEND);
                    } else {
                        RL_LogUtil.newInstance(context).setLog("蓝牙锁车失败", Context.MODE_APPEND);
                    }
                    result.blueFails("蓝牙锁车失败");
                    isBleLock = true;
                }
            });
            // The 30-second timeout is armed right after sending. The return skips the anti-theft
            // path below.
            sevenNetControllerCar(result,"锁车", ActionType.LOCK);
            return;
        }
        result.loading("蓝牙锁车中");
        // Slow path: disable anti-theft and, only if that succeeds, cache the result, call
        // upload("0") and lock. If it fails, the result gets blueFails and upload("-1"), and the
        // lock is never sent.
        bleHelper.disableAntiTheft(new ActionListener<RoiBLEResult>() {
            @Override
            public void onSuccess(RoiBLEResult roiBleResult) {
                RL_LogUtil.newInstance(context).setLog("控车，防盗锁关闭成功", Context.MODE_APPEND);
                RL_ShareData.shared().safeLockClose = true;
                result.upload("0");
                bleHelper.lock(new ActionListener<RoiBLEResult>() {
                    @Override
                    public void onSuccess(RoiBLEResult roiBleResult) {
                        RL_LogUtil.newInstance(context).setLog("蓝牙锁车成功", Context.MODE_APPEND);
                        result.success("蓝牙锁车成功");
                        isBleLock = true;
                    }

                    @Override
                    public void onFailure(RoiBLEResult roiBleResult) {
                        if (roiBleResult != null) {
                            RL_LogUtil.newInstance(context).setLog("蓝牙锁车失败" + new Gson().toJson(roiBleResult), Context.MODE_APPEND);
                        } else {
                            RL_LogUtil.newInstance(context).setLog("蓝牙锁车失败", Context.MODE_APPEND);
                        }
                        result.blueFails("蓝牙锁车失败");
                        isBleLock = true;
                    }
                });
            }

            @Override
            public void onFailure(RoiBLEResult roiBleResult) {
                result.blueFails("蓝牙锁车失败");
                result.upload("-1");
                RL_LogUtil.newInstance(context).setLog("控车，防盗锁关闭失败" + new Gson().toJson(roiBleResult), Context.MODE_APPEND);
            }
        });
        // The timeout is armed as soon as the anti-theft request is sent, so it covers both SDK
        // calls.
        sevenNetControllerCar(result,"锁车", ActionType.LOCK);
    }

    /**
     * 点火
     * <p>
     * 若 防盗锁未关闭 先关闭防盗锁
     *
     * 30s后未返回结果 回调超时失败
     */
    public void bleStart(BlueControllerResult result) {
        // Same structure as bleLock, with listener code "03" and the start command.
        if (handle != null) { handle.removeCallbacksAndMessages(null); }
        isBlueStart = false;
        if (listener != null) {
            listener.uploadLog("03");
        }
        //防盗锁已关闭 直接点火
        if (RL_ShareData.shared().safeLockClose) {
            RL_LogUtil.newInstance(context).setLog("缓存的防盗锁未打开，直接点火", Context.MODE_APPEND);
            result.loading("蓝牙点火中");
            bleHelper.start(new ActionListener<RoiBLEResult>() {
                @Override
                public void onSuccess(RoiBLEResult roiBleResult) {
                    RL_LogUtil.newInstance(context).setLog("蓝牙点火成功", Context.MODE_APPEND);
                    result.success("蓝牙点火成功");
                    isBlueStart = true;
                }

                @Override
                public void onFailure(RoiBLEResult roiBleResult) {
                    RL_LogUtil.newInstance(context).setLog("蓝牙点火失败" + new Gson().toJson(roiBleResult), Context.MODE_APPEND);
                    result.blueFails("蓝牙点火失败");
                    isBlueStart = true;
                }
            });
            sevenNetControllerCar(result,"点火", ActionType.START);
            return;
        }
        result.loading("蓝牙点火中");
        bleHelper.disableAntiTheft(new ActionListener<RoiBLEResult>() {
            @Override
            public void onSuccess(RoiBLEResult disableAntiTheft) {
                RL_LogUtil.newInstance(context).setLog("控车，防盗锁关闭成功", Context.MODE_APPEND);
                RL_ShareData.shared().safeLockClose = true;
                result.upload("0");
                bleHelper.start(new ActionListener<RoiBLEResult>() {
                    @Override
                    public void onSuccess(RoiBLEResult roiBleResult) {
                        RL_LogUtil.newInstance(context).setLog("蓝牙点火成功", Context.MODE_APPEND);
                        result.success("蓝牙点火成功");
                        isBlueStart = true;
                    }

                    @Override
                    public void onFailure(RoiBLEResult roiBleResult) {
                        RL_LogUtil.newInstance(context).setLog("蓝牙点火失败" + new Gson().toJson(roiBleResult), Context.MODE_APPEND);
                        result.blueFails("蓝牙点火失败");
                        isBlueStart = true;
                    }
                });
            }

            @Override
            public void onFailure(RoiBLEResult roiBleResult) {
                result.upload("-1");
                result.blueFails("蓝牙点火失败");
                RL_LogUtil.newInstance(context).setLog("控车，防盗锁关闭失败" + new Gson().toJson(roiBleResult), Context.MODE_APPEND);
            }
        });
        sevenNetControllerCar(result,"点火", ActionType.START);
    }

    /**
     * 熄火
     * <p>
     * 若 防盗锁未关闭 先关闭防盗锁
     *
     * 30s后未返回结果 回调超时失败
     */
    public void bleStop(BlueControllerResult result) {
        // Same structure as bleLock, with listener code "04" and the stop command.
        if (handle != null) { handle.removeCallbacksAndMessages(null); }
        isBleStop = false;
        if (listener != null) {
            listener.uploadLog("04");
        }
        //防盗锁已关闭 直接熄火
        if (RL_ShareData.shared().safeLockClose) {
            RL_LogUtil.newInstance(context).setLog("缓存的防盗锁未打开，直接熄火", Context.MODE_APPEND);
            result.loading("蓝牙熄火中");
            bleHelper.stop(new ActionListener<RoiBLEResult>() {
                @Override
                public void onSuccess(RoiBLEResult roiBleResult) {
                    RL_LogUtil.newInstance(context).setLog("蓝牙熄火成功", Context.MODE_APPEND);
                    result.success("蓝牙熄火成功");
                    isBleStop = true;
                }

                @Override
                public void onFailure(RoiBLEResult roiBleResult) {
                    RL_LogUtil.newInstance(context).setLog("蓝牙熄火失败" + new Gson().toJson(roiBleResult), Context.MODE_APPEND);
                    result.blueFails("蓝牙熄火失败");
                    isBleStop = true;
                }
            });
            sevenNetControllerCar(result,"熄火", ActionType.STOP);
            return;
        }
        result.loading("蓝牙熄火中");
        bleHelper.disableAntiTheft(new ActionListener<RoiBLEResult>() {
            @Override
            public void onSuccess(RoiBLEResult disableAntiTheft) {
                RL_LogUtil.newInstance(context).setLog("控车，防盗锁关闭成功", Context.MODE_APPEND);
                RL_ShareData.shared().safeLockClose = true;
                result.upload("0");
                bleHelper.stop(new ActionListener<RoiBLEResult>() {
                    @Override
                    public void onSuccess(RoiBLEResult roiBleResult) {
                        RL_LogUtil.newInstance(context).setLog("蓝牙熄火成功", Context.MODE_APPEND);
                        result.success("蓝牙熄火成功");
                        isBleStop = true;
                    }

                    @Override
                    public void onFailure(RoiBLEResult roiBleResult) {
                        RL_LogUtil.newInstance(context).setLog("蓝牙熄火失败" + new Gson().toJson(roiBleResult), Context.MODE_APPEND);
                        result.blueFails("蓝牙熄火失败");
                        isBleStop = true;
                    }
                });
            }

            @Override
            public void onFailure(RoiBLEResult roiBleResult) {
                result.blueFails("蓝牙熄火失败");
                result.upload("-1");
                RL_LogUtil.newInstance(context).setLog("控车，防盗锁关闭失败" + new Gson().toJson(roiBleResult), Context.MODE_APPEND);
            }
        });
        sevenNetControllerCar(result,"熄火", ActionType.STOP);
    }

    /**
     * 开锁指令
     * <p>
     * 若 防盗锁未关闭 先关闭防盗锁
     *
     * 30s后未返回结果 回调超时失败
     */
    public void bleUnLock(BlueControllerResult result) {
        // Same structure as bleLock, with listener code "06" and the unlock command. The loading
        // message is sent before the branch as well as inside the slow path.
        if (handle != null) { handle.removeCallbacksAndMessages(null); }
        isBlueUnLocak = false;
        if (listener != null) {
            listener.uploadLog("06");
        }
        result.loading("蓝牙开锁中");
        if (RL_ShareData.shared().safeLockClose) {
            RL_LogUtil.newInstance(context).setLog("缓存的防盗锁未打开，直接开锁", Context.MODE_APPEND);
            bleHelper.unlock(new ActionListener<RoiBLEResult>() {
                @Override
                public void onSuccess(RoiBLEResult roiBleResult) {
                    RL_LogUtil.newInstance(context).setLog("蓝牙开锁成功", Context.MODE_APPEND);
                    result.success("蓝牙开锁成功");
                    isBlueUnLocak = true;
                }

                @Override
                public void onFailure(RoiBLEResult roiBleResult) {
                    RL_LogUtil.newInstance(context).setLog("蓝牙开锁失败" + new Gson().toJson(roiBleResult), Context.MODE_APPEND);
                    result.blueFails("蓝牙开锁失败");
                    isBlueUnLocak = true;
                }
            });
            sevenNetControllerCar(result,"开锁", ActionType.UNLOCK);
            return;
        }
        result.loading("蓝牙开锁中");
        bleHelper.disableAntiTheft(new ActionListener<RoiBLEResult>() {
            @Override
            public void onSuccess(RoiBLEResult disableAntiTheft) {
                RL_LogUtil.newInstance(context).setLog("控车，防盗锁关闭成功", Context.MODE_APPEND);
                RL_ShareData.shared().safeLockClose = true;
                result.upload("0");
                bleHelper.unlock(new ActionListener<RoiBLEResult>() {
                    @Override
                    public void onSuccess(RoiBLEResult roiBleResult) {
                        RL_LogUtil.newInstance(context).setLog("蓝牙开锁成功", Context.MODE_APPEND);
                        result.success("蓝牙开锁成功");
                        isBlueUnLocak = true;
                    }

                    @Override
                    public void onFailure(RoiBLEResult roiBleResult) {
                        RL_LogUtil.newInstance(context).setLog("蓝牙开锁失败" + new Gson().toJson(roiBleResult), Context.MODE_APPEND);
                        result.blueFails("蓝牙开锁失败");
                        isBlueUnLocak = true;
                    }
                });
            }

            @Override
            public void onFailure(RoiBLEResult roiBleResult) {
                result.blueFails("蓝牙开锁失败");
                result.upload("-1");
                RL_LogUtil.newInstance(context).setLog("控车，防盗锁关闭失败" + new Gson().toJson(roiBleResult), Context.MODE_APPEND);
            }
        });
        sevenNetControllerCar(result,"开锁", ActionType.UNLOCK);
    }


    /**
     * Callbacks for the owner of the manager. bleStateChange and customInvoke are always posted to
     * the main thread by this class.
     */
    public interface BlueToothManagerListener {
        /**
         * 蓝牙连接状态监听
         *
         * 1：手机蓝牙关闭
         * 5：蓝牙SDK 初始态
         * 6: 连接断开
         * 7：连接中
         * 8：已连接
         */
        void bleStateChange(int state);

        /**
         * 自定义事件
         * 110：手动操作时 蓝牙无法自动打开
         * 111：蓝牙无法自动打开
         */
        void customInvoke(int type);

        /**
         * 蓝牙控车失败
         */
        void onBleControlFail(ActionType type);

        /**
         * 控车按钮埋点 01：只闪灯，02：鸣笛, 03：点火, 04：熄火, 05：锁车,  06：开锁
         */
        void uploadLog(String ac);
    }

    /**
     * Per-command result sink passed to the car commands. blueFails can come from the SDK failure
     * callback, from a failed anti-theft disable, or from the 30-second timeout.
     */
    public interface BlueControllerResult {
        void success(String msg);
        void blueFails(String msg);

        /**
         * 需要上传车态  0 防盗锁关闭   -1 防盗锁关闭失败
         */
        void upload(String CarShield);

        /**
         * 蓝牙正在操作的过程中
         */
        void loading(String msg);
    }

    /**
     * Runs on the main thread and closes the previous tip before showing the new one, so at most
     * one tip from this class is open. It does nothing after destroy.
     */
    private void showTips(String msg, TipType type) {
        if (isDestroy || context == null) { return; }
        new Handler(Looper.getMainLooper()).post(()->{
            if (loadingTip != null) {
                loadingTip.tipClose();
            }
            loadingTip = new RL_ControlCarStateTip(context, msg, type);
            loadingTip.tipShow();
        });
    }

    /**
     * Read and written only inside the task posted by showTips, which means only on the main
     * thread.
     */
    private RL_ControlCarStateTip loadingTip;
    //上报防盗锁状态
    private void reportCarStatus(String safeLock, int t) {
        // Builds the request fields. A null userId or vin becomes an empty string, and the time
        // comes from RL_TimeUtil.
        RL_LogUtil.newInstance(context).setLog("防盗锁指令下发完毕 ，上传车辆状态", Context.MODE_APPEND);
        Map<String, Object> map = new HashMap<>();
        map.put("aid", userId != null ? userId : "");
        map.put("vin", vin != null ? vin : "");
        map.put("safeLock", safeLock);
        map.put("time", RL_TimeUtil.getYMDHMS());
        map.put("type", t);

        //写死版本号
        map.put("from","android_0.0.211");
        // The signature is computed over the map before "sign" is added, so the signature does not
        // cover itself. The path string and the key from RL_HttpUtils are inputs to it.
        String sign = RL_HttpUtils.getSignCheckContentV1(map, "/interfaces/safeLockByBluetooth", RL_HttpUtils.getPassword());
        map.put("sign", sign);
        // The request is asynchronous, and both the response and the failure are ignored, so the
        // caller never learns the outcome.
        HttpRequestClient.getRetrofitHttpClient().create(MyRetrofitService.class).safeLockByBluetooth(map).enqueue(new Callback<RL_RepostDataResult>() {
            @Override
            public void onResponse(Call<RL_RepostDataResult> call, Response<RL_RepostDataResult> response) {
                //本地操作 不用思考结果
                return;
            }

            @Override
            public void onFailure(Call<RL_RepostDataResult> call, Throwable t) {
                //本地操作 不用思考结果
                return;
            }
        });
    }

    /**
     * 在主线程通知外部处理自定义事件
     */
    private boolean customInvoke(int type) {
        // Returns false when no listener is set, and setBluetoothEnable then falls back to a
        // Toast.
        if (listener == null) { return false; }
        new Handler(Looper.getMainLooper()).post(()->{
            listener.customInvoke(type);
        });
        return true;
    }

    /**
     * 判断蓝牙是否打开
     * @return
     */
    public boolean isBlueToothEnabled() {
        // Returns false before init or after destroy.
        if (context == null) { return false; }
        return RL_BluetoothUtil.isBluetoothEnabled(context);
    }


    /**
     * 监听手机蓝牙开关状态
     *
     * action = android.bluetooth.adapter.action.STATE_CHANGED
     * state = BluetoothAdapter.STATE_OFF 完全关闭
     * state = BluetoothAdapter.STATE_TURNING_ON 正在开启蓝牙
     * state = BluetoothAdapter.STATE_ON 完全打开
     * state = BluetoothAdapter.STATE_TURNING_OFF 正在关闭蓝牙
     */
    private BroadcastReceiver mStatusReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra yields 0, which matches none of the cases, but it is still
                    // stored in device_ble_state.
                    device_ble_state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (device_ble_state) {
                        case BluetoothAdapter.STATE_OFF:
                            RL_LogUtil.newInstance(context).setLog("蓝牙关闭", Context.MODE_APPEND);
                            // Adapter off is reported as code 1.
                            bleStateChange(BLE_STATE_DEVICE_CLOSED, null);
                            break;
                        case BluetoothAdapter.STATE_ON:
                            RL_LogUtil.newInstance(context).setLog("蓝牙开启", Context.MODE_APPEND);
                            // Adapter on is reported as disconnected (6), because the SDK link
                            // still has to be made. The stored STATE_ON is also what allows the
                            // retry loop to reconnect.
                            bleStateChange(BLE_STATE_VELSABEX_DISCONNENT, null);
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            RL_LogUtil.newInstance(context).setLog("蓝牙开启中", Context.MODE_APPEND);
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 尝试打开手机蓝牙
     */
    public void setBluetoothEnable(boolean enable) {
        // If Bluetooth is already on, this records STATE_ON and reports 6. Otherwise it tries to
        // turn the adapter on. If that fails, it sends event 110 when enable is true or 111 when
        // enable is false, shows a Toast if no listener handles the event, and reports 1.
        if (context == null) { return; }
        if (RL_BluetoothUtil.isBluetoothEnabled(context)) {
            device_ble_state = BluetoothAdapter.STATE_ON;
            bleStateChange(BLE_STATE_VELSABEX_DISCONNENT, null);
        } else {
            RL_LogUtil.newInstance(context).setLog("尝试自动打开蓝牙", Context.MODE_APPEND);
            if (!RL_BluetoothUtil.turnOnBluetooth(context)) {
                // enable true sends 110, the manual case, and false sends 111.
                boolean invoke = customInvoke(enable ? INVOKE_TYPE_BLE_NOT_OPEN_ACTION : INVOKE_TYPE_BLE_NOT_OPEN);
                if (!invoke) {
                    Toast.makeText(context, "请在设置中打开蓝牙！", Toast.LENGTH_SHORT).show();
                }
                RL_LogUtil.newInstance(context).setLog("自动打开蓝牙失败", Context.MODE_APPEND);
                bleStateChange(BLE_STATE_DEVICE_CLOSED, null);
                device_ble_state = BluetoothAdapter.STATE_OFF;
            } else {
                // A true return from turnOnBluetooth is not taken as proof. Only a confirmed
                // enabled adapter records STATE_ON and reports 6; otherwise the result is
                // STATE_OFF and code 1.
                if (RL_BluetoothUtil.isBluetoothEnabled(context)) {
                    device_ble_state = BluetoothAdapter.STATE_ON;
                    RL_LogUtil.newInstance(context).setLog("自动打开蓝牙成功", Context.MODE_APPEND);
                    bleStateChange(BLE_STATE_VELSABEX_DISCONNENT, null);
                } else {
                    device_ble_state = BluetoothAdapter.STATE_OFF;
                    RL_LogUtil.newInstance(context).setLog("自动打开蓝牙失败", Context.MODE_APPEND);
                    bleStateChange(BLE_STATE_DEVICE_CLOSED, null);
                }
            }
        }
    }

    /**
     * Has to be the first call. It registers the adapter receiver on the given context and clears
     * isDestroy so the singleton can be reused after destroy. isInit stays false until initAuth
     * runs.
     */
    public void init(Context context, BlueToothManagerListener listener) {
        this.context = context;
        this.listener = listener;
        IntentFilter intent = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(mStatusReceive, intent);
        isDestroy = false;
    }

    /**
     * 打开蓝牙
     */
    public void clickBlue() {
        // Handler for a tap on the Bluetooth icon. It does nothing before a helper has been built.
        if (context == null) { return; }
        if (bleHelper == null) { return; }
        RL_LogUtil.newInstance(context).setLog("手动点击蓝牙连接图标", Context.MODE_APPEND);
        //检测蓝牙连接状态
        String msg = bleHelper.status().getMsg();

        //蓝牙未打开！检查蓝牙是否打开
        if (device_ble_state == BluetoothAdapter.STATE_OFF) {
            // The decision uses the cached adapter state, not a fresh query. Passing true means a
            // failure sends event 110, the manual case.
            Toast.makeText(context, "尝试自动打开蓝牙！", Toast.LENGTH_SHORT).show();
            setBluetoothEnable(true);
        } else if (msg.equals("未连接") || msg.equals("连接断开") || msg.equals("连接中")) {
            //蓝牙处于打开状态 连接蓝牙
            BlueToothManager.getInstance().connect();
        }
    }

    /**
     * Single instance through the holder idiom. The JVM creates it on the first call to
     * getInstance, and class initialization makes that creation thread-safe.
     */
    private BlueToothManager() {}

    public static BlueToothManager getInstance() {
        return BlueToothManagerHolder.INSTANCE;
    }

    private static class BlueToothManagerHolder {
        private static final BlueToothManager INSTANCE = new BlueToothManager();
    }


    /**
     * Disables anti-theft only when the last reported state is connected (8) and the cache says
     * anti-theft is still on. It logs listener code "14". On success it caches the flag and
     * reports safeLock "0" with type 0, and on failure it only logs.
     */
    private void autoDisableAntiTheft() {
        if (bleHelper == null) { return; }
        if (bleHelper != null && ble_state == BLE_STATE_VELSABEX_CONNENTED && RL_ShareData.shared().safeLockClose == false) {
            if (listener != null) {
                listener.uploadLog("14");
            }
            RL_LogUtil.newInstance(context).setLog("蓝牙连接成功后,如果防盗锁未关闭，自动关闭防盗锁", Context.MODE_APPEND);
            bleHelper.disableAntiTheft(new ActionListener<RoiBLEResult>() {
                @Override
                public void onSuccess(RoiBLEResult disableAntiTheft) {
                    RL_LogUtil.newInstance(context).setLog("蓝牙连接成功尝试关闭防盗锁成功,状态信息:" + new Gson().toJson(disableAntiTheft), Context.MODE_APPEND);
                    RL_ShareData.shared().safeLockClose = true;
                    reportCarStatus("0", 0);
                }

                @Override
                public void onFailure(RoiBLEResult roiBleResult) {
                    RL_LogUtil.newInstance(context).setLog("蓝牙连接成功防盗锁关闭失败", Context.MODE_APPEND);
                }
            });
        }
    }

    /**
     * Timeout check for the four car commands. dt selects the completion flag to read, and any dt
     * other than the four command names leaves isBleGo false, so that command always times out.
     */
    public void sevenNetControllerCar(BlueControllerResult result, String dt, ActionType name) {
        if (handle == null) {
            handle = new Handler();
        }
        // Runs after 30000 ms. Example: bleLock at t=0 succeeds at t=5 s, so isBleLock is true and
        // nothing happens here. With no reply by t=30 s, the result gets "蓝牙锁车超时". A newer command
        // cancels this check through removeCallbacksAndMessages.
        handle.postDelayed(()->{
            boolean isBleGo = false;
            switch (dt) {
                case "点火":
                    isBleGo = isBlueStart;
                    break;
                case "熄火":
                    isBleGo = isBleStop;
                    break;
                case "锁车":
                    isBleGo = isBleLock;
                    break;
                case "开锁":
                    isBleGo = isBlueUnLocak;
                    break;
            }
            if (isBleGo == false) {
                result.blueFails("蓝牙" + dt + "超时");
                RL_LogUtil.newInstance(context).setLog(dt + ":30秒超时了", Context.MODE_APPEND);
            }
        },30000);
    }
}
