/*
 * Bar with a start-order button and a cancel-order button. Both ignore taps until setParameter has
 * stored the order's aid, vin, order number, phone and order type, and both drop rapid repeat
 * taps. Start hands off to the host through faceRecognitionClick; the host then calls back into
 * authOk, which picks a path from order_type and tsNewCreateFlag. showCanlceDialog either opens
 * CancelOrderDialog for order type "00002" or asks the host to cancel through cancelTsOrder.
 * openDoor and cancel send signed Retrofit requests built from the stored fields and report the
 * result through the clickCallback.
 */
package com.brivotro.lease.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brivotro.lease.R;
import com.brivotro.lease.http.HttpRequestClient;
import com.brivotro.lease.http.MyRetrofitService;
import com.brivotro.lease.http.RL_HttpResult;
import com.brivotro.lease.tip.RL_CancelOrderTip;
import com.brivotro.lease.tip.RL_ProgressTip;
import com.brivotro.lease.util.NoDoubleClickUtils;
import com.brivotro.lease.util.RL_HttpUtils;
import com.brivotro.lease.util.RL_LogUtil;
import com.brivotro.lease.util.RenveBexHttpInterceptor;
import com.brivotro.lease.util.Tip;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RL_CancellationOpenDoorLayout extends LinearLayout {

    /**
     * Sent as the "datafrom" value with every cancel request.
     */
    public static final String DATA_FROM = "brivotro";
    private Context context;

    private TextView beginOrderButton, cancelBtn;
    private clickCallback clickCallback;
    private String aid, vin, order_numbers, phone;
    private String order_type;
    private String doubleClickMsg = "您的操作过于频繁，请稍后再试";

    private boolean isHasParameter = false;//aid vin order_numbers phone 是否已被赋值过
    /**
     * Chooses between authOK() and openDoor() in authOk for orders of a type other than "00002".
     */
    private boolean tsNewCreateFlag = false;


    /**
     * Host-side hooks. Some report results, such as openDoorClick, cancelClick and cancelFials.
     * Others hand control to the host, such as faceRecognitionClick, getMjCancelCount and
     * cancelTsOrder.
     */
    public interface clickCallback {
        void openDoorClick();

        void faceRecognitionClick();

        void cancelDzOrder(String reason);

        void dzOpenDoorClick();

        void cancelClick();

        void cancelFials();

        void getMjCancelCount();

        void cancelTsOrder(); //取消tv订单

        void authOK(); //驾控已许可
    }

    public RL_CancellationOpenDoorLayout(Context context) {
        this(context, null);
    }

    public RL_CancellationOpenDoorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RL_CancellationOpenDoorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }


    /**
     * 初始化
     */
    private void init() {
        // Inflating with this view as parent but without attaching lets the layout root's XML
        // layout params apply. addView then attaches it once.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.rl_view_layout_cancellation_open_door, this, false);
        addView(layout);
        beginOrderButton = layout.findViewById(R.id.open_door_text_btn);
        cancelBtn = layout.findViewById(R.id.cancel_text_btn);

        beginOrderButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance(context).setLog("OpenDoorLayout 点击开始订单", Context.MODE_APPEND);
                // A tap flagged as fast by NoDoubleClickUtils is logged, answered with a toast and
                // dropped before the parameter check.
                if (NoDoubleClickUtils.isFastClick()) {
                    RL_LogUtil.newInstance(context).setLog("连点开始订单", Context.MODE_APPEND);
                    Toast.makeText(context, doubleClickMsg, Toast.LENGTH_SHORT).show();
                    return;
                }

                // With no parameters set yet, the tap is silently ignored after passing the
                // fast-click check.
                if (isHasParameter) {
                    if (clickCallback != null) {
                        RL_LogUtil.newInstance(context).setLog("时间:" + System.currentTimeMillis() + ",点击开始订单 faceRecognitionClick", Context.MODE_APPEND);
                        clickCallback.faceRecognitionClick();
                    }
                }
            }
        });

        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_LogUtil.newInstance(context).setLog("OpenDoorLayout 点击取消订单", Context.MODE_APPEND);
                if (NoDoubleClickUtils.isFastClick()) {
                    RL_LogUtil.newInstance(context).setLog("连点取消订单", Context.MODE_APPEND);
                    Toast.makeText(context, doubleClickMsg, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (isHasParameter) {
                    if (clickCallback != null) {
                        // Cancel does not cancel here. It asks the host for a count, and what
                        // happens next depends on the host.
                        clickCallback.getMjCancelCount();
                    }
                }
            }
        });
    }


    /**
     * 开门
     */
    private void openDoor() {
        // All four values come from setParameter. A value never set goes into the map and the
        // request as null.
        Map<String, String> map = new HashMap<>();
        map.put("aid", aid);
        map.put("vin", vin);
        map.put("order_numbers", order_numbers);
        map.put("phone", phone);
        RL_LogUtil.newInstance(context).setLog("RL_CancellationOpenDoorLayout openDoor" + new Gson().toJson(map), Context.MODE_APPEND);

        // The signature covers the same four fields and the endpoint path. It is sent along with
        // the raw fields in the call below.
        String mapString = RL_HttpUtils.getSignCheckContentV1(map, "/interfaces/beginvehiclereservations", RL_HttpUtils.getPassword());
        HttpRequestClient.getRetrofitHttpClient().create(MyRetrofitService.class).openDoor(mapString, aid, vin, order_numbers, phone).enqueue(new Callback<RL_HttpResult>() {
            @Override
            public void onResponse(Call<RL_HttpResult> call, Response<RL_HttpResult> response) {
                RL_HttpResult rl_httpResult = response.body();
                // A missing body, for example on an HTTP error, is only logged, and the user sees
                // no toast.
                if (rl_httpResult == null) {
                    RL_LogUtil.newInstance(context).setLog("RL_CancellationOpenDoorLayout openDoor result null", Context.MODE_APPEND);
                    return;
                }

                // Any status other than "SUCCEED" shows the server's message as a long toast. Only
                // success reaches openDoorClick.
                if (rl_httpResult.getStatus().equals("SUCCEED")) {
                    if (clickCallback != null) {
                        RL_LogUtil.newInstance(context).setLog("RL_CancellationOpenDoorLayout openDoor SUCCESS and callback", Context.MODE_APPEND);
                        clickCallback.openDoorClick();
                    }
                } else {
                    Toast.makeText(context, rl_httpResult.getMessage(), Toast.LENGTH_LONG).show();
                    RL_LogUtil.newInstance(context).setLog("RL_CancellationOpenDoorLayout openDoor failed", Context.MODE_APPEND);
                }
            }

            @Override
            public void onFailure(Call<RL_HttpResult> call, Throwable t) {
                RL_LogUtil.newInstance(context).setLog("RL_CancellationOpenDoorLayout openDoor onFailure" + t.getMessage(), Context.MODE_APPEND);
                RenveBexHttpInterceptor.saveRequestErrorInfo(call, t);
                // Timeouts get their own retry toast. Every other failure gets the generic one.
                // The error info is saved either way.
                if (t instanceof SocketTimeoutException) {
                    Toast.makeText(context, "开始订单超时，请重试!", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "开始订单失败，请重试!", Toast.LENGTH_LONG).show();
                }

            }

        });
    }

    /**
     * 驾控许可
     */
    private void auth() {
    }

    /**
     * A null data argument means failure and stops after logging. order_type must already be set
     * through setParameter. For example, "00002" leads to dzOpenDoorClick. Any other type with
     * tsNewCreateFlag false runs openDoor(). With the flag true, it calls authOK().
     */
    public void authOk(String data) {
        if (data == null) {
            RL_LogUtil.newInstance(context).setLog("RL_CancellationOpenDoorLayout auth result null", Context.MODE_APPEND);
            return;
        }

        RL_LogUtil.newInstance(context).setLog("RL_CancellationOpenDoorLayout auth success open door", Context.MODE_APPEND);

        if(order_type.equals("00002")) {
            if (clickCallback != null) {
                clickCallback.dzOpenDoorClick();
            }

        } else {
            if (!tsNewCreateFlag) {
                openDoor();
            } else {
                if (clickCallback != null) {
                    clickCallback.authOK();
                }
            }
        }

    }


    /**
     * 取消订单
     */
    public void cancel(String cancelReason) {
        // Same fields as openDoor, plus the fixed datafrom and the caller's reason. All six are
        // signed against the cancel endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("aid", aid);
        map.put("vin", vin);
        map.put("order_numbers", order_numbers);
        map.put("phone", phone);
        map.put("datafrom", DATA_FROM);
        map.put("cancelReason", cancelReason);
        RL_LogUtil.newInstance(context).setLog("RL_CancellationOpenDoorLayout cancel:" + new Gson().toJson(map), Context.MODE_APPEND);
        // Shown before the request and closed first in both callbacks, so it also goes away on a
        // null body.
        RL_ProgressTip loadingTip = new RL_ProgressTip(context, "结束订单中", true);
        loadingTip.tipShow();
        String mapString = RL_HttpUtils.getSignCheckContentV1(map, "/interfaces/cancelVehicleReservations", RL_HttpUtils.getPassword());
        HttpRequestClient.getRetrofitHttpClient()
                .create(MyRetrofitService.class)
                .cancelOrder(mapString, aid, vin, order_numbers, phone, DATA_FROM, cancelReason)
                .enqueue(new Callback<RL_HttpResult>() {
                    @Override
                    public void onResponse(Call<RL_HttpResult> call, Response<RL_HttpResult> response) {
                        final RL_HttpResult rl_httpResult = response.body();
                        loadingTip.tipClose();
                        if (rl_httpResult == null) {
                            RL_LogUtil.newInstance(context).setLog("RL_CancellationOpenDoorLayout cancelOrder result null", Context.MODE_APPEND);
                            return;
                        }
                        if (rl_httpResult.getStatus().equals("SUCCEED")) {
                            if (clickCallback != null) {
                                RL_LogUtil.newInstance(context).setLog("RL_CancellationOpenDoorLayout cancelOrder success callback", Context.MODE_APPEND);
                                clickCallback.cancelClick();
                            }
                        } else {
                            // This branch and onFailure call cancelFials without a null check, so
                            // a callback must be set before cancel() is called.
                            clickCallback.cancelFials();
                            RL_LogUtil.newInstance(context).setLog("RL_CancellationOpenDoorLayout cancelOrder failed", Context.MODE_APPEND);
                        }
                    }

                    @Override
                    public void onFailure(Call<RL_HttpResult> call, Throwable t) {
                        loadingTip.tipClose();
                        clickCallback.cancelFials();
                        RenveBexHttpInterceptor.saveRequestErrorInfo(call, t);
                        RL_LogUtil.newInstance(context).setLog("RL_CancellationOpenDoorLayout cancelOrder onFailure" + t.getMessage(), Context.MODE_APPEND);
                    }
                });
    }


    /**
     * Replaces any earlier callback. Only one host is notified.
     */
    public void setClickCallback(RL_CancellationOpenDoorLayout.clickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * 人脸识别
     */
    public void faceRecognitionSuccess() {
        RL_LogUtil.newInstance(context).setLog("时间:" + System.currentTimeMillis() + ",人脸识别成功 faceRecognitionSuccess", Context.MODE_APPEND);
        auth();
    }

    /**
     * 重置正常状态
     */
    public void setNormalBtn() {
        if (beginOrderButton != null) {
            beginOrderButton.setBackgroundResource(R.drawable.button_blue_btn_gb);
        }
    }


    /**
     * 重置为春节状态
     */
    public void setSpringFestivalBtn(int mainColorRes) {
        if (beginOrderButton != null) {
            beginOrderButton.setBackgroundResource(mainColorRes);
        }
    }

    /**
     * 外部控制初始化参数
     */
    public void setParameter(String aid, String vin, String order_numbers, String phone, String order_type) {
        // Stores the values read by openDoor, cancel, authOk and the cancel dialog, and opens the
        // click gate on both buttons.
        this.aid = aid;
        this.vin = vin;
        this.order_numbers = order_numbers;
        this.phone = phone;
        this.order_type = order_type;
        isHasParameter = true;
        RL_LogUtil.newInstance(context).setLog("RL_CancellationOpenDoorLayout setParameter:order_numbers:" + order_numbers+"vin:"+vin, Context.MODE_APPEND);
    }

    /**
     * 显示取消弹窗
     */
    public void showCanlceDialog(String aid, String time) {
        // The tip is shown first and its callback attached after that. The number is passed
        // through to RL_CancelOrderTip as it stands.
        Tip tipCancreOrder = new RL_CancelOrderTip(context, aid, time, 2011);
        tipCancreOrder.tipShow();
        tipCancreOrder.setTipCallback(new Tip.TipCallback() {
            @Override
            public void tipCallBack(Object type, Integer which) {
                // type must be a Boolean, and the cast fails otherwise. Only true, with parameters
                // already set, goes on to a cancel path.
                if ((Boolean) type && isHasParameter) {
                    if (order_type.equals("00002")) {
                        showCancelOrderDialog();
                    } else {
                        if (clickCallback != null) {
                            clickCallback.cancelTsOrder();
                        }
                    }

                }
            }
        });
    }

    public void setTsNewCreateFlag(boolean tsNewCreateFlag) {
        this.tsNewCreateFlag = tsNewCreateFlag;
    }

    /**
     * 显示取消原因选择dialog
     * */
    private void showCancelOrderDialog() {
        // Uses the themed constructor, which sets the dialog's context field needed by its toasts
        // and status bar colour.
        CancelOrderDialog mCancelOrderDialog = new CancelOrderDialog(context, R.style.DialogTheme);
        mCancelOrderDialog.setCanceledOnTouchOutside(true);
        mCancelOrderDialog.setCancelable(true);
        // These window settings go in before show(). The dialog's own onCreate also sets gravity
        // and layout when it is first shown.
        Window dialogWindow = mCancelOrderDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.share_animation);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        mCancelOrderDialog.setOnCloseOnclickListener(new CancelOrderDialog.onCloseOnclickListener() {
            @Override
            public void onClose() {
                mCancelOrderDialog.dismiss();
            }
        });
        mCancelOrderDialog.setOnSubmitOnclickListener(new CancelOrderDialog.onSubmitOnclickListener() {
            @Override
            public void onSubmit(String item, String content) {
                // Fixed reasons pass through as they are, e.g. "行程有变". For "其他", the typed text
                // replaces the label, so "其他" with "x" sends "x".
                String value = item;
                if (value.equals("其他")){
                    value = content;
                }
                if (clickCallback != null) {
                    clickCallback.cancelDzOrder(value);
                }
                // The dialog is dismissed after the host has the reason, even when no callback is
                // set.
                mCancelOrderDialog.dismiss();
            }
        });
        mCancelOrderDialog.show();
    }

    /**
     * tv取消订单成功
     * */
    public void tsOrderCancelSuccess() {
        // Ends a TS cancellation the same way as a successful cancel() request, through
        // cancelClick.
        if (clickCallback != null) {
            clickCallback.cancelClick();
        }
    }
}
