/*
 * Puts a bar of vehicle controls under a return-car button, and sends each control command over
 * Bluetooth when a helper is ready or through signed HTTP calls when it is not. Nothing is wired
 * until setParameter accepts a user id, a VIN and a new order number. That call stores them,
 * attaches the click listeners and starts fetching a Bluetooth auth key, which is saved in
 * Preferences and used to build the RoiBLEHelper. Once the helper exists, a background thread asks
 * it to connect every 5000 ms while it reports being disconnected. Each BLE method reads the link
 * status and uses the cloud method when the link is down, still connecting or absent, or when the
 * BLE action fails. Horn, flash and unlock first check that the phone is within 50 of the car.
 */
package com.brivotro.lease.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velsabex.common.ActionListener;
import com.velsabex.common.RoiBLEHelper;
import com.velsabex.common.RoiBLEResult;
import com.brivotro.lease.R;
import com.brivotro.lease.entity.RL_PositionEntity;
import com.brivotro.lease.entity.RL_ReturnCarResultEntity;
import com.brivotro.lease.http.HttpRequestClient;
import com.brivotro.lease.http.MyRetrofitService;
import com.brivotro.lease.http.RL_HttpResult;
import com.brivotro.lease.tip.RL_ControlCarTip;
import com.brivotro.lease.tip.RL_PromptTip;
import com.brivotro.lease.tip.RL_ReturnCarSettingTip;
import com.brivotro.lease.util.Preferences;
import com.brivotro.lease.util.RL_AMapUtils;
import com.brivotro.lease.util.RL_BluetoothUtil;
import com.brivotro.lease.util.RL_GPS;
import com.brivotro.lease.util.RL_HttpUtils;
import com.brivotro.lease.util.RL_LngLat;
import com.brivotro.lease.util.RL_LogUtil;
import com.brivotro.lease.util.Tip;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends LinearLayout only as a container: the inflated button row is added as a child. All state
 * below is per instance, so two bars on screen each fetch their own auth key and run their own
 * reconnect loop.
 */
public class RL_BottomBtnViewLayout extends LinearLayout{
    /**
     * Receives the outcome of the return-car dialog. It may stay null, in which case the result is
     * dropped.
     */
    private ReturnCarResultCallback callback;
    /**
     * Holds the most recently shown control tip. Each BLE or cloud result replaces it with a new
     * instance rather than updating the old one.
     */
    private RL_ControlCarTip tip;
    private Context context;
    private LinearLayout whistleBtn;
    private LinearLayout unlockBtn;
    private LinearLayout ignitionBtn;
    private LinearLayout flashBtn;
    private LinearLayout lockBtn;
    private LinearLayout flameBtn;
    private TextView returnCarBtn;
    private clickItemCallback clickItemCallback;
    /**
     * Holds the Bluetooth auth key: getAuthKey saves it, isCanUseBel checks it, and
     * RoiBLEHelper.build reads it back.
     */
    private Preferences preferences;//优选项
    /**
     * new Handler() binds to the Looper of the thread that constructs the view, normally the main
     * thread. The reconnect loop posts its connect calls through it, and auth-key retries are
     * delayed on it.
     */
    private Handler handler = new Handler();//用于在主线程执行蓝牙连接
    /**
     * Kept as one field so onDetachedFromWindow can remove every pending retry by identity. A
     * fresh anonymous Runnable per retry could not be cancelled that way.
     */
    private final Runnable retryAuthKey = new Runnable() {
        @Override
        public void run() {
            getAuthKey();
        }
    };

    /**
     * Gate for every cloud command. It stays false until setParameter accepts an order, so before
     * that the cloud methods return without sending anything.
     */
    private boolean isHasParameter = false;
    /**
     * Sent as datafrom with controlCar; getMapPosition sends its own literal instead.
     */
    public static final String APP = "app";
    /**
     * Empty until setParameter stores non-empty values. getAuthKey returns early while either
     * userid or vin is empty.
     */
    private String userid = "";
    private String vin = "";
    /**
     * Compared with each incoming order number in setParameter. A change is what triggers listener
     * setup and a new auth-key request.
     */
    private String orderNumbers = "";
    /**
     * Null until getAuthKey succeeds, and replaced on each later success. isCanUseBel treats null
     * as no Bluetooth path.
     */
    private RoiBLEHelper bleHelper;

    /**
     * Instances created in code go through the same constructor chain and end in init().
     */
    public RL_BottomBtnViewLayout(Context context) {
        this(context,null);
    }

