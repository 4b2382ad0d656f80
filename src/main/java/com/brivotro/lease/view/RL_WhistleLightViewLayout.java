/*
 * Provides a vehicle-control panel with whistle and flash buttons; a press must pass a fast-click
 * guard, a parameter check and permission prompts before it starts a one-shot AMap location fix,
 * which hands the command type, vin and coordinates to a ControlCallBack. A Bluetooth icon follows
 * the adapter state through a broadcast receiver that setParameter registers and
 * onDetachedFromWindow removes. A countdown shows the remaining time as HH:MM:SS and calls
 * timeOverCallBack.onTimeOver when it ends. Callers must call setParameter before the buttons act,
 * setOrderIdAndBusinessType before setTimeParameterAndStartTime, and exitInterface to stop the
 * timer.
 */
package com.brivotro.lease.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.brivotro.lease.R;
import com.brivotro.lease.http.HttpRequestClient;
import com.brivotro.lease.http.MyRetrofitService;
import com.brivotro.lease.http.RL_HttpResult;
import com.brivotro.lease.tip.RL_ControlCarTip;
import com.brivotro.lease.util.DialogUtils;
import com.brivotro.lease.util.LocationUtil;
import com.brivotro.lease.util.NoDoubleClickUtils;
import com.brivotro.lease.util.RL_BluetoothUtil;
import com.brivotro.lease.util.RL_HttpUtils;
import com.brivotro.lease.util.RL_LngLat;
import com.brivotro.lease.util.RL_LogUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RL_WhistleLightViewLayout extends LinearLayout {

    public static final String APP = "app";
    private TextView flashBtn, whistleBtn, timeView, time;

    private LinearLayout contentLayout;
    LocationUtil locationUtils;
    AMapLocationClient location;
    /**
     * The listener is kept in a field so onAttachedToWindow can build a new client with the same
     * listener after onDetachedFromWindow has destroyed the old one.
     */
    private AMapLocationListener locationListener;
    private String aid;//车辆id
    private String vin;//vin

    /**
     * 供第一个接口使用
     */
    private long cuntDownTime;
    private String order_numbers;//订单号
    private String phone;//手机号

    /**
     * 供第二个接口使用
     */
    private String userid;
    private String orderNumbers;

    //车控指令类型
    private int type;
    public static final String DATA_FROM = "brivotro";


    private Context context;
    private Activity activity;
    /**
     * Toast text shown instead of sending a command when NoDoubleClickUtils reports a press as too
     * fast.
     */
    private String doubleClickMsg = "您的操作过于频繁，请稍后再试";

    private RL_ControlCarTip tip;
    /**
     * Stays 0 until setOrderIdAndBusinessType sets it; only the value 2 makes getTime run the
     * local countdown.
     */
    private int businessType;
    private String orderId;

    public RL_WhistleLightViewLayout(Context context) {
        this(context, null);
    }

    public RL_WhistleLightViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RL_WhistleLightViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The constructor requires an Activity context, because the cast throws ClassCastException
        // for any other Context. The activity is needed for the permission and GPS dialogs.
        activity = (Activity) context;
        init();
    }

    /**
     * This writes to the same TextView that the countdown updates, so a running timer overwrites
     * the text on its next tick.
     */
    public void SetTimeView(String timeStr) {
        timeView.setText(timeStr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * The callback may stay null; fixes are then taken but nothing is sent on.
     */
    private ControlCallBack controlCallBack;

    private void init() {
        locationUtils = new LocationUtil();
        // The client returned here is not started yet; getLocation or gpsSettingResult starts it
        // after the checks.
        location = locationUtils.getLocation(activity, locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Only a fix with error code 0 is used. The client is stopped at once, so it stays
                // idle until the next press starts it again, and failed fixes are dropped without
                // a message.
                if (aMapLocation.getErrorCode() == 0) {
                    location.stopLocation();
                    double latitude = aMapLocation.getLatitude();
                    double longitude = aMapLocation.getLongitude();
                    RL_LngLat latLng = new RL_LngLat(longitude, latitude);
                    if (controlCallBack != null) {
                        // The type is read when the fix arrives, not when the button was pressed,
                        // so it reflects the latest press; a whistle press followed by a flash
                        // press before the fix sends 2.
                        controlCallBack.onControlCar(type, vin,latLng);
                    }
                }
            }
        });
        // With attachToRoot false the inflated layout is added explicitly, and the findViewById
        // calls below then search inside it.
        contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.rl_view_layout_whistle_light, this, false);
        addView(contentLayout);
        whistleBtn = (TextView) findViewById(R.id.whistle_text_btn);
        flashBtn = (TextView) findViewById(R.id.flash_text_btn);
        // Both timeView and time refer to the same TextView, so SetTimeView and the countdown
        // write into one field.
        timeView = time = (TextView) findViewById(R.id.time_text1);
        whistleBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance(context).setLog("WhistleLightViewLayout 点击鸣笛", Context.MODE_APPEND);
                // A press judged too fast is only logged and toasted; the parameter check and
                // location request do not run.
                if (NoDoubleClickUtils.isFastClick()) {
                    RL_LogUtil.newInstance(context).setLog("WhistleLightViewLayout 连点鸣笛", Context.MODE_APPEND);
                    Toast.makeText(context, doubleClickMsg, Toast.LENGTH_SHORT).show();
                } else {
                    // This flag is set only by setParameter; until then a press only shows a toast
                    // asking for the parameters to be passed in.
                    if (isHasParameter) {
                        type = 1;
                        // On API 31 and later the Bluetooth scan, advertise and connect
                        // permissions are requested first. RxPermissions emits true only when all
                        // of them are granted, and only then is the location started; otherwise
                        // the DialogUtils notice is shown.
                        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
                            new RxPermissions(activity).request(Manifest.permission.BLUETOOTH_SCAN,Manifest.permission.BLUETOOTH_ADVERTISE,Manifest.permission.BLUETOOTH_CONNECT).subscribe(b->{
                                if (b){
                                    getLocation();
                                }else {
                                    DialogUtils.showGetGpsPermissionSetNotice(activity);
                                }
                            });
                        }else {
                            getLocation();
                        }
                    } else {
                        Toast.makeText(context, "请传入参数", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // The flash button follows the same path as the whistle button but sets the command type
        // to 2.
        flashBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance(context).setLog("WhistleLightViewLayout 点击闪灯", Context.MODE_APPEND);
                if (NoDoubleClickUtils.isFastClick()) {
                    RL_LogUtil.newInstance(context).setLog("WhistleLightViewLayout 连点闪灯", Context.MODE_APPEND);
                    Toast.makeText(context, doubleClickMsg, Toast.LENGTH_SHORT).show();
                } else {
                    if (isHasParameter) {
                        type = 2;
                        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
                            new RxPermissions(activity).request(Manifest.permission.BLUETOOTH_SCAN,Manifest.permission.BLUETOOTH_ADVERTISE,Manifest.permission.BLUETOOTH_CONNECT).subscribe(b->{
                                if (b){
                                    getLocation();
                                }else {
                                    DialogUtils.showGetGpsPermissionSetNotice(activity);
                                }
                            });
                        }else {
                            getLocation();
                        }
                    } else {
                        Toast.makeText(context, "请传入参数", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }


    /**
     * Only the GPS provider counts here, so a device with just network location enabled returns
     * false.
     */
    public static boolean checkLocation(Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) { //如果开了
            return true;
        } else {
            return false;
        }
    }

    /**
     * When GPS is on, the location permissions are requested and the client starts only if they
     * are granted. When GPS is off, the dialog from LocationUtil is shown, and its cancel callback
     * shows a toast whatever flag it receives.
     */
    public void getLocation() {
        if (locationUtils.isOpenGps(activity)) {
            locationUtils.getLocationPermissions(activity, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean b) throws Exception {
                    if (b) {
                        location.startLocation();
                    } else {
                        Toast.makeText(activity, "获取定位权限失败！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            locationUtils.showOpenGpsDialog(activity, new LocationUtil.CallBack() {
                @Override
                public void isCancel(boolean b) {
                    Toast.makeText(activity, "获取GPS权限失败！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Rechecks the GPS provider and, if it is enabled and permission is granted, starts the
     * client, checking for null because detaching clears it. Nothing is shown when GPS is still
     * off or permission is refused.
     */
    public void gpsSettingResult() {
        if (checkLocation(activity)) {
            locationUtils.getLocationPermissions(activity, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean b) throws Exception {
                    if (b) {
                        if (location != null) {
                            location.startLocation();
                        }
                    }
                }
            });
        }
    }

    private void controlCar(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("vin", vin);
        map.put("orderNumbers", orderNumbers);
        map.put("datafrom", APP);
        map.put("type", type);
        String subUrl = "/interfaces/controlCar";
        String signCheckContent = RL_HttpUtils.getSignCheckContentV1(map, subUrl, RL_HttpUtils.getPassword());
        MyRetrofitService myRetrofitService = HttpRequestClient.getRetrofitHttpClient().create(MyRetrofitService.class);
        Call<RL_HttpResult> control = myRetrofitService.controlCar(signCheckContent, userid, vin, APP, type, orderNumbers);
        control.enqueue(new Callback<RL_HttpResult>() {
            @Override
            public void onResponse(Call<RL_HttpResult> call, Response<RL_HttpResult> response) {
                RL_HttpResult body = response.body();
                if (body != null && "SUCCEED".equals(body.getStatus())) {
                    if (type.equals("01")){
                        tip = new RL_ControlCarTip(context,"闪灯",true);
                        tip.tipShow();
                    }
                    if (type.equals("02")){
                        tip = new RL_ControlCarTip(context,"鸣笛",true);
                        tip.tipShow();
                    }
                } else {
                    Toast.makeText(context, "请求失败！", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RL_HttpResult> call, Throwable t) {
                Toast.makeText(context, "请求失败！", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void cancel() {
        Map<String, Object> map = new HashMap<>();
        map.put("aid", aid);
        map.put("vin", vin);
        map.put("order_numbers", order_numbers);
        map.put("phone", phone);
        map.put("datafrom", DATA_FROM);
        // This request is signed with datafrom "brivotro", while controlCar uses "app". The final
        // empty argument is not part of the signed map.
        String signCheckContent = RL_HttpUtils.getSignCheckContentV1(map, "/interfaces/cancelVehicleReservations", RL_HttpUtils.getPassword());
        MyRetrofitService myRetrofitService = HttpRequestClient.getRetrofitHttpClient().create(MyRetrofitService.class);
        Call<RL_HttpResult> cancel = myRetrofitService.cancelOrder(signCheckContent, aid, vin, order_numbers, phone, DATA_FROM, "");
        cancel.enqueue(new Callback<RL_HttpResult>() {
            @Override
            public void onResponse(Call<RL_HttpResult> call, Response<RL_HttpResult> response) {
                RL_HttpResult body = response.body();
                if (body != null && "SUCCEED".equals(body.getStatus())) {
                    Toast.makeText(context, "15分钟到了，订单已取消！", Toast.LENGTH_LONG).show();
                    timeOver.cancelOrder();
                }
                if (body == null || "FAILED".equals(body.getStatus())) {
                    Toast.makeText(context, "请求失败！", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RL_HttpResult> call, Throwable t) {
                Toast.makeText(context, "失 败 请 求！", Toast.LENGTH_LONG).show();
            }
        });
    }

    private boolean isHasParameter = false;

    /**
     * Stores the ids, including the vin later passed to ControlCallBack, and unlocks the buttons.
     * It sets the Bluetooth icon from the current state before registering for state changes, so
     * the icon is right from the start and later changes come through mStatusReceive.
     */
    public void setParameter(String userid, String vin, String orderNumbers) {
        this.userid = userid;
        this.vin = vin;
        this.orderNumbers = orderNumbers;
        isHasParameter = true;
        setBluetoothEnable();
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        getContext().registerReceiver(mStatusReceive, filter);
    }

    /**
     * 设置蓝牙是否开启
     */
    private void setBluetoothEnable() {
        // If Bluetooth is off, RL_BluetoothUtil is asked to turn it on and the state is checked
        // again straight away. The enabled icon appears only if that check passes; a later
        // switch-on updates the icon through the receiver.
        if (RL_BluetoothUtil.isBluetoothEnabled(context)) {
            ImageView imageView = (ImageView) contentLayout.findViewById(R.id.bluetooth_img);
            imageView.setImageResource(R.mipmap.rl_icon_bluetooth);
        } else {
            boolean enableRequested = RL_BluetoothUtil.turnOnBluetooth(context);
            if (enableRequested) {
                if (RL_BluetoothUtil.isBluetoothEnabled(context)) {
                    ImageView imageView = (ImageView) contentLayout.findViewById(R.id.bluetooth_img);
                    imageView.setImageResource(R.mipmap.rl_icon_bluetooth);
                } else {
                    ImageView imageView = (ImageView) contentLayout.findViewById(R.id.bluetooth_img);
                    imageView.setImageResource(R.mipmap.rl_bluetooth_disconnection);
                }
            } else {
                ImageView imageView = (ImageView) contentLayout.findViewById(R.id.bluetooth_img);
                imageView.setImageResource(R.mipmap.rl_bluetooth_disconnection);
            }
        }
    }

    // 创建广播接收器 （接收蓝牙状态）
    private BroadcastReceiver mStatusReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            switch (action) {
                // 蓝牙适配器开关状态
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // EXTRA_STATE defaults to 0, which matches no case, and the turning-on and
                    // turning-off states leave the icon unchanged.
                    int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (bluetoothState) {
                        case BluetoothAdapter.STATE_TURNING_ON:// 蓝牙正在打开
                            break;
                        case BluetoothAdapter.STATE_ON:// 蓝牙已经打开
                            ImageView imageView = (ImageView) contentLayout.findViewById(R.id.bluetooth_img);
                            imageView.setImageResource(R.mipmap.rl_icon_bluetooth);
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:// 蓝牙正在关闭
                            break;
                        case BluetoothAdapter.STATE_OFF:// 蓝牙已经关闭
                            ImageView imageView2 = (ImageView) contentLayout.findViewById(R.id.bluetooth_img);
                            imageView2.setImageResource(R.mipmap.rl_bluetooth_disconnection);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // At first attach the client from init still exists, so this only rebuilds the client
        // after a detach has destroyed it and set it to null.
        if (location == null) {
            location = locationUtils.getLocation(activity, locationListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The client is stopped, destroyed and set to null, so a later attach creates a fresh one
        // through onAttachedToWindow.
        if (location != null) {
            location.stopLocation();
            location.onDestroy();
            location = null;
        }
        // The receiver field is assigned when declared, so this check passes and unregister runs
        // even if setParameter never registered it.
        if (mStatusReceive != null) {
            unregister();
        }
    }

    public void unregister() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example when setParameter was never called; the catch only prints it.
        try {
            getContext().unregisterReceiver(mStatusReceive);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 控车回调接口
     */
    public interface ControlCallBack {
        /**
         * 控车回调
         *
         * @param type 1: 鸣笛，2: 闪灯
         */
        void onControlCar(int type, String vin, RL_LngLat lngLat);
    }

    /**
     * Without a callback, presses still request permissions and a location fix, but the fix goes
     * nowhere.
     */
    public void setOnControlCallBack(ControlCallBack controlCallBack) {
        this.controlCallBack = controlCallBack;
    }

    /**
     * Holds the running timer so getTime and exitInterface can cancel it.
     */
    CountDownTimer countDownTimer = null;

    /**
     * cuntDownTime is in seconds. getTime reads businessType and orderId, so
     * setOrderIdAndBusinessType must be called before this method.
     */
    public void setTimeParameterAndStartTime(String aid, String vin, String order_numbers, String phone, long cuntDownTime) {
        this.aid = aid;
        this.vin = vin;
        this.order_numbers = order_numbers;
        this.phone = phone;
        this.cuntDownTime = cuntDownTime;
        getTime();
    }

    /**
     * Must be set before a countdown reaches zero, because onFinish calls it directly.
     */
    private timeOverCallBack timeOver;

    /**
     * 时间到期回调接口
     */
    public interface timeOverCallBack {
        /**
         * 15分钟倒计时结束 时间到期
         */
        void onTimeOver();

        void cancelOrder();
    }

    public void setOnTimeOverCallBack(timeOverCallBack timeOver) {
        this.timeOver = timeOver;
    }

    /**
     * Any previous timer is cancelled first, so a repeat call does not leave two timers writing to
     * the same text. For business types other than 2 no timer starts here; the listener receives a
     * map holding only orderId, and nothing happens if no listener is set.
     */
    private void getTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (businessType == 2) {
            startCountDown(cuntDownTime);
        }else {
            Map<String, String> map = new HashMap<>();
            map.put("orderId", orderId);
            if (mIGetTimeListener != null) {
                mIGetTimeListener.onRequestCalled(map);
            }
        }
    }

    public void startCountDown(long cuntTime) {
        // Zero seconds shows the 15-minute-expired toast and starts no timer, so onTimeOver is not
        // called in that case.
        if (cuntTime != 0) {
            // Seconds are turned into milliseconds with a tick every second; 900 gives a 15-minute
            // count.
            countDownTimer = new CountDownTimer(cuntTime * 1000, 1000) {
                public void onFinish() {
                    time.setEnabled(true);
                    time.setText("00:00:00");
                    RL_LogUtil.newInstance(context).setLog("15分钟倒计时结束 onTimeOver", Context.MODE_APPEND);
                    timeOver.onTimeOver();
                }

                @SuppressLint("SetTextI18n")
                public void onTick(long millisUntilFinished) {
                    // Each unit is the remainder after the larger units are taken off, truncated.
                    // For 3,725,000 ms this gives 0 days, 1 hour, 2 minutes and 5 seconds, shown
                    // as "01:02:05". Days are not shown, so 25 hours displays as "01:00:00". A
                    // value a few milliseconds under a whole second shows the lower second.
                    long days = millisUntilFinished / (1000 * 60 * 60 * 24);//单位天
                    long hours = (millisUntilFinished - days * (1000 * 60 * 60 * 24))
                            / (1000 * 60 * 60);//单位小时
                    long minutes = (millisUntilFinished - days
                            * (1000 * 60 * 60 * 24) - hours
                            * (1000 * 60 * 60))
                            / (1000 * 60);//单位分钟
                    long seconds = (millisUntilFinished - days
                            * (1000 * 60 * 60 * 24) - hours
                            * (1000 * 60 * 60) - minutes
                            * (1000 * 60))
                            / 1000;//单位秒
                    StringBuffer sb = new StringBuffer();
                    if (hours < 10) {
                        sb.append("0");
                    }
                    sb.append(hours);
                    sb.append(":");
                    if (minutes < 10) {
                        sb.append("0");
                    }
                    sb.append(minutes);
                    sb.append(":");
                    if (seconds < 10) {
                        sb.append("0");
                    }
                    sb.append(seconds);
                    time.setText(sb.toString());
                }
            }.start();
        } else {
            Toast.makeText(context, "15分钟到期！", Toast.LENGTH_LONG).show();
        }

    }

    // 定义一个接口
    public interface IGetTimeListener {
        // 请求方法
        void onRequestCalled(Map<String, String> map);
    }

    /**
     * Set through setOnGetTimeListener; getTime checks for null before calling it.
     */
    private IGetTimeListener mIGetTimeListener;

    // 提供给调用者的公共接口
    public void setOnGetTimeListener(IGetTimeListener l) {
        mIGetTimeListener = l;
    }


    /**
     * The timer is cancelled but the field is kept; a later getTime cancels it again without harm.
     */
    public void exitInterface() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Both values are read only by getTime, so they take effect on the next
     * setTimeParameterAndStartTime call.
     */
    public void setOrderIdAndBusinessType(String orderId, int businessType) {
        this.orderId = orderId;
        this.businessType = businessType;
    }
}
