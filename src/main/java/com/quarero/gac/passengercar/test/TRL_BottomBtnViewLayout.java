/*
 * A LinearLayout that inflates a row of car-control buttons and sends each press either over
 * Bluetooth or as a signed HTTP request. setParameter stores the user ID, VIN and order number,
 * sets isHasParameter and wires the click listeners; until then the network paths send nothing. A
 * press records its command number in flag and shows a progress tip. With Bluetooth on, it uses
 * the cached key with the Bluetooth helper, fetching the key first if none is cached; a failed key
 * fetch, a null, disconnected or connecting helper status, or a failed or false helper answer
 * falls back to the network path. Honk, flash and unlock go through getMapPosition, which sends
 * the control request only when phone and car are within 50 of each other; ignition, engine-off
 * and lock call controlCar directly.
 */
package com.quarero.gac.passengercar.test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velsabex.common.ActionListener;
import com.velsabex.common.RoiBLEHelper;
import com.velsabex.common.RoiBLEResult;
import com.brivotro.lease.activity.TextActivity;
import com.brivotro.lease.entity.RL_PositionEntity;
import com.brivotro.lease.entity.RL_ReturnCarResultEntity;
import com.brivotro.lease.http.HttpRequestClient;
import com.brivotro.lease.http.MyRetrofitService;
import com.brivotro.lease.http.RL_HttpResult;
import com.brivotro.lease.tip.RL_ControlCarTip;
import com.brivotro.lease.tip.RL_PromptTip;
import com.brivotro.lease.tip.RL_ReturnCarSettingTip;
import com.brivotro.lease.util.RL_AMapUtils;
import com.brivotro.lease.util.RL_BluetoothUtil;
import com.brivotro.lease.util.RL_GPS;
import com.brivotro.lease.util.RL_HttpUtils;
import com.brivotro.lease.util.RL_LngLat;
import com.brivotro.lease.util.Tip;
import com.quarero.gac.passengercar.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TRL_BottomBtnViewLayout extends LinearLayout {

    private LinearLayout whistleBtn;
    private LinearLayout unlockBtn;
    private LinearLayout ignitionBtn;
    private LinearLayout flashBtn;
    private LinearLayout lockBtn;
    private LinearLayout flameBtn;
    private TextView returnCarBtn;
    /**
     * Built only in getAuthKey once a key arrives; each ble* method calls it, so those methods are
     * reached only after key is non-empty.
     */
    private RoiBLEHelper bleHelper;
    /**
     * Empty means no Bluetooth key is cached; setParameter clears it when the order number
     * changes, and a non-empty value lets a press skip the key request.
     */
    private String key = "";
    private Context context;
    private ReturnCarResultCallback callback;
    /**
     * Command number of the last press: 1 honk, 2 unlock, 3 ignition, 4 flash, 5 lock, 6 engine
     * off; setParameter resets it to 0.
     */
    private int flag = 0;
    /**
     * Set by setParameter; each network path checks it and returns without a request while it is
     * false.
     */
    private boolean isHasParameter = false;
    /**
     * Replaced on every button press with a new progress tip.
     */
    private RL_ControlCarTip tip;
    //用户ID
    private String userid = "";
    //车架号
    private String vin = "";

    /**
     * Sent as datafrom by controlCar, both in the signed map and as a request argument, so the two
     * stay equal.
     */
    public static final String APP = "app";
    //订单号
    private String orderNumbers = "";

    public TRL_BottomBtnViewLayout(Context context) {
        this(context, null);
    }

    public TRL_BottomBtnViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Context is stored before init because init inflates the layout with it.
     */
    public TRL_BottomBtnViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Inflated with attachToRoot false and then added by hand, so the layout's root
        // LinearLayout becomes this view's child.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.rl_view_layout_bottom_button_view_layout, this, false);
        addView(layout);

        // These casts need the layout ids to be LinearLayouts and a TextView, otherwise inflation
        // fails with ClassCastException.
        whistleBtn = (LinearLayout) layout.findViewById(R.id.whistle_btn);
        unlockBtn = (LinearLayout) layout.findViewById(R.id.unlock_btn);
        ignitionBtn = (LinearLayout) layout.findViewById(R.id.ignition_btn);
        flashBtn = (LinearLayout) layout.findViewById(R.id.flash_btn);
        lockBtn = (LinearLayout) layout.findViewById(R.id.lock_btn);
        flameBtn = (LinearLayout) layout.findViewById(R.id.flame_out_btn);
        returnCarBtn = (TextView) layout.findViewById(R.id.return_car_text_btn);

    }


    /**
     * Runs from setParameter with flag already 0, so a key prefetched here builds the helper but
     * dispatches no command, since getAuthKey's switch has no case 0.
     */
    private void initListener() {
        setBluetoothEnable();
        if ("".equals(key)) {
            getAuthKey();
        }
        //鸣笛
        whistleBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag must be set before getAuthKey is called, because the request records flag
                // to resume this command.
                flag = 1;
                // The host context must be a TextActivity, or this cast throws when the button is
                // pressed.
                tip = new RL_ControlCarTip((TextActivity) context, "鸣笛");
                tip.tipShow();

                // Bluetooth is checked again at click time; turning it on during setup may not
                // have worked.
                if (RL_BluetoothUtil.isBluetoothEnabled()) {
                    if ("".equals(key)) {
                        // getAuthKey captures flag 1 here, so a successful reply resumes with
                        // bleFindCar and a failed one with findCar.
                        getAuthKey();
                    } else {
                        bleFindCar();
                    }
                } else {
                    findCar();
                }
            }
        });

        //解锁
        unlockBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 2;
                tip = new RL_ControlCarTip((TextActivity) context, "开锁");
                tip.tipShow();

                if (RL_BluetoothUtil.isBluetoothEnabled()) {
                    if ("".equals(key)) {
                        getAuthKey();
                    } else {
                        bleUnLock();
                    }
                } else {
                    unLock();
                }
            }
        });

        //打火
        ignitionBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 3;
                tip = new RL_ControlCarTip((TextActivity) context, "打火");
                tip.tipShow();

                if (RL_BluetoothUtil.isBluetoothEnabled()) {
                    if ("".equals(key)) {
                        getAuthKey();
                    } else {
                        bleStart();
                    }
                } else {
                    start();
                }
            }
        });

        //闪灯
        flashBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 4;
                tip = new RL_ControlCarTip((TextActivity) context, "闪灯");
                tip.tipShow();

                if (RL_BluetoothUtil.isBluetoothEnabled()) {
                    if ("".equals(key)) {
                        getAuthKey();
                    } else {
                        bleFindCarOnlyFlash();
                    }
                } else {
                    findCarOnlyFlash();
                }
            }
        });

        //锁车
        lockBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 5;
                tip = new RL_ControlCarTip((TextActivity) context, "锁车");
                tip.tipShow();

                if (RL_BluetoothUtil.isBluetoothEnabled()) {
                    if ("".equals(key)) {
                        getAuthKey();
                    } else {
                        bleLock();
                    }
                } else {
                    lock();
                }
            }
        });

        //熄火
        flameBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 6;
                tip = new RL_ControlCarTip((TextActivity) context, "熄火");
                tip.tipShow();

                if (RL_BluetoothUtil.isBluetoothEnabled()) {
                    if ("".equals(key)) {
                        getAuthKey();
                    } else {
                        bleStop();
                    }
                } else {
                    stop();
                }
            }
        });

        //退车
        returnCarBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local tip shadows the field tip; the field keeps the last control-command
                // tip.
                RL_ReturnCarSettingTip tip = new RL_ReturnCarSettingTip(context, userid, vin);
                tip.tipShow();

                tip.setTipCallback(new Tip.TipCallback() {
                    @Override
                    public void tipCallBack(Object result, Integer btnCode) {
                        // The tip's result is cast to RL_ReturnCarResultEntity and passed on only
                        // when a callback has been registered.
                        if (callback != null) {
                            callback.returnCarResultCallBack((RL_ReturnCarResultEntity) result, btnCode);
                        }
                    }
                });

            }
        });
    }

    public void setReturnCarResultCallBack(ReturnCarResultCallback callback) {
        this.callback = callback;
    }


    /**
     * Honk goes through the distance check with car 1, which getMapPosition maps to type 02.
     * Example: Bluetooth off, press honk, flag becomes 1, findCar runs, and within 50
     * controlCar("02") is sent.
     */
    private void findCar() {
        if (isHasParameter) {
            getMapPosition(userid, vin, 1);
        }
    }

    private void bleFindCar() {
        // The status text picks the route: connected sends over Bluetooth with network fallback,
        // disconnected starts a reconnect and sends over the network at once, connecting sends
        // over the network; any other text sends nothing, and a null status falls back to the
        // network.
        RoiBLEResult status = bleHelper.status();
        if (status != null) {
            switch (status.getMsg()) {
                case "已连接":
                    bleHelper.findCar(orNetwork(this::findCar));
                    break;
                case "连接断开":
                    // connect is started but not awaited; this press still goes over the network.
                    bleHelper.connect();
                    findCar();
                    break;
                case "连接中":
                    findCar();
                    break;
            }
        } else {
            findCar();
        }

    }

    /**
     * Unlock uses car 3 in getMapPosition, which maps to type 06.
     */
    private void unLock() {
        if (isHasParameter) {
            getMapPosition(userid, vin, 3);
        }
    }

    /**
     * Same status dispatch as bleFindCar, with unLock as the network path.
     */
    private void bleUnLock() {
        RoiBLEResult status = bleHelper.status();
        if (status != null) {
            switch (status.getMsg()) {
                case "已连接":
                    bleHelper.unlock(orNetwork(this::unLock));
                    break;
                case "连接断开":
                    bleHelper.connect();
                    unLock();
                    break;
                case "连接中":
                    unLock();
                    break;
            }
        } else {
            unLock();
        }
    }

    /**
     * Ignition sends type 03 with no distance check.
     */
    private void start() {
        if (isHasParameter) {
            controlCar("03");
        }
    }

    /**
     * Same status dispatch as bleFindCar, with start as the network path.
     */
    private void bleStart() {
        RoiBLEResult status = bleHelper.status();
        if (status != null) {
            switch (status.getMsg()) {
                case "已连接":
                    bleHelper.start(orNetwork(this::start));
                    break;
                case "连接断开":
                    bleHelper.connect();
                    start();
                    break;
                case "连接中":
                    start();
                    break;
            }
        } else {
            start();
        }
    }

    /**
     * Flash uses car 2 in getMapPosition, which maps to type 01.
     */
    private void findCarOnlyFlash() {
        if (isHasParameter) {
            getMapPosition(userid, vin, 2);
        }
    }

    /**
     * Same status dispatch as bleFindCar, with findCarOnlyFlash as the network path.
     */
    private void bleFindCarOnlyFlash() {
        RoiBLEResult status = bleHelper.status();
        if (status != null) {
            switch (status.getMsg()) {
                case "已连接":
                    bleHelper.findCarOnlyFlash(orNetwork(this::findCarOnlyFlash));
                    break;
                case "连接断开":
                    bleHelper.connect();
                    findCarOnlyFlash();
                    break;
                case "连接中":
                    findCarOnlyFlash();
                    break;
            }
        } else {
            findCarOnlyFlash();
        }
    }

    /**
     * Lock sends type 05 with no distance check.
     */
    private void lock() {
        if (isHasParameter) {
            controlCar("05");
        }
    }

    /**
     * Same status dispatch as bleFindCar, with lock as the network path.
     */
    private void bleLock() {
        RoiBLEResult status = bleHelper.status();
        if (status != null) {
            switch (status.getMsg()) {
                case "已连接":
                    bleHelper.lock(orNetwork(this::lock));
                    break;
                case "连接断开":
                    bleHelper.connect();
                    lock();
                    break;
                case "连接中":
                    lock();
                    break;
            }
        } else {
            lock();
        }
    }

    /**
     * Engine off sends type 04 with no distance check.
     */
    private void stop() {
        if (isHasParameter) {
            controlCar("04");
        }
    }

    /**
     * Same status dispatch as bleFindCar, with stop as the network path.
     */
    private void bleStop() {
        RoiBLEResult status = bleHelper.status();
        if (status != null) {
            switch (status.getMsg()) {
                case "已连接":
                    bleHelper.stop(orNetwork(this::stop));
                    break;
                case "连接断开":
                    bleHelper.connect();
                    stop();
                    break;
                case "连接中":
                    stop();
                    break;
            }
        } else {
            stop();
        }
    }

    /**
     * The helper answers a command through its listener: a failed or false answer falls back to
     * the network command, on the main thread.
     */
    private ActionListener<RoiBLEResult> orNetwork(Runnable network) {
        return new ActionListener<RoiBLEResult>() {
            @Override
            public void onSuccess(RoiBLEResult result) {
                // A null answer counts as failure; only a non-null answer whose isResult is true
                // suppresses the network fallback.
                if (result == null || !result.isResult()) {
                    // View.post queues the command on this view's UI thread, where the Retrofit
                    // enqueue and any later toast are started.
                    post(network);
                }
            }

            @Override
            public void onFailure(RoiBLEResult result) {
                post(network);
            }
        };
    }

    //开启蓝牙
    private void setBluetoothEnable() {
        // Only tries to switch Bluetooth on when it is off; the toast shows only when
        // turnOnBluetooth returns false.
        if (!RL_BluetoothUtil.isBluetoothEnabled()) {
            if (!RL_BluetoothUtil.turnOnBluetooth()) {
                Toast.makeText(context, "请打开蓝牙！", Toast.LENGTH_SHORT).show();
            }
        }
    }



    private void getAuthKey() {
        Map<String, Object> map = new HashMap<>();
        map.put("aid", userid);
        map.put("vin", vin);
        // aid and vin are signed together with the path and password into the URL, so the request
        // arguments must carry the same userid and vin.
        String url = RL_HttpUtils.getSignCheckContentV1(map, "/interfaces/getAuthKey", RL_HttpUtils.TM_PASSWORD);
        Call<RL_HttpResult> call = HttpRequestClient.getRetrofitHttpClient().create(MyRetrofitService.class).getAuthKey(url, userid, vin);
        // flag is copied because a later press can overwrite it before this reply arrives; the
        // reply resumes the command that started the request.
        final int pending = flag;
        call.enqueue(new Callback<RL_HttpResult>() {
            @Override
            public void onFailure(Call<RL_HttpResult> call, Throwable t) {
                sendOverNetwork(pending);
            }

            @Override
            public void onResponse(Call<RL_HttpResult> call, Response<RL_HttpResult> response) {
                RL_HttpResult result = response.body();
                if (result != null && "SUCCEED".equals(result.getStatus())) {
                    if (result.getResult() != null && !"".equals(result.getResult()) && !"null".equals(result.getResult())) {
                        key = result.getResult();
                        // A new helper is built for each key received, replacing any earlier one.
                        bleHelper = RoiBLEHelper.build(context, key);
                        // pending 0, from the setup prefetch, matches no case, so only the key and
                        // helper are stored.
                        switch (pending) {
                            case 1:
                                bleFindCar();
                                break;
                            case 2:
                                bleUnLock();
                                break;
                            case 3:
                                bleStart();
                                break;
                            case 4:
                                bleFindCarOnlyFlash();
                                break;
                            case 5:
                                bleLock();
                                break;
                            case 6:
                                bleStop();
                                break;
                        }
                    }
                } else {
                    sendOverNetwork(pending);
                }
            }
        });
    }

    /**
     * Sends the command that key request pending was made for over the network.
     */
    private void sendOverNetwork(int pending) {
        // A pending value outside 1 to 6, such as 0 from the setup prefetch, sends nothing.
        switch (pending) {
            case 1:
                findCar();
                break;
            case 2:
                unLock();
                break;
            case 3:
                start();
                break;
            case 4:
                findCarOnlyFlash();
                break;
            case 5:
                lock();
                break;
            case 6:
                stop();
                break;
        }
    }


    /**
     * 获取车辆的地图坐标，距离不超过50米时发送车控指令
     *
     * @param userId
     * @param carVin
     * @param car    1：车辆定位；2：闪灯；3：开锁
     */
    private void getMapPosition(String userId, String carVin, final int car) {
        Map<String, Object> map = new HashMap<>();
        map.put("aid", userId);
        map.put("vin", carVin);
        // datafrom is part of the signed content, so the value passed in the request must be the
        // same string.
        map.put("datafrom", "brivotro");
        String url = RL_HttpUtils.getSignCheckContentV1(map, "/interfaces/drivingData", RL_HttpUtils.TM_PASSWORD);
        // "brivotro" here must match the datafrom value signed above.
        Call<RL_HttpResult> call = HttpRequestClient.getRetrofitHttpClient().create(MyRetrofitService.class).getPosition(url, "brivotro", userId, carVin);
        call.enqueue(new Callback<RL_HttpResult>() {
            @Override
            public void onResponse(Call<RL_HttpResult> call, Response<RL_HttpResult> response) {
                if (response.body() != null && response.body().getStatus() != null && "SUCCEED".equals(response.body().getStatus())) {
                    try {
                        // The result field is parsed as a JSON object holding the car position.
                        JSONObject json = new JSONObject(response.body().getResult());
                        RL_PositionEntity entity = new RL_PositionEntity();
                        entity.analyseJson(json);
                        // A zero longitude or latitude is taken as no known position, and the user
                        // is told so.
                        if (entity.getLongitude() != 0 && entity.getLatitude() != 0) {
                            // gps[0] is used as longitude and gps[1] as latitude, matching the car
                            // position built from getLongitude and getLatitude; a zero in either
                            // means no phone fix.
                            double[] gps = new RL_GPS().getLngAndLat(context);
                            if (gps[0] != 0 && gps[1] != 0) {
                                RL_LngLat myLacalPosition = new RL_LngLat(gps[0], gps[1]);
                                RL_LngLat carPosition = new RL_LngLat(entity.getLongitude(), entity.getLatitude());
                                // The limit is inclusive: a distance of exactly 50 still sends the
                                // command, 50.1 shows the too-far tip.
                                if (RL_AMapUtils.calculateLineDistance(myLacalPosition, carPosition) <= 50) {
                                    // Maps the caller's code to a control type: 1 to 02, 2 to 01,
                                    // 3 to 06; any other code sends nothing.
                                    switch (car) {
                                        //车辆定位
                                        case 1:
                                            controlCar("02");
                                            break;
                                        //闪灯
                                        case 2:
                                            controlCar("01");
                                            break;
                                        //车控开锁
                                        case 3:
                                            controlCar("06");
                                            break;
                                    }
                                } else {
                                    new RL_PromptTip(context, 1091, "距离太远请离近再试！").tipShow();
                                }
                            } else {
                                new RL_PromptTip(context, 1091, "当前位置获取失败！请打开手机GPS定位并重试！").tipShow();
                            }
                        } else {
                            new RL_PromptTip(context, 1091, "车辆位置获取失败！").tipShow();
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON is only logged; the user gets no message.
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(context, "位置获取请求失败！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RL_HttpResult> call, Throwable t) {
                Toast.makeText(context, "请求失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 设置默认传参
     *  @param userid      用户ID
     * @param vin      车架号
     * @param orderNum 订单号
     */
    public void setParameter(String userid, String vin, String orderNum) {
        this.userid = userid;
        this.vin = vin;
        // The key is cleared only when the order number changes, so a call with the same order
        // keeps the cached key even if userid or vin change.
        if (!this.orderNumbers.equals(orderNum)) {
            this.orderNumbers = orderNum;
            key = "";
        }
        isHasParameter = true;
        flag = 0;
        // Listeners are installed here, so the buttons do nothing until setParameter has been
        // called.
        initListener();
    }


    /**
     * 车辆远程控制接口
     *
     * @param type 01：闪灯；02：车辆定位；03：打火；04：熄火；05：锁车； 06：解锁
     */
    private void controlCar(String type) {
        Map<String, Object> map = new HashMap<>();
        // The signed map uses the key userid here, where the key and position requests use aid.
        map.put("userid", userid);
        map.put("vin", vin);
        map.put("orderNumbers", orderNumbers);
        map.put("datafrom", APP);
        map.put("type", type);
        String url = RL_HttpUtils.getSignCheckContentV1(map, "/interfaces/controlCar", RL_HttpUtils.TM_PASSWORD);

        // Arguments mirror the signed map's values: userid, vin, APP, type and orderNumbers.
        Call<RL_HttpResult> call = HttpRequestClient.getRetrofitHttpClient().create(MyRetrofitService.class).controlCar(url, userid, vin, APP, type,
                orderNumbers);
        call.enqueue(new Callback<RL_HttpResult>() {
            @Override
            public void onResponse(Call<RL_HttpResult> call, Response<RL_HttpResult> response) {
                // Only a missing body or a status other than SUCCEED shows the failure toast;
                // success shows nothing.
                if (response.body() == null || !"SUCCEED".equals(response.body().getStatus())) {
                    Toast.makeText(context, "车控指令发送失败！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RL_HttpResult> call, Throwable t) {
                Toast.makeText(context, "请求失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }


    public void setClickItemCallback(clickItemCallback clickItemCallback) {
        this.clickItemCallback = clickItemCallback;
    }

    private clickItemCallback clickItemCallback;

    public interface clickItemCallback {
        void whistleOnClick();

        void unlockOnClick();

        void ignitionOnClick();

        void flashOnClick();

        void lockOnClick();

        void flameOnClick();
    }

    /**
     * Receives the return-car tip's result entity and the code of the button that closed it.
     */
    public interface ReturnCarResultCallback {
        public void returnCarResultCallBack(RL_ReturnCarResultEntity result, Integer btnCode);
    }
}