    public RL_BottomBtnViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RL_BottomBtnViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before init() because Preferences and the inflater both need it.
        this.context = context;
        init();
    }

    /**
     * 初始化view
     */
    private void init(){
        preferences = new Preferences(context);
        // attachToRoot is false, so the inflated LinearLayout is returned as itself and then added
        // as a child. The buttons are looked up inside it.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.rl_view_layout_bottom_button_view_layout,this,false);
        addView(view);
        whistleBtn = view.findViewById(R.id.whistle_btn);
        unlockBtn = view.findViewById(R.id.unlock_btn);
        ignitionBtn = view.findViewById(R.id.ignition_btn);
        flashBtn = view.findViewById(R.id.flash_btn);
        lockBtn = view.findViewById(R.id.lock_btn);
        flameBtn = view.findViewById(R.id.flame_out_btn);
        // Only views are looked up here. No listener is set until initListener runs from
        // setParameter, so taps before then do nothing.
        returnCarBtn = view.findViewById(R.id.return_car_text_btn);

    }

    // 设置按钮点击事件,并获取蓝牙authKey
    private void initListener(){
        // Bluetooth is switched on before the auth-key request, so the helper built when that
        // request succeeds can connect. If it cannot be turned on, a toast asks the user to do it.
        setBluetoothEnable();//设置打开手机蓝牙
        RL_LogUtil.newInstance(context).setLog("Android---getAuthKey---Test", Context.MODE_APPEND);
        // The request is asynchronous and the listeners below are attached at once. Early taps
        // therefore take the cloud path while bleHelper is still null, or use the helper built for
        // the previous order.
        getAuthKey();

        //鸣笛
        whistleBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance(context).setLog("Android---鸣笛---Test", Context.MODE_APPEND);
                if(isCanUseBel()){
                    bleFindCar();
                }else{
                    findCar();
                }
            }
        });
        //解锁
        unlockBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance(context).setLog("Android---解锁---Test", Context.MODE_APPEND);
                if(isCanUseBel()){
                    bleUnLock();
                }else{
                    unLock();
                }
            }
        });
        //点火
        ignitionBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance(context).setLog("Android---点火---Test", Context.MODE_APPEND);
                if(isCanUseBel()){
                    bleStart();
                }else{
                    start();
                }
            }
        });
        //闪灯
        flashBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance(context).setLog("Android---闪灯---Test", Context.MODE_APPEND);
                if(isCanUseBel()){
                    bleFindCarOnlyFlash();
                }else{
                    findCarOnlyFlash();
                }
            }
        });
        //锁车
        lockBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance(context).setLog("Android---锁车---Test", Context.MODE_APPEND);
                if(isCanUseBel()){
                    bleLock();
                }else{
                    lock();
                }
            }
        });
        //熄火
        flameBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance(context).setLog("Android---熄火---Test", Context.MODE_APPEND);
                if(isCanUseBel()){
                    bleStop();
                }else{
                    stop();
                }
            }
        });
        //还车
        returnCarBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance(context).setLog("Android---还车---Test", Context.MODE_APPEND);
                // A new dialog is built for each tap with the current userid and vin. Its callback
                // is set after tipShow, and data is cast to RL_ReturnCarResultEntity before it is
                // passed on with the code.
                RL_ReturnCarSettingTip tip = new RL_ReturnCarSettingTip(context,userid,vin);
                tip.tipShow();
                tip.setTipCallback(new Tip.TipCallback() {
                    @Override
                    public void tipCallBack(Object data, Integer code) {
                        if (callback != null) {
                            callback.returnCarResultCallBack((RL_ReturnCarResultEntity) data, code);
                        }
                    }
                });
            }
        });

    }

    /**
     * True only when Bluetooth is on, a helper has been built and a stored auth key exists
     * according to Preferences.isNull. If any one is missing, the command goes through the cloud.
     */
    public boolean isCanUseBel(){
        // preferences.isNull is applied to the stored key itself, so a cleared key turns BLE off
        // even if a helper was built earlier.
        if(RL_BluetoothUtil.isBluetoothEnabled() && bleHelper!=null && !preferences.isNull(preferences.read())){
            return true;
        }else{
                return false;
        }
    }

    public void setReturnCarResultCallBack(ReturnCarResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Horn through the cloud: type 1 makes getMapPosition check the distance and then send control
     * code 02.
     */
    private void findCar(){//鸣笛
        if (isHasParameter) {
            getMapPosition(userid, vin, 1);
        }
    }
    /**
     * The six ble methods share this decision on the status message. Disconnected issues
     * connect(), does not wait, and sends through the cloud at once. Connecting sends through the
     * cloud. Connected sends over BLE and falls back to the cloud only in onFailure. A null status
     * sends through the cloud. A message that matches none of the three cases sends nothing.
     */
    private void bleFindCar(){
        RoiBLEResult result_status = bleHelper.status();
        if(result_status != null){
            // Logged with the raw epoch milliseconds before the switch, so each tap records which
            // branch was taken.
            RL_LogUtil.newInstance(context).setLog("时间:"+System.currentTimeMillis()+",蓝牙连接状态："+result_status.getMsg() +"/", Context.MODE_APPEND);
            switch (result_status.getMsg()){
                case "连接断开":
                    // The connect() result is only logged. The command does not wait for the link;
                    // the background loop and later taps benefit from it.
                    RoiBLEResult result_connect = bleHelper.connect();
                    RL_LogUtil.newInstance(context).setLog("时间:"+System.currentTimeMillis()+",蓝牙连接指令发送状态："+result_connect.getMsg() +"/", Context.MODE_APPEND);
                    findCar();//蓝牙没法连接,则走云端
                    break;
                case "连接中":
                    findCar();//蓝牙一直处于连接中,则走云端
                    break;
                case "已连接":
                    // Success shows a tip only. Failure shows a failure tip and then also runs the
                    // cloud path, so one tap can produce two tips.
                    bleHelper.findCar(new ActionListener<RoiBLEResult>() {
                        @Override
                        public void onSuccess(RoiBLEResult bleResult) {
                            tip = new RL_ControlCarTip(context, "蓝牙鸣笛中", true);
                            tip.tipShow();
                            RL_LogUtil.newInstance(context).setLog("时间:"+System.currentTimeMillis()+",蓝牙鸣笛成功/", Context.MODE_APPEND);
                        }

                        @Override
                        public void onFailure(RoiBLEResult bleResult) {
                            tip = new RL_ControlCarTip(context, "蓝牙鸣笛失败", false);
                            tip.tipShow();
                            RL_LogUtil.newInstance(context).setLog("时间:"+System.currentTimeMillis()+",蓝牙鸣笛失败/", Context.MODE_APPEND);
                            findCar();//蓝牙连接成功但执行失败
                        }
                    });
                    break;
            }
        }else{
            findCar();//蓝牙此时杳无音信，则发送车机云
        }
    }

    /**
     * Unlock through the cloud: type 3 leads to control code 06 after the distance check.
     */
    private void unLock(){//解锁
        if (isHasParameter) {
            getMapPosition(userid, vin,3);

        }
    }

    /**
     * Same status handling as bleFindCar, with bleHelper.unlock as the BLE action.
     */
    private void bleUnLock(){
        RoiBLEResult result_status = bleHelper.status();
        if(result_status != null){
            RL_LogUtil.newInstance(context).setLog("时间:"+System.currentTimeMillis()+",蓝牙连接状态："+result_status.getMsg() +"/", Context.MODE_APPEND);
            switch (result_status.getMsg()){
                case "连接断开":
                    RoiBLEResult result_connect = bleHelper.connect();
                    RL_LogUtil.newInstance(context).setLog("时间:"+System.currentTimeMillis()+",蓝牙连接指令发送状态："+result_connect.getMsg() +"/", Context.MODE_APPEND);
                    unLock();//蓝牙没法连接,则走云端
                    break;
                case "连接中":
                    unLock();//蓝牙一直处于连接中,则走云端
                    break;
                case "已连接":
                    bleHelper.unlock(new ActionListener<RoiBLEResult>() {
                        @Override
                        public void onSuccess(RoiBLEResult bleResult) {
                            tip = new RL_ControlCarTip(context, "蓝牙开锁中", true);
                            tip.tipShow();
                            RL_LogUtil.newInstance(context).setLog("时间:"+System.currentTimeMillis()+",蓝牙开锁成功/", Context.MODE_APPEND);
                        }

                        @Override
                        public void onFailure(RoiBLEResult bleResult) {
                            tip = new RL_ControlCarTip(context, "蓝牙开锁失败", false);
                            tip.tipShow();
                            RL_LogUtil.newInstance(context).setLog("时间:"+System.currentTimeMillis()+",蓝牙开锁失败/", Context.MODE_APPEND);
                            unLock();//蓝牙连接成功但执行失败，则走云端
                        }
                    });
                    break;
            }
        }else{
            unLock();//蓝牙此时杳无音信，则发送车机云
        }

    }

    /**
     * Ignition skips the location check and sends control code 03 directly.
     */
    private void start(){//点火
        if (isHasParameter) {
            controlCar("03");
        }
    }

    /**
     * Same status handling as bleFindCar, with bleHelper.start as the BLE action.
     */
    private void bleStart(){
        RoiBLEResult result_status = bleHelper.status();
        if(result_status != null){
            RL_LogUtil.newInstance(context).setLog("时间:"+System.currentTimeMillis()+",蓝牙连接状态："+result_status.getMsg() +"/", Context.MODE_APPEND);
            switch (result_status.getMsg()){
                case "连接断开":
                    RoiBLEResult result_connect = bleHelper.connect();
                    RL_LogUtil.newInstance(context).setLog("时间:"+System.currentTimeMillis()+",蓝牙连接指令发送状态："+result_connect.getMsg() +"/", Context.MODE_APPEND);
                    start();//蓝牙没法连接,则走云端
                    break;
                case "连接中":
                    start();//蓝牙一直处于连接中,则走云端
                    break;
                case "已连接":
                    bleHelper.start(new ActionListener<RoiBLEResult>() {
                        @Override
                        public void onSuccess(RoiBLEResult bleResult) {
                            tip = new RL_ControlCarTip(context, "蓝牙点火中", true);
                            tip.tipShow();
                            RL_LogUtil.newInstance(context).setLog("时间:"+System.currentTimeMillis()+",蓝牙点火成功/", Context.MODE_APPEND);
                        }

                        @Override
                        public void onFailure(RoiBLEResult bleResult) {
                            tip = new RL_ControlCarTip(context, "蓝牙点火失败", false);
                            tip.tipShow();
                            RL_LogUtil.newInstance(context).setLog("时间:"+System.currentTimeMillis()+",蓝牙点火失败/", Context.MODE_APPEND);
                            start();//蓝牙连接成功但执行失败，则走云端
                        }
                    });
                    break;
            }
        }else{
            start();//蓝牙此时杳无音信，则发送车机云
        }
    }



    /**
     * Flash goes through the distance check as type 2, which maps to control code 01.
     */
    private void findCarOnlyFlash(){//闪灯
        if (isHasParameter) {
            getMapPosition(userid, vin,2);
        }
    }

    /**
     * Same status handling as bleFindCar, with bleHelper.findCarOnlyFlash as the BLE action.
     */
    private void bleFindCarOnlyFlash(){
        RoiBLEResult result_status = bleHelper.status();
        if(result_status != null){
            RL_LogUtil.newInstance(context).setLog("时间:"+System.currentTimeMillis()+",蓝牙连接状态："+result_status.getMsg() +"/", Context.MODE_APPEND);
            switch (result_status.getMsg()){
                case "连接断开":
                    RoiBLEResult result_connect = bleHelper.connect();
                    RL_LogUtil.newInstance(context).setLog("时间:"+System.currentTimeMillis()+",蓝牙连接指令发送状态："+result_connect.getMsg() +"/", Context.MODE_APPEND);
                    findCarOnlyFlash();//蓝牙没法连接,则走云端
                    break;
                case "连接中":
                    findCarOnlyFlash();//蓝牙一直处于连接中,则走云端
                    break;
                case "已连接":
                    bleHelper.findCarOnlyFlash(new ActionListener<RoiBLEResult>() {
                        @Override
                        public void onSuccess(RoiBLEResult bleResult) {
                            tip = new RL_ControlCarTip(context, "蓝牙闪灯中", true);
                            tip.tipShow();
                            RL_LogUtil.newInstance(context).setLog("时间:"+System.currentTimeMillis()+",蓝牙闪灯成功/", Context.MODE_APPEND);
                        }

                        @Override
                        public void onFailure(RoiBLEResult bleResult) {
                            tip = new RL_ControlCarTip(context, "蓝牙闪灯失败", false);
                            tip.tipShow();
                            RL_LogUtil.newInstance(context).setLog("时间:"+System.currentTimeMillis()+",蓝牙闪灯失败/", Context.MODE_APPEND);
                            findCarOnlyFlash();//蓝牙连接成功但执行失败，则走云端
                        }
                    });
                    break;
            }
        }else{
            findCarOnlyFlash();//蓝牙此时杳无音信，则发送车机云
        }

    }

    /**
     * Lock sends code 05 without a location check, as ignition and engine stop do.
     */
    private void lock(){//锁车
        if (isHasParameter) {
            controlCar("05");

        }
    }

    /**
     * Same status handling as bleFindCar, with bleHelper.lock as the BLE action.
     */
    private void bleLock(){
        RoiBLEResult result_status = bleHelper.status();
        if(result_status != null){
            RL_LogUtil.newInstance(context).setLog("时间:"+System.currentTimeMillis()+",蓝牙连接状态："+result_status.getMsg() +"/", Context.MODE_APPEND);
            switch (result_status.getMsg()){
                case "连接断开":
                    RoiBLEResult result_connect = bleHelper.connect();
                    RL_LogUtil.newInstance(context).setLog("时间:"+System.currentTimeMillis()+",蓝牙连接指令发送状态："+result_connect.getMsg()+"/", Context.MODE_APPEND);
                    lock();//蓝牙没法连接,则走云端
                    break;
                case "连接中":
                    lock();//蓝牙一直处于连接中,则走云端
                    break;
                case "已连接":
                    bleHelper.lock(new ActionListener<RoiBLEResult>() {
                        @Override
                        public void onSuccess(RoiBLEResult bleResult) {
                            tip = new RL_ControlCarTip(context, "蓝牙锁车中", true);
                            tip.tipShow();
                            RL_LogUtil.newInstance(context).setLog("时间:"+System.currentTimeMillis()+",蓝牙锁车成功/", Context.MODE_APPEND);
                        }

                        @Override
                        public void onFailure(RoiBLEResult bleResult) {
                            tip = new RL_ControlCarTip(context, "蓝牙锁车失败", false);
                            tip.tipShow();
                            RL_LogUtil.newInstance(context).setLog("时间:"+System.currentTimeMillis()+",蓝牙锁车失败/", Context.MODE_APPEND);
                            lock();//蓝牙连接成功但执行失败，则走云端
                        }
                    });
                    break;
            }
        }else{
            lock();//蓝牙此时杳无音信，则发送车机云
        }

    }

    /**
     * Engine stop sends code 04 directly, with no distance check.
     */
    private void stop(){//熄火
        if (isHasParameter) {
            controlCar("04");


        }
    }

    /**
     * Same status handling as bleFindCar, with bleHelper.stop as the BLE action.
     */
    private void bleStop(){
        RoiBLEResult result_status = bleHelper.status();
        if(result_status != null){
            RL_LogUtil.newInstance(context).setLog("时间:"+System.currentTimeMillis()+",蓝牙连接状态："+result_status.getMsg() +"/", Context.MODE_APPEND);
            switch (result_status.getMsg()){
                case "连接断开":
                    RoiBLEResult result_connect = bleHelper.connect();
                    RL_LogUtil.newInstance(context).setLog("时间:"+System.currentTimeMillis()+",蓝牙连接指令发送状态："+result_connect.getMsg() +"/", Context.MODE_APPEND);
                    stop();//蓝牙没法连接,则走云端
                    break;
                case "连接中":
                    stop();//蓝牙一直处于连接中,则走云端
                    break;
                case "已连接":
                    bleHelper.stop(new ActionListener<RoiBLEResult>() {
                        @Override
                        public void onSuccess(RoiBLEResult bleResult) {
                            tip = new RL_ControlCarTip(context, "蓝牙熄火中", true);
                            tip.tipShow();
                            RL_LogUtil.newInstance(context).setLog("时间:"+System.currentTimeMillis()+",蓝牙熄火成功/", Context.MODE_APPEND);
                        }

                        @Override
                        public void onFailure(RoiBLEResult bleResult) {
                            tip = new RL_ControlCarTip(context, "蓝牙熄火失败", false);
                            tip.tipShow();
                            RL_LogUtil.newInstance(context).setLog("时间:"+System.currentTimeMillis()+",蓝牙熄火失败/", Context.MODE_APPEND);
                            stop();//蓝牙连接成功但执行失败，则走云端
                        }
                    });
                    break;
            }
        }else{
            stop();//蓝牙此时杳无音信，则发送车机云
        }

    }

    /**
     * turnOnBluetooth is tried only when Bluetooth is off. The && short-circuits, so an adapter
     * that is already on shows no toast.
     */
    private void setBluetoothEnable(){
        //蓝牙未打开且打开失败时提示用户
        if(!RL_BluetoothUtil.isBluetoothEnabled() && !RL_BluetoothUtil.turnOnBluetooth()){
            Toast.makeText(context, "请打开蓝牙！", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fetches the Bluetooth auth key for the current userid and vin with a signed request. On a
     * usable result it stores the key and rebuilds bleHelper. Otherwise it retries itself through
     * retryAuthKey every 3000 ms until it gets a key or the server answers no auth.
     */
    private void getAuthKey() {
        if(isStringNull(userid) || isStringNull(vin)){
            return;
        }
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("aid", userid);
        paramMap.put("vin", vin);
        // Signs aid and vin together with the endpoint path using RL_HttpUtils. The same userid
        // and vin are also passed as separate request arguments.
        String params = RL_HttpUtils.getSignCheckContentV1(paramMap, "/interfaces/getAuthKey", RL_HttpUtils.TM_PASSWORD);
        Call<RL_HttpResult> call = HttpRequestClient.getRetrofitHttpClient().create(MyRetrofitService.class).getAuthKey(params,userid,vin);
        call.enqueue(new Callback<RL_HttpResult>() {
            @Override
            public void onResponse(Call<RL_HttpResult> call, Response<RL_HttpResult> response) {
                RL_HttpResult result = response.body();
                // Only a body with status SUCCEED reaches key handling; everything else goes to
                // the retry-or-stop branch below.
                if (result != null && "SUCCEED".equals(result.getStatus())) {
                    RL_LogUtil.newInstance(context).setLog("Android---result != null---Test", Context.MODE_APPEND);
                    // An empty string and the literal text null both count as no key. Either one
                    // leads to a retry 3000 ms later, and nothing is stored.
                    if (result.getResult() != null && !"".equals(result.getResult()) && !"null".equals(result.getResult())) {
                        preferences.save(result.getResult());
                        RL_LogUtil.newInstance(context).setLog("Android---OK---Test", Context.MODE_APPEND);
                        // The helper is built from the value just read back from Preferences, not
                        // from the response object.
                        bleHelper = RoiBLEHelper.build(context, preferences.read());
                        // Runs on a plain thread because it sleeps. Each poll that still reads
                        // disconnected posts a connect() onto the handler's thread and then waits
                        // 5000 ms. The loop ends as soon as the status is null or reports any
                        // other message, such as connecting or connected. Every successful key
                        // fetch starts another such thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                RoiBLEResult loopStatus;
                                while ((loopStatus = bleHelper.status()) != null && "连接断开".equals(loopStatus.getMsg())){ //如果是"连接断开",则开始循环连接蓝牙设备
                                    RL_LogUtil.newInstance(context).setLog("Android---循环连接蓝牙---连接断开---Test"+stampToDate(System.currentTimeMillis()), Context.MODE_APPEND);
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            RoiBLEResult result_connect_cycle = bleHelper.connect();
                                            RL_LogUtil.newInstance(context).setLog("Android---循环连接蓝牙---"+"时间:"+System.currentTimeMillis()+",蓝牙连接指令发送状态："+result_connect_cycle.getMsg() +"/", Context.MODE_APPEND);
                                            // This second status read happens right after
                                            // connect() and is logged next to its result.
                                            RL_LogUtil.newInstance(context).setLog("Android---循环连接蓝牙---连接后状态:"+result_connect_cycle.getMsg()+","+bleHelper.status().getMsg()+"---Test", Context.MODE_APPEND);
                                        }
                                    });
                                    sleep(5000);
                                }
                            }
                        }).start();

                    } else {
                        RL_LogUtil.newInstance(context).setLog("Android---result.getResult() == null---Test", Context.MODE_APPEND);
                        handler.postDelayed(retryAuthKey, 3000);
                    }
                } else {
                    RL_LogUtil.newInstance(context).setLog("Android---result == null---Test", Context.MODE_APPEND);
                    // A failed status with the message "no auth" stops the retries. Any other
                    // failure, including a missing body, waits 3000 ms and asks again. onFailure
                    // retries a transport error the same way.
                    if (result != null && "no auth".equals(result.getMessage())) {
                        RL_LogUtil.newInstance(context).setLog("Android---result.getMessage() == no auth", Context.MODE_APPEND);
                    } else {
                        handler.postDelayed(retryAuthKey, 3000);
                    }
                }
            }

            @Override
            public void onFailure(Call<RL_HttpResult> call, Throwable t) {
                handler.postDelayed(retryAuthKey, 3000);
            }
        });
    }

    /**
     * Swallows InterruptedException after printing it, so an interrupt cuts one wait short but
     * does not stop the reconnect loop.
     */
    private void sleep(long mouth){
        try {
            Thread.sleep(mouth);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the car's last reported position, compares it with the phone's position, and sends
     * the cloud command only when they are close. type chooses the command: 1 horn (02), 2 flash
     * (01), 3 unlock (06); other values pass the checks and send nothing. Example: type 1 with the
     * car 30 away passes distance <= 50 and calls controlCar("02"); at 80 the too-far prompt is
     * shown instead.
     */
    private void getMapPosition(final String userid, final String vin, final int type){
        String datafrom = "brivotro";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("aid", userid);
        paramMap.put("vin", vin);
        paramMap.put("datafrom", datafrom);
        String params = RL_HttpUtils.getSignCheckContentV1(paramMap, "/interfaces/drivingData", RL_HttpUtils.TM_PASSWORD);
        Call<RL_HttpResult> call = HttpRequestClient.getRetrofitHttpClient().create(MyRetrofitService.class).getPosition(params, datafrom, userid, vin);
        call.enqueue(new Callback<RL_HttpResult>() {
            @Override
            public void onResponse(Call<RL_HttpResult> call, Response<RL_HttpResult> response) {
                RL_HttpResult result = response.body();
                if (result!= null){
                    if("SUCCEED".equals(result.getStatus())){
                        try {
                            // result.getResult() must be a JSON object string. A parse error is
                            // only printed, so the user sees no tip.
                            JSONObject jsonObject = new JSONObject(result.getResult());
                            RL_PositionEntity positionEntity = new RL_PositionEntity();
                            positionEntity.analyseJson(jsonObject);

                            // A zero longitude or latitude is treated as no position, for the car
                            // here and for the phone below.
                            if(positionEntity.getLongitude()!=0d && positionEntity.getLatitude()!=0d){
                                // getLngAndLat reads the phone's current coordinates, with index 0
                                // used as longitude and index 1 as latitude, the same order
                                // RL_LngLat takes for the car.
                                RL_GPS gps = new RL_GPS();
                                //获取当前位置坐标
                                double[] currentBaiDu = gps.getLngAndLat(context);

                                if(currentBaiDu[0]!=0d && currentBaiDu[1]!=0d){
                                    double distance = RL_AMapUtils.calculateLineDistance(new RL_LngLat(currentBaiDu[0],currentBaiDu[1]),new RL_LngLat(positionEntity.getLongitude(),positionEntity.getLatitude()));
                                    // The bound is inclusive: a distance of exactly 50 still sends
                                    // the command.
                                    if (distance <= 50d){
                                        switch (type){
                                            case 1:
                                                controlCar("02");
                                                break;
                                            case 2:
                                                controlCar("01");
                                                break;
                                            case 3:
                                                controlCar("06");
                                                break;
                                        }

                                    }else{
                                        new RL_PromptTip(context, 1091,"距离太远请离近再试！").tipShow();
                                    }
                                }else{
                                    new RL_PromptTip(context, 1091,"当前位置获取失败！请打开手机GPS定位并重试！").tipShow();
                                }
                            }else{
                                new RL_PromptTip(context, 1091, "车辆位置获取失败！").tipShow();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else{
                        Toast.makeText(context, "位置获取请求失败！", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // A missing body gets a failure tip for the type, while a non-SUCCEED status
                    // above only gets a toast. An unknown type leaves the title empty.
                    String title = "";
                    switch (type){
                        case 1:
                            title = "网络鸣笛失败";
                            break;
                        case 2:
                            title = "网络闪灯失败";
                            break;
                        case 3:
                            title = "网络开锁失败";
                            break;
                    }
                    tip = new RL_ControlCarTip(context, title, false);
                    tip.tipShow();
                }
            }
            @Override
            public void onFailure(Call<RL_HttpResult> call, Throwable t) {
                // A transport error shows only a generic toast, whatever the type.
                Toast.makeText(context, "请求失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Ignored when userid or vin is null or empty. Otherwise both are stored every time, but
     * listener setup, the auth-key request and the log upload happen only when orderNumbers
     * differs from the stored value. Example: stored empty string, a call with A sets up; a second
     * call with A only updates userid and vin; a call with B sets up again.
     */
    public void setParameter(final String userid, final String vin, String orderNumbers) {
        if(isStringNull(userid) || isStringNull(vin)){
            return;
        }
        this.userid = userid;
        this.vin = vin;
        RL_LogUtil.newInstance(context).setLog("Android---this.orderNumbers:"+this.orderNumbers+"---time:"+stampToDate(System.currentTimeMillis())+"---Test", Context.MODE_APPEND);
        RL_LogUtil.newInstance(context).setLog("Android---setParameter---userid:"+userid+"---vin:"+vin+"---orderNumbers:"+orderNumbers+"---Test", Context.MODE_APPEND);
        // Null-safe equality: two nulls are equal, and a null compared with the initial empty
        // string counts as a change.
        if(!(this.orderNumbers == null ? orderNumbers == null : this.orderNumbers.equals(orderNumbers))){
            RL_LogUtil.newInstance(context).setLog("Android---orderNumbersDiff---Test", Context.MODE_APPEND);
            this.orderNumbers = orderNumbers;
            isHasParameter = true;
            initListener();
            RL_LogUtil.newInstance(context).sendLog();
        }
    }

    /**
     * Sends one signed cloud command and shows a tip named after the code. The codes are 01 flash,
     * 02 horn, 03 ignition, 04 engine stop, 05 lock and 06 unlock; an unknown code gives an empty
     * title. orderNumbers and datafrom app go into both the signed content and the request.
     */
    private void controlCar(final String type){
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("userid", userid);
        paramMap.put("vin", vin);
        paramMap.put("orderNumbers", orderNumbers);
        paramMap.put("datafrom", APP);
        paramMap.put("type", type);
        String params = RL_HttpUtils.getSignCheckContentV1(paramMap, "/interfaces/controlCar", RL_HttpUtils.TM_PASSWORD);
        Call<RL_HttpResult> call = HttpRequestClient.getRetrofitHttpClient().create(MyRetrofitService.class).controlCar(params, userid, vin, APP, type, orderNumbers);
        call.enqueue(new Callback<RL_HttpResult>() {
            @Override
            public void onResponse(Call<RL_HttpResult> call, Response<RL_HttpResult> response) {
                RL_HttpResult result = response.body();
                // With no body no tip is shown, and onFailure below shows nothing either, so only
                // a parsed response gives the user feedback.
                if (result != null) {
                    if ("SUCCEED".equals(result.getStatus())) {
                        String title = "";

                        switch (type){
                            case "01"://闪灯
                                title = "网络闪灯中";
                                break;
                            case "02"://鸣笛
                                title = "网络鸣笛中";
                                break;
                            case "03"://点火
                                title = "网络点火中";
                                break;
                            case "04"://熄火
                                title = "网络熄火中";
                                break;
                            case "05"://锁车
                                title = "网络锁车中";
                                break;
                            case "06"://解锁
                                title = "网络开锁中";
                                break;
                        }
                        tip = new RL_ControlCarTip(context,title,true);
                        tip.tipShow();
                    }else{
                        String title = "";
                        switch (type){
                            case "01"://闪灯
                                title = "网络闪灯失败";
                                break;
                            case "02"://鸣笛
                                title = "网络鸣笛失败";
                                break;
                            case "03"://点火
                                title = "网络点火失败";
                                break;
                            case "04"://熄火
                                title = "网络熄火失败";
                                break;
                            case "05"://锁车
                                title = "网络锁车失败";
                                break;
                            case "06"://解锁
                                title = "网络开锁失败";
                                break;
                        }
                        tip = new RL_ControlCarTip(context,title,false);
                        tip.tipShow();
                    }

                }


            }

            @Override
            public void onFailure(Call<RL_HttpResult> call, Throwable t) {
            }
        });
    }



    /**
     * Declares one method per control button; setClickItemCallback stores an implementation.
     */
    public interface clickItemCallback {
        void whistleOnClick();//鸣笛

        void unlockOnClick();//解锁

        void ignitionOnClick();//点火

        void flashOnClick();//闪灯

        void lockOnClick();//锁车

        void flameOnClick();//熄火
    }
    /**
     * number is the Integer code passed on unchanged from the return-car dialog's TipCallback.
     */
    public interface ReturnCarResultCallback {
        void returnCarResultCallBack(RL_ReturnCarResultEntity resultEntity, Integer number);
    }

    public void setClickItemCallback(RL_BottomBtnViewLayout.clickItemCallback itemCallback){
        clickItemCallback = itemCallback;

    }
    /**
     * Formats a millisecond timestamp in the default time zone as year-month-day
     * hours:minutes:seconds:milliseconds, with a colon before the milliseconds. A new formatter is
     * made per call, so the UI thread and the reconnect thread never share one SimpleDateFormat,
     * which is not thread-safe.
     */
    public static String stampToDate(long stamp){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        return simpleDateFormat.format(new Date(stamp));
    }
    /**
     * Only null and the empty string count as empty. Whitespace, such as a single space, passes as
     * a value.
     */
    private boolean isStringNull(String value){
        if(value == null){
            return true;
        }
        if("".equals(value)){
            return true;
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes queued auth-key retries by identity. It does not touch the reconnect thread or
        // the Runnables that thread posts.
        handler.removeCallbacks(retryAuthKey);
    }
}
