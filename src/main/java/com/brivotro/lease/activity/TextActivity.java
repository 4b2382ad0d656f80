/*
 * Location checks plus a set of car-rental control widgets and signed Retrofit requests, all
 * driven from a single screen. At creation it shows the app version code, requests fine and coarse
 * location together under request code 101, and gives the three custom layouts fixed vehicle and
 * order parameters. The permission result decides between leaving the screen and the GPS check;
 * the GPS check either reports a distance or sends the user to the system location settings, and
 * returning from there repeats the check. Each request helper follows one pattern: fill a
 * parameter map, sign it with an endpoint path and RL_HttpUtils.TM_PASSWORD, then enqueue the
 * matching MyRetrofitService call and report the result with a Toast.
 */
package com.brivotro.lease.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.widget.Toast;

import com.brivotro.lease.R;
import com.brivotro.lease.entity.RL_PositionEntity;
import com.brivotro.lease.entity.RL_ReturnCarResultEntity;
import com.brivotro.lease.entity.RL_ReturnEntity;
import com.brivotro.lease.http.HttpRequestClient;
import com.brivotro.lease.http.MyRetrofitService;
import com.brivotro.lease.http.RL_HttpResult;
import com.brivotro.lease.tip.RL_ControlCarTip;
import com.brivotro.lease.tip.ReturnTheCarTip;
import com.brivotro.lease.util.RL_AMapUtils;
import com.brivotro.lease.util.RL_Constants;
import com.brivotro.lease.util.RL_GPS;
import com.brivotro.lease.util.RL_HttpUtils;
import com.brivotro.lease.util.RL_LngLat;
import com.brivotro.lease.util.Tip;
import com.brivotro.lease.view.RL_BottomBtnViewLayout;
import com.brivotro.lease.view.RL_CancellationOpenDoorLayout;
import com.brivotro.lease.view.RL_WhistleLightViewLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TextActivity extends Activity {

    private RL_CancellationOpenDoorLayout cancellationLayout;
    private RL_BottomBtnViewLayout rlControlLayout;
    private RL_WhistleLightViewLayout rlTimeLayout;
    private RL_ControlCarTip tip;
    /**
     * Request code for the location-settings screen; onActivityResult compares against it to know
     * the user is back from that screen.
     */
    private int GPS_REQUEST_CODE = 10;

    /**
     * Only looks at the GPS provider, so a device with just network location enabled still counts
     * as off here.
     */
    private boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * With GPS on, this reads the device position and shows its straight-line distance to a fixed
     * reference point instead of opening settings; with GPS off, it asks the user to enable it.
     */
    private void openGPSSettings() {
        if (checkGPSIsOpen()) {
            /**
             * 得到经纬度
             */
            RL_GPS rl_gps = new RL_GPS();
            // Index 0 holds longitude and index 1 latitude, the order RL_LngLat takes and the
            // order the toast labels them.
            double[] doubles = rl_gps.getLngAndLat(TextActivity.this);
            /**
             * 两点距离
             */
            double distance = RL_AMapUtils.calculateLineDistance(new RL_LngLat(doubles[0], doubles[1]), new RL_LngLat(116.387271, 39.922501));
            // Shows the raw distance value followed by both coordinates, all concatenated into one
            // string.
            Toast.makeText(TextActivity.this, distance + "经ppp度：" + doubles[0] + "   纬ppp度：" + doubles[1], Toast.LENGTH_LONG).show();
        } else {
            // Not cancelable, so back or an outside tap cannot dismiss it; the user must choose
            // either leaving the screen or opening settings.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.notifyTitle)
                    .setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // 退出
                                    finish();
                                }
                            })
                    .setPositiveButton(R.string.setting,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // 跳转到手机原生设置页面
                                    Intent intent = new Intent(
                                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    // Routes the return from the settings screen to
                                    // onActivityResult, which calls openGPSSettings again; if GPS
                                    // is still off the same dialog reappears, so the loop ends
                                    // only once GPS is on or the user picks cancel.
                                    startActivityForResult(intent,
                                            GPS_REQUEST_CODE);
                                }
                            })
                    .setCancelable(false).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, because the settings screen gives no meaningful result;
        // the GPS state is simply re-read.
        if (requestCode == GPS_REQUEST_CODE) {
            openGPSSettings();
        }
    }

    /**
     * 获得权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 101 matches the code passed to requestPermissions in onCreate.
        if (requestCode == 101) {
            // Both requested permissions must be granted; an empty array (for example when the
            // request is interrupted) fails the length check and goes to the exit branch.
            if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                /**
                 * 1.打开GPS
                 * 2.什么都不干
                 */
                if (!checkGPSIsOpen()) {
                    // Reached only while GPS is off, so with GPS already on nothing happens after
                    // the grant.
                    openGPSSettings();
                }
            } else {
                /**
                 * 给出提示退出该功能
                 * 退出该功能
                 */
                Toast.makeText(this, "不赋予权限将无法使用该功能", Toast.LENGTH_LONG).show();
                // Closes the screen right after the toast is posted; the toast stays visible
                // because it does not belong to the activity window.
                finish();
            }

        }

    }

    /**
     * 获取车辆位置测试
     */
    private void getMapPosition(String aid, String vin) {
        // The map feeds only the signature; the same aid and vin, plus the fixed datafrom value,
        // are passed again as separate call arguments.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("aid", aid);
        map.put("vin", vin);
        map.put("datafrom", "brivotro");
        String path = "/interfaces/drivingData";
        // The signature is computed from the map contents together with the endpoint path and the
        // shared password constant.
        String sign = RL_HttpUtils.getSignCheckContentV1(map, path, RL_HttpUtils.TM_PASSWORD);
        // enqueue runs the request asynchronously; on Android, Retrofit delivers both callbacks on
        // the main thread, which lets them show toasts directly.
        HttpRequestClient.getRetrofitHttpClient().create(MyRetrofitService.class)
                .getPosition(
                        sign,
                        "brivotro",
                        aid,
                        vin
                ).enqueue(new Callback<RL_HttpResult>() {
            @Override
            public void onResponse(Call<RL_HttpResult> call, Response<RL_HttpResult> response) {
                // Only the exact status string "SUCCEED" counts as success; any other status
                // yields the request-failed toast.
                if (response.body().getStatus().equals("SUCCEED")) {
                    try {
                        // The result field is itself a JSON string and has to be parsed again
                        // before RL_PositionEntity can read it.
                        JSONObject object = new JSONObject(response.body().getResult());
                        RL_PositionEntity entity = new RL_PositionEntity();
                        entity.analyseJson(object);
                        // A longitude or latitude of 0 is treated as no position; for example a
                        // reply with longitude 116.4 and latitude 0 goes to the failure toast.
                        if (entity.getLongitude() != 0 && entity.getLatitude() != 0) {
                            /**
                             * 当前经纬度
                             */
                            RL_GPS rl_gps = new RL_GPS();
                            double[] doubles = rl_gps.getLngAndLat(TextActivity.this);
                            // Measures from the phone's current position to the car's reported
                            // position, not to the fixed point used in openGPSSettings.
                            double distance = RL_AMapUtils.calculateLineDistance(new RL_LngLat(doubles[0], doubles[1]), new RL_LngLat(entity.getLongitude(), entity.getLatitude()));
                            Toast.makeText(TextActivity.this, distance + "j经度：" + doubles[0] + "   j纬度：" + doubles[1], Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(TextActivity.this, "位置获取失败！", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A malformed result string is only logged and shows no toast.
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(TextActivity.this, "位置获取请求失败！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RL_HttpResult> call, Throwable t) {
                // Called for transport errors such as no network, not for server replies that
                // carry a failure status.
                Toast.makeText(TextActivity.this, "请求失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rl_activity_text);

        // Prepending "" turns the numeric version code into the String the toast needs.
        Toast.makeText(this, "" + RL_Constants.getVersionCode(this), Toast.LENGTH_SHORT).show();

        //开启gps位置权限
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);

        // setParameter receives fixed identifier strings, the second of which has the length of a
        // vehicle VIN.
        rlControlLayout = ((RL_BottomBtnViewLayout) findViewById(R.id.rl_control_car_layout));
        rlControlLayout.setParameter("1090895", "LFV2A23C4J3032935", "011181128161642077");
        rlControlLayout.setReturnCarResultCallBack(new RL_BottomBtnViewLayout.ReturnCarResultCallback() {
            @Override
            public void returnCarResultCallBack(RL_ReturnCarResultEntity entity, Integer iCode) {

            }
        });
        rlTimeLayout = ((RL_WhistleLightViewLayout) findViewById(R.id.rl_time_layout));
        findViewById(R.id.time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 15 * 60 = 900 is the last argument; tapping the button again repeats the call
                // with the same values.
                rlTimeLayout.setTimeParameterAndStartTime("102880", "LFV2B20S5H5048780", "DD2018032305455289679", "13800000001", 15 * 60);
            }
        });
        // exitInterface is called before setParameter here, and the ql button calls it again
        // later.
        rlTimeLayout.exitInterface();
        rlTimeLayout.setParameter("103001", "LFV2B20S1H5048419", "DD2018032303170662439");
        rlTimeLayout.setOnTimeOverCallBack(new RL_WhistleLightViewLayout.timeOverCallBack() {
            @Override
            public void onTimeOver() {

            }

            @Override
            public void cancelOrder() {

            }
        });
        // Lets the user call exitInterface on the timer layout at any time after setup.
        findViewById(R.id.ql).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlTimeLayout.exitInterface();
            }
        });


        cancellationLayout = (RL_CancellationOpenDoorLayout) findViewById(R.id.rl_control_open_door_layout);
        // Five fixed strings for the cancel/open-door layout; its callbacks are empty except
        // cancelClick, which shows an empty toast.
        cancellationLayout.setParameter("107150", "LFV2B20S9H5048717", "DD2018061119063162854", "13800000002", "00001");
        cancellationLayout.setClickCallback(new RL_CancellationOpenDoorLayout.clickCallback() {
            @Override
            public void openDoorClick() {

            }

            @Override
            public void faceRecognitionClick() {

            }

            @Override
            public void cancelClick() {
                Toast.makeText(TextActivity.this, "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void cancelDzOrder(String reason) {
            }

            @Override
            public void dzOpenDoorClick() {
            }

            @Override
            public void cancelFials() {
            }

            @Override
            public void getMjCancelCount() {
            }

            @Override
            public void cancelTsOrder() {
            }

            @Override
            public void authOK() {
            }
        });

        /**
         * 还车弹窗测试：
         */
        findViewById(R.id.return_car_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new tip object is built on each click, so no tip state carries over between
                // clicks.
                ReturnTheCarTip returnTheCarTip = new ReturnTheCarTip(TextActivity.this, "102811", "LFS7I99GVH5977718");
                returnTheCarTip.tipShow();
                // The callback is attached after tipShow, so only results the tip delivers after
                // this line reach it.
                returnTheCarTip.setTipCallback(new Tip.TipCallback() {
                    @Override
                    public void tipCallBack(Object typeObject, Integer iCode) {
                        // The cast assumes the tip always reports an RL_ReturnCarResultEntity; any
                        // other object type would throw ClassCastException here.
                        boolean isReturnSuccess = ((RL_ReturnCarResultEntity) typeObject).isReturnCar();
                    }
                });
            }
        });

    }

    /**
     * 控车
     */
    private void controlCar(String type) {
        // The values put in the map must match those passed to controlCar below; HashMap keeps no
        // insertion order, so the order in which entries are added has no effect.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", "5");
        map.put("vin", "CCCqCCCCCCCCCCCCC");
        map.put("orderNumbers", "123456");
        map.put("datafrom", "app");
        map.put("type", type);
        String path = "/interfaces/controlCar";
        // Signed against the controlCar path, using the same key set that the call passes as
        // arguments.
        String sign = RL_HttpUtils.getSignCheckContentV1(map, path, RL_HttpUtils.TM_PASSWORD);
        HttpRequestClient.getRetrofitHttpClient().create(MyRetrofitService.class)
                .controlCar(
                        sign,
                        "5",
                        "CCCqCCCCCCCCCCCCC",
                        "app",
                        type,
                        "123456"
                ).enqueue(new Callback<RL_HttpResult>() {
            @Override
            public void onResponse(Call<RL_HttpResult> call, Response<RL_HttpResult> response) {
                // The status is read and then discarded, so any HTTP response shows the same toast
                // as a transport failure.
                response.body().getStatus();
                Toast.makeText(TextActivity.this, "f！", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<RL_HttpResult> call, Throwable t) {
                Toast.makeText(TextActivity.this, "f！", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 还车测试
     */
    private void returnCar() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("aid", "5");
        map.put("vin", "CCCqCCCCCCCCCCCCC");
        map.put("datafrom", "brivotro");
        String path = "/interfaces/drivingData";
        // Signed with the drivingData path while the request goes through returnCar, so the
        // signature depends on that path string rather than on the method name.
        String sign = RL_HttpUtils.getSignCheckContentV1(map, path, RL_HttpUtils.TM_PASSWORD);
        HttpRequestClient.getRetrofitHttpClient().create(MyRetrofitService.class)
                .returnCar(
                        sign,
                        "5",
                        "CCCqCCCCCCCCCCCCC",
                        "brivotro"
                ).enqueue(new Callback<RL_HttpResult>() {
            @Override
            public void onResponse(Call<RL_HttpResult> call, Response<RL_HttpResult> response) {
                try {
                    // The try block covers both the status check and the parsing, so a
                    // JSONException from either one ends up in the same catch.
                    if (response.body().getStatus().equals("SUCCEED")) {
                        JSONObject object = new JSONObject(response.body().getResult());
                        RL_ReturnEntity entity = new RL_ReturnEntity();
                        entity.analyseJson(object);
                        entity.getEngineSpeed();
                        // The condition holds only when the trunk-lock reading is 0 and each of
                        // the four door readings is 1.
                        if (entity.getTrunkLock() == 0 && entity.getRightBackDoor() == 1 && entity.getRightFrontDoor() == 1 && entity.getLeftBackDoor() == 1 && entity.getLeftFrontDoor() == 1) {

                        }

                        // True only when the far, near and wide light readings are all 0.
                        if (entity.getFarLight() == 0 && entity.getNearLight() == 0 && entity.getWideLight() == 0) {

                        }

                    }
                } catch (JSONException e) {
                    // A parse failure is logged without any user-facing message, and any status
                    // other than "SUCCEED" is dropped silently.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<RL_HttpResult> call, Throwable t) {
                Toast.makeText(TextActivity.this, "f！", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 开门
     */
    private void openDoor() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("aid", "5");
        map.put("vin", "CCCqCCCCCCCCCCCCC");
        map.put("order_numbers", "123456");
        map.put("phone", "13800000003");
        String path = "/interfaces/beginvehiclereservations";
        // Uses the order_numbers and phone keys, whose spelling differs from the orderNumbers key
        // in controlCar, so each endpoint's signature is built from its own key names.
        String sign = RL_HttpUtils.getSignCheckContentV1(map, path, RL_HttpUtils.TM_PASSWORD);
        HttpRequestClient.getRetrofitHttpClient().create(MyRetrofitService.class)
                .openDoor(
                        sign,
                        "5",
                        "CCCqCCCCCCCCCCCCC",
                        "123456",
                        "13800000003"
                ).enqueue(new Callback<RL_HttpResult>() {
            @Override
            public void onResponse(Call<RL_HttpResult> call, Response<RL_HttpResult> response) {
                RL_HttpResult httpResult = response.body();
                // The two checks are independent, so a status that is neither "SUCCEED" nor
                // "FAILED" shows no toast.
                if (httpResult.getStatus().equals("SUCCEED")) {
                    Toast.makeText(TextActivity.this, "成功！", Toast.LENGTH_LONG).show();

                }
                if (httpResult.getStatus().equals("FAILED")) {
                    Toast.makeText(TextActivity.this, "失败！", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<RL_HttpResult> call, Throwable t) {
                // The spaced-out text separates a transport failure from a "FAILED" reply from the
                // server.
                Toast.makeText(TextActivity.this, "失 败 请 求！", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 取消
     */
    private void cancel() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("aid", "5");
        map.put("vin", "CCCqCCCCCCCCCCCCC");
        map.put("order_numbers", "123456");
        map.put("phone", "13800000003");
        String path = "/interfaces/cancelVehicleReservations";
        // The map has four entries, while cancelOrder takes two more arguments after the phone;
        // those last two are not part of the signed content.
        String sign = RL_HttpUtils.getSignCheckContentV1(map, path, RL_HttpUtils.TM_PASSWORD);
        HttpRequestClient.getRetrofitHttpClient().create(MyRetrofitService.class)
                .cancelOrder(
                        sign,
                        "5",
                        "CCCqCCCCCCCCCCCCC",
                        "123456",
                        "13800000003",
                        "brivotro",
                        ""
                ).enqueue(new Callback<RL_HttpResult>() {
            @Override
            public void onResponse(Call<RL_HttpResult> call, Response<RL_HttpResult> response) {
                RL_HttpResult httpResult = response.body();
                if (httpResult.getStatus().equals("SUCCEED")) {
                    Toast.makeText(TextActivity.this, "成功！", Toast.LENGTH_LONG).show();

                }
                // As in openDoor, a status outside the two strings checked here gives no feedback.
                if (httpResult.getStatus().equals("FAILED")) {
                    Toast.makeText(TextActivity.this, "失败！", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<RL_HttpResult> call, Throwable t) {
                // Reached only when no HTTP response arrives at all.
                Toast.makeText(TextActivity.this, "失 败 请 求！", Toast.LENGTH_LONG).show();
            }
        });
    }
}
