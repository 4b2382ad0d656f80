/*
 * Runs the return-car check in a waiting dialog. It asks the server to start a vehicle check,
 * waits three seconds, then fetches the check result and shows a tick or cross for each of five
 * conditions. A failed call, a failed check or three empty replies switch the dialog to its
 * failure state with a visible return button. Every outcome ends in a three-second countdown that
 * closes the dialog with rEntity, which carries the coordinates from the reply and whether the
 * return passed. The instance fields hold this state across the chained asynchronous callbacks.
 */
package com.brivotro.lease.tip;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brivotro.lease.R;
import com.brivotro.lease.entity.RL_ReturnCarResultEntity;
import com.brivotro.lease.http.HttpRequestClient;
import com.brivotro.lease.http.MyRetrofitService;
import com.brivotro.lease.http.RL_GetCheckCarCodeResult;
import com.brivotro.lease.http.RL_NoResultHttpResult;
import com.brivotro.lease.util.RL_HttpUtils;
import com.brivotro.lease.util.RL_LogUtil;
import com.brivotro.lease.util.Tip;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 还车弹窗
 */
public class ReturnTheCarTip extends Tip {

    //等待接口返回结果弹窗
    public ReturnTheCarTip(Context context, String aid, String vin) {
        super(context, R.layout.rl_tip_return_the_car,110);

        this.aid = aid;
        this.vin = vin;

        flameOutImg = dialog.findViewById(R.id.flame_out_img);
        carWindowImg = dialog.findViewById(R.id.car_window_img);
        carLightingImg = dialog.findViewById(R.id.car_lighting_img);
        carWindowsImg = dialog.findViewById(R.id.car_windows_img);
        carNetImg = dialog.findViewById(R.id.car_net_img);
        promptText = dialog.findViewById(R.id.prompt_text);
        confirmBtn = dialog.findViewById(R.id.confirm_text_btn);

        centerText = dialog.findViewById(R.id.center_prompt_text);

        // The button stays hidden and inert until requestFailure shows it; on the success path it
        // is never made visible.
        confirmBtn.setClickable(false);
        confirmBtn.setVisibility(View.INVISIBLE);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking records the current outcome in rEntity and closes the dialog before the
                // countdown ends.
                rEntity.setReturnCar(isSuccess);
                tipCloseAndReturn(rEntity);
            }
        });
        // Fields declared below are initialized before this body runs, so handler, timer and
        // rEntity exist when checkCar starts the request.
        checkCar();
    }

    private String aid;
    private String vin;

    private TextView promptText;
    private ImageView flameOutImg;//熄火
    private ImageView carWindowImg;//车窗
    private ImageView carLightingImg;//车灯
    private ImageView carWindowsImg;//车窗是否关闭
    private ImageView carNetImg;//是否有网络

    private TextView confirmBtn;
    private TextView centerText;

    /**
     * Set true only by a resultCode of 1 and reset by requestFailure; runCode and the button read
     * it as the outcome.
     */
    private boolean isSuccess = false;
    private Handler handler = new Handler();


    /**
     * One flag per check condition, indexed by code: 01 at 0 through 05 at 4. All start true, and
     * only a matching noPassCode clears one.
     */
    private boolean[] bCheck = new boolean[]{true,true,true,true,true};

    /**
     * Counts retries of getCheckCarCode after empty results. requestNullResult advances it and
     * resets it to 0 when giving up.
     */
    private int requestTime = 0;

    /**
     * Returned when the dialog closes; it is filled with coordinates and the outcome as replies
     * arrive.
     */
    private RL_ReturnCarResultEntity rEntity = new RL_ReturnCarResultEntity();

    /**
     * 调用一次检车接口，成功后延时获取设备状态
     */
    private void checkCar() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("aid",aid);
        map.put("vin",vin);
        String urlString = "/interfaces/checkCar";
        String msg = RL_HttpUtils.getSignCheckContentV1(map, urlString,
                RL_HttpUtils.TM_PASSWORD);

        MyRetrofitService service = HttpRequestClient.getRetrofitHttpClient()
                .create(MyRetrofitService.class);
        Call<RL_NoResultHttpResult> call = service.checkCar(msg,aid,vin);
        call.enqueue(new Callback<RL_NoResultHttpResult>() {
            @Override
            public void onResponse(Call<RL_NoResultHttpResult> call, Response<RL_NoResultHttpResult> response) {
                RL_NoResultHttpResult result = response.body();
                if(result == null){
                    requestFailure();
                    return;
                }
                if ("SUCCEED".equals(result.getStatus())) {
                    // A successful start does not carry the result, so timer waits three seconds
                    // before getCheckCarCode asks for it.
                    timer.start();
                } else{
                    requestFailure();
                    Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RL_NoResultHttpResult> call, Throwable t) {
                requestFailure();
            }
        });

    }

    /**
     * 获取设备状态
     */
    private void getCheckCarCode() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("aid", aid);
        map.put("vin", vin);
        String urlString = "/interfaces/getCheckCarCode";
        String msg = RL_HttpUtils.getSignCheckContentV1(map, urlString,
                RL_HttpUtils.TM_PASSWORD);

        MyRetrofitService service = HttpRequestClient.getRetrofitHttpClient()
                .create(MyRetrofitService.class);
        Call<RL_GetCheckCarCodeResult> call = service.getCheckCarCode(msg, aid, vin);
        call.enqueue(new Callback<RL_GetCheckCarCodeResult>() {
            @Override
            public void onResponse(Call<RL_GetCheckCarCodeResult> call, Response<RL_GetCheckCarCodeResult> response) {
                RL_GetCheckCarCodeResult result = response.body();

                // An empty body is retried after a delay, and fails once the retries run out.
                if (result == null) {
                    requestNullResult();
                    return;
                }

                if ("SUCCEED".equals(result.getStatus())) {
                    // Coordinates are parsed only when present, skipping null, empty and the
                    // literal text null, so a missing value leaves that coordinate in rEntity
                    // unchanged.
                    if(result.getLatitude() != null && !"".equals(result.getLatitude()) && !"null".equals(result.getLatitude())){
                        rEntity.setLatitude(Double.parseDouble(result.getLatitude()));
                    }
                    if(result.getLongitude() != null && !"".equals(result.getLongitude()) && !"null".equals(result.getLongitude())){
                        rEntity.setLongitude(Double.parseDouble(result.getLongitude()));
                    }
                    // A resultCode of 1 turns all five icons into ticks, marks success and starts
                    // the success countdown.
                    if ("1".equals(result.getResultCode())) {
                        flameOutImg.setImageResource(R.mipmap.rl_icon_tick);
                        carWindowImg.setImageResource(R.mipmap.rl_icon_tick);
                        carLightingImg.setImageResource(R.mipmap.rl_icon_tick);
                        carWindowsImg.setImageResource(R.mipmap.rl_icon_tick);
                        carNetImg.setImageResource(R.mipmap.rl_icon_tick);
                        isSuccess = true;
                        centerText.setVisibility(View.GONE);//隐藏等待弹窗显示的文本
                        runCode();
                    } else if ("0".equals(result.getResultCode())) {
                        // A failed check with no failing codes listed is treated like an empty
                        // reply and retried.
                        if(result.getNoPassCode() == null || result.getNoPassCode().size() <= 0){
                            requestNullResult();
                            return;
                        }
                        // Example: noPassCode [01, 03] clears bCheck[0] and bCheck[2], so the 车灯
                        // and 熄火 icons show crosses and the other three show ticks. Unknown codes
                        // are ignored.
                        for(int i=0;i<result.getNoPassCode().size();i++){
                            if("01".equals(result.getNoPassCode().get(i))){
                                bCheck[0] = false;
                            }else if("02".equals(result.getNoPassCode().get(i))){
                                bCheck[1] = false;
                            }else if("03".equals(result.getNoPassCode().get(i))){
                                bCheck[2] = false;
                            }else if("04".equals(result.getNoPassCode().get(i))){
                                bCheck[3] = false;
                            }else if("05".equals(result.getNoPassCode().get(i))){
                                bCheck[4] = false;
                            }
                        }
                        if (bCheck[0]) {//车灯
                            carLightingImg.setImageResource(R.mipmap.rl_icon_tick);
                        } else {
                            carLightingImg.setImageResource(R.mipmap.rl_icon_cross);
                        }
                        if (bCheck[1]) {//车窗
                            carWindowImg.setImageResource(R.mipmap.rl_icon_tick);
                        } else {
                            carWindowImg.setImageResource(R.mipmap.rl_icon_cross);
                        }
                        if (bCheck[2]) {//熄火
                            flameOutImg.setImageResource(R.mipmap.rl_icon_tick);
                        } else {
                            flameOutImg.setImageResource(R.mipmap.rl_icon_cross);
                        }
                        if (bCheck[3]) {//车窗是否关闭
                            carWindowsImg.setImageResource(R.mipmap.rl_icon_tick);
                        } else {
                            carWindowsImg.setImageResource(R.mipmap.rl_icon_cross);
                        }
                        if (bCheck[4]) {//是否有网络
                            carNetImg.setImageResource(R.mipmap.rl_icon_tick);
                        } else {
                            carNetImg.setImageResource(R.mipmap.rl_icon_cross);
                        }
                        // After the icons are drawn, the failed check ends in the failure state,
                        // whose button returns isSuccess false.
                        requestFailure();
                    }
                } else {
                    // A status other than SUCCEED is retried like an empty body.
                    requestNullResult();
                }
            }

            @Override
            public void onFailure(Call<RL_GetCheckCarCodeResult> call, Throwable t) {
                // A transport failure is not retried; it goes straight to the failure state.
                requestFailure();
            }
        });
    }

    /**
     * 出现值为空，
     * 延时重新请求
     */
    private void requestNullResult(){
        // Allows up to two retries: the first after 4 s (requestTime 0 to 1), the second after 3 s
        // (1 to 2). A third empty reply finds requestTime 2, resets it and fails, so at most three
        // getCheckCarCode calls are made.
        if(requestTime == 0){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestTime += 1;
                    getCheckCarCode();
                }
            },4000);
        }else if(requestTime == 1){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestTime += 1;
                    getCheckCarCode();
                }
            },3000);
        }else{
            requestTime = 0;
            requestFailure();
        }

    }

    /**
     * 出现请求失败或者检测未通过
     */
    private void requestFailure() {
        // Shows the return button and the prompt, hides the waiting text and starts the closing
        // countdown. It is reached from every failed call and every failed check.
        isSuccess = false;
        confirmBtn.setVisibility(View.VISIBLE);
        promptText.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.GONE);
        confirmBtn.setClickable(true);
        runCode();
    }

    /**
     * Seconds left before the dialog closes itself; runCode sets it to 3 and timeRunnable counts
     * it down.
     */
    private int timeNow;

    /**
     * Runs once a second. With timeNow 3 it shows (2s), then (1s), and on the third run timeNow
     * reaches 0, so it closes the dialog and then sends the collected log.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            timeNow--;
            if (timeNow < 1) {
                tipCloseAndReturn(rEntity);
                RL_LogUtil.newInstance(context).sendLog();
            } else {
                confirmBtn.setText("(" + timeNow + "s) 返回");
                confirmBtn.setClickable(true);
                handler.postDelayed(timeRunnable, 1000);
            }
        }
    };

    /**
     * Fires onFinish once after 3000 ms; onTick is empty, so the timer only serves as the delay
     * between checkCar and getCheckCarCode.
     */
    private CountDownTimer timer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            getCheckCarCode();
            timer.cancel();
        }
    };

    private void runCode() {
        timeNow = 3;
        // On failure only the button label is set. On success the outcome is stored in rEntity and
        // the entity is logged as JSON with the current time.
        if(!isSuccess) {
            confirmBtn.setText("(" + timeNow + "s) 返回");
        }else{
            rEntity.setReturnCar(isSuccess);
            Gson gson = new Gson();
            RL_LogUtil.newInstance(context).setLog("时间："+System.currentTimeMillis()+","+gson.toJson(rEntity)+"/",Context.MODE_APPEND);
        }
        // The first countdown step runs one second later, so the dialog closes about three seconds
        // after runCode.
        handler.postDelayed(timeRunnable, 1000);
    }
}
