/*
 * Hosts a web page for choosing a rental car series and acts as the native side of that page. The
 * page calls the "Tnative" bridge with a JSON "key", and the activity responds by opening the
 * city, point or calendar screen, running a stock or rent-time check, or showing a price calendar
 * dialog. Every choice lives in the shared seriesParam object plus four point coordinates. Each
 * screen result or nearest-point lookup updates them and pushes the whole object back through
 * J2N.carseriesCallBack. onCreate must build the WebView before any bridge call, and onDestroy
 * tears it down, after which pushes do nothing.
 */
package com.quarero.gac.passengercar.ui.main.reserve;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.sensetime.liveness.motion.util.ToastUtil;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.PointNewLatLngData;
import com.quarero.gac.passengercar.bean.PriceDataFromH5Bean;
import com.quarero.gac.passengercar.bean.ReserveRentCarSeriesBean;
import com.quarero.gac.passengercar.bean.ReserveRentPointParams;
import com.quarero.gac.passengercar.bean.ReserveRentTimeConfigBean;
import com.quarero.gac.passengercar.bean.SelectCarSeriesParam;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.response.ReserveRentPointBean;
import com.quarero.gac.passengercar.event.LocationEvent;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;
import com.quarero.gac.passengercar.ui.calendar.CalendarSelectMode2Activity;
import com.quarero.gac.passengercar.ui.login.LoginActivity;
import com.quarero.gac.passengercar.ui.main.city.ChooseCityActivity;
import com.quarero.gac.passengercar.ui.main.home.HomeReserveRentViewControll;
import com.quarero.gac.passengercar.ui.main.home.ReserveRentHomeDataSource;
import com.quarero.gac.passengercar.ui.main.home.ReserveTimeUtils;
import com.quarero.gac.passengercar.utils.DateUtils;
import com.quarero.gac.passengercar.utils.CalendarUtils;
import com.quarero.gac.passengercar.utils.DistanceFormatter;
import com.quarero.gac.passengercar.utils.GsonUtils;
import com.quarero.gac.passengercar.utils.LocationUtils2;
import com.quarero.gac.passengercar.view.CommonDialog;

import app.prefs.PrefStore;
import listener.DialogClickListener;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import dalvenix.zensator.common.core.BaseActivity;
import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.StringCipherUtils;
import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * @ClassName ReserveRentSelectCarSeriesActivity
 * @Description 预约租车选择车系界面（H5）
 */
public class ReserveRentSelectCarSeriesActivity extends BaseActivity {


    /** 传入的 URL */
    private String url;
    private long lastRequestTime;

    /** 页面状态：1=正常，-1=加载出错 */
    private int pageState = 1;

    private String orderId;
    /** 库存提示弹窗 */
    private CommonDialog tipDialog;
    /**选择的车系对象*/
    private SelectCarSeriesParam seriesParam;

    /**
     * Reserve lead time in whole hours, as a string read from the intent; checkRentTime parses it
     * with Integer.parseInt, so a non-numeric value throws there.
     */
    private String appointmentTime;
    /**
     * User coordinates as strings from the "lng" and "lat" extras; loadNearestPoint sends them
     * unchanged as the centre of the nearby-point search.
     */
    private String longitude;
    private String latitude;
    /**
     * Pick-up point coordinates; they are 0 when the intent lacks "pointLat"/"pointLng" and are
     * replaced whenever a pick point is chosen or the nearest point is loaded.
     */
    private double  pointLatitude;

    private double  pointLongitude;

    /**
     * Return point coordinates; they follow the pick point unless different-point return is on,
     * and are handed to the home screen on exit together with the pick coordinates.
     */
    private double returnPointLatitude;
    private double  returnPointLongitude;

    /** 登录页请求码 */
    private int loginRequestCode = 10000;
    private String devTipText = "web工单详情开发中：";


    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.m_layout)
    FrameLayout mLayout;
    @BindView(R.id.ll_error)
    LinearLayout llError;

    /**
     * Created in code rather than bound from the layout, and set to null in onDestroy, so the null
     * check in sendParamsToWeb turns later pushes into no-ops.
     */
    private WebView webView;
    private String title;

    @Override
    public void initPresenter() {

    }

    /** 选车系请求是否进行中 */
    private boolean requesting = false;

    /**
     * 选车系操作
     */
    private void selectCarSeries(String cityCode,String code,String params) {
        // The bridge sets requesting to true before calling here. It is cleared on error and on a
        // "false" answer so the page can try again. After a successful hand-off it stays set until
        // onRestart clears it on return from the confirm screen. params is the raw bridge JSON,
        // reused by openConfirmCar.
        showLoading();
        new ReserveQueryModel().queryReserveData(cityCode,code,new RequestCallback<String>() {
            @Override
            public void onError(String msg) {
                dismissLoading();
                requesting = false;
                // The dialog is posted with runOnUiThread because the shown code does not fix the
                // thread this callback runs on.
                runOnUiThread(this::onStockError);
            }

            @Override
            public void onSuccess(String result) {
                dismissLoading();

                // Only the exact text "false" counts as no stock; any other result opens the
                // confirm screen.
                if(result.equals("false")){
                    requesting = false;
                    runOnUiThread(this::onStockUnavailable);

                }else {
                    openConfirmCar(params);
                }
            }

            private void onStockUnavailable() {
                showStockDialog();
            }

            private void onStockError() {
                showStockDialog();
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this,code,msg);
            }
        });
    }



    /**
     * 取还车时间校验
     */
    private void checkRentTime() {
        //取车时间需晚于当前时间加提车预留时长
        if (!TextUtils.isEmpty(seriesParam.getFetchTime()) && !TextUtils.isEmpty(seriesParam.getReturnTime())) {
            // Sends the city, both point numbers and both times, which are millisecond strings, so
            // Long.valueOf throws on anything non-numeric. A false answer shows the city-not-open
            // tip and an error shows the server message. The push of parameters to the page is
            // posted right after the request is sent, so the page gets them whatever the check
            // later reports.
            ReserveModel reserveModel = new ReserveModel();
            reserveModel.submitShortRental(seriesParam.getCityCode(),seriesParam.getPickLocationNo(),seriesParam.getReturnLocationNo(),Long.valueOf(seriesParam.getFetchTime())
            , Long.valueOf(seriesParam.getReturnTime()),new RequestCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean available) {
                    if(available){
                        //开启短租且获取到提车预留时间
                        if (!TextUtils.isEmpty(appointmentTime)) {
                            int  temp = Integer.parseInt(appointmentTime);
                            // With appointmentTime "2" the lead is 2*60*60*1000 = 7,200,000 ms, so
                            // a fetch time less than two hours from now gets the warning. The
                            // warning is only a message, and nothing else here depends on it.
                            if (System.currentTimeMillis() + temp * 60 * 60 * 1000 > Long.parseLong(seriesParam.getFetchTime())) {
                                showMessage("取车时间距离当前时间至少"+appointmentTime+"小时,请重新选择取车时间");
                            }
                        }

                    }else {
                        showTipDialog("该城市暂未开通业务，暂不支持取还车");
                    }
                }

                @Override
                public void onError(String message) {
                    showTipDialog(message);
                }
                @Override
                public void onStatusError(String code, String message) {
                    CallbackHelper.notifyStatusError(this,code,message);
                }
            });

            //将当前参数回传给H5
            runOnUiThread(this::sendParamsToWeb);
        }else {
            // If either time is empty, the check stops before any request is made.
            showMessage("取还车时间不能为空!");
        }
    }

    /**
     * 加载附近最近站点API调用成功后需要更新当前选择的站点的数据
     */
    private void loadNearestPoint() {
        // Asks for the first page ("0") of up to 10 points near the stored latitude and longitude,
        // in the current city, with no search text.
        ReserveRentPointParams params = new ReserveRentPointParams();
        params.setCityCode(seriesParam.getCityCode());
        params.setCurrent("0");
        params.setFuzzySearch("");
        params.setLatitude(latitude);
        params.setLongitude(longitude);
        params.setSize(String.valueOf(10));
        ReserveModel reserveModel = new ReserveModel();
        reserveModel.fetchNearbyPoints(params, new SimpleCallback<List<ReserveRentPointBean>>() {
            @Override
            public void onSuccess(List<ReserveRentPointBean> data) {
                // Only the first listed point is used. An empty or null list leaves every
                // selection unchanged and pushes nothing to the page.
                if (data != null && data.size() > 0 && data.get(0) != null) {
                    ReserveRentPointBean pointBean = data.get(0);
                    // Pick and return both take this single point; its latitude and longitude
                    // strings must parse as doubles, or Double.valueOf throws.
                    pointLatitude = Double.valueOf(pointBean.getLatitude());
                    pointLongitude = Double.valueOf(pointBean.getLongitude());
                    returnPointLatitude = Double.valueOf(pointBean.getLatitude());
                    returnPointLongitude = Double.valueOf(pointBean.getLongitude());

                    seriesParam.setOpenTime(pointBean.getOpenTime());
                    seriesParam.setCloseTime( pointBean.getCloseTime());
                    seriesParam.setPickLocationNo(pointBean.getNo());
                    seriesParam.setPickLocation(pointBean.getName());
                    if (!TextUtils.isEmpty(pointBean.getDistance())) {
                        // A missing distance falls back to "0.0km"; otherwise DistanceFormatter
                        // turns the raw value into display text.
                        seriesParam.setPickDistance(DistanceFormatter.formatDistance(pointBean.getDistance()));
                    } else {
                        seriesParam.setPickDistance("0.0km");
                    }

                    seriesParam.setReturnLocation(pointBean.getName());
                    seriesParam.setReturnLocationNo(pointBean.getNo());
                    // The push comes after every field is set, so the page receives a consistent
                    // pick and return pair.
                    sendParamsToWeb();
                }
            }
            @Override
            public void onError(String msg) {
                showMessage(msg);

            }
            @Override
            public void onComplete(List<ReserveRentPointBean> data) {

            }
        });
    }

    /**
     * 将分转换为元
     *
     * @param priceCents 字符串类型的分
     * @return 字符串类型的元，例如 "123.45"
     */
    private String centsToYuan(String priceCents) {
        // Parses the cents exactly with BigDecimal; non-numeric text throws NumberFormatException.
        BigDecimal priceCentsBigDecimal = new BigDecimal(priceCents);
        BigDecimal divisor = new BigDecimal("100.00");
        // Dividing by 100 always gives a finite decimal, so divide without a rounding mode cannot
        // throw here. "12345" gives "123.45" and "500" gives "5", because the quotient keeps the
        // smallest exact scale.
        BigDecimal priceYuanBigDecimal = priceCentsBigDecimal.divide(divisor);
        return priceYuanBigDecimal.toPlainString();
    }

    /**
     * Builds a day-to-price map from the page's calendar and opens CarPriceBottomDialog over the
     * stored fetch and return times. Each key is the calendar day formatted by CalendarUtils type
     * 11, and each value is "￥" plus yuan, so a day priced "9900" maps to "￥99". Days that format
     * the same keep the last price. sW1, which is the page's useFirstDayAmount flag, and the first
     * day's raw cents price pass through unchanged. An empty calendar shows a data-error toast
     * instead.
     */
    private void showCarPriceDialog(List<PriceDataFromH5Bean.PriceCalendarDTO> data, boolean sW1) {

        Map<String, String> priceCalendar = new HashMap<>();
        for (PriceDataFromH5Bean.PriceCalendarDTO bean : data) {
            String dayStr = CalendarUtils.formatByType(Long.valueOf(bean.getCalendarDay()), 11);
            priceCalendar.put(dayStr, "￥" + centsToYuan(bean.getPrice()));
        }
        if (data.size() > 0) {
            String orderPrice = data.get(0).getPrice();
            // Months are counted inclusively by DateUtils, from now to the day of the last entry
            // in the list.
            int diffMonth = DateUtils.monthsBetweenInclusive(System.currentTimeMillis(), data.get(data.size() - 1).getCalendarDay());
            Dialog dialog = new CarPriceBottomDialog(mContext, Long.valueOf(seriesParam.getFetchTime()),
                    Long.valueOf(seriesParam.getReturnTime()),
                    priceCalendar, diffMonth, sW1, orderPrice);
            // The dialog is built first but shown only while the activity is still alive, since
            // this runs from a posted runnable.
            if (isDestroy()) return;
            dialog.show();
        } else {
            ToastUtil.show(this, "数据异常!");
        }


    }

    /**
     * 跳转至车辆型号详情页面
     */
    private void openConfirmCar(String params) {
        // The bridge JSON is parsed into ReserveRentCarSeriesBean; a null parse result ends here
        // without opening anything.
        ReserveRentCarSeriesBean model = GsonUtils.fromJson(params, ReserveRentCarSeriesBean.class);
        if (model != null) {
            Intent intent = new Intent(mContext, ReserveRentConfirmCarActivity.class);
            intent.putExtra("cityCode",seriesParam.getCityCode());
            intent.putExtra("takeCarTime",seriesParam.getFetchTime());
            intent.putExtra("returnCarTime",seriesParam.getReturnTime());
            intent.putExtra("takeCarPointAddress",seriesParam.getPickLocation());
            intent.putExtra("takeCarPointNo",seriesParam.getPickLocationNo());
            intent.putExtra("returnCarPointAddress",seriesParam.getReturnLocation());
            intent.putExtra("returnCarPointNo",seriesParam.getReturnLocationNo());
            intent.putExtra("carSeriesId",model.getSeriesId());
            intent.putExtra("carModelCode", model.getCode());
            intent.putExtra("carSeriesConfigId", model.getServiceConfigId());
            intent.putExtra("carSeriesVersion", model.getVersion());
            intent.putExtra("carSeriesName", model.getName());
            intent.putExtra("carSeriesPic", model.getImg());
            intent.putExtra("differentPoint", seriesParam.isDifferentPointFlag());

            // onActivityResult handles request code 313. An OK result with "fresh" reloads the
            // page, any other OK result finishes this screen, and a non-OK result reloads.
            startActivityForResult(intent, 313);
        }
    }
    /**
     * 设置状态栏，读取 Intent 参数并进行空安全处理
     */
    private void readIntentParams() {
        // A white status bar with dark icons needs API 23, where SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // exists; older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // 设置状态栏为可绘制背景（透明或半透明）
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int statusBarColor = getResources().getColor(android.R.color.white); // 状态栏颜色为白色
            window.setStatusBarColor(statusBarColor);

            View decorView = window.getDecorView();
            //设置状态栏为亮色模式（即图标和字体变为黑色）
            //SYSTEM_UI_FLAG_LIGHT_STATUS_BAR是在API 23（Android 6.0）中引入的。
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
            orderId = intent.getStringExtra("orderId");
            appointmentTime = intent.getStringExtra("appointmentTime");
            longitude = intent.getStringExtra("lng");
            latitude = intent.getStringExtra("lat");

            // Missing coordinate extras become 0, so an unset point reads as 0,0.
            pointLatitude = intent.getDoubleExtra("pointLat",0);
            pointLongitude = intent.getDoubleExtra("pointLng",0);

            returnPointLatitude = intent.getDoubleExtra("returnPointLat",0);
            returnPointLongitude = intent.getDoubleExtra("returnPointLng",0);


            // A blank url or title becomes "", so onCreate skips loadUrl when the url is empty.
            if (StringUtils.isBlank(url)) {
                url = "";
            }
            if (StringUtils.isBlank(title)) {
                title = "";
            }
            // seriesParam is set only when "params" is supplied. The bridge cases, screen results
            // and location events all dereference it without a null check, so callers must pass
            // it.
            if(getIntent() != null && getIntent().getSerializableExtra("params") != null) {
                seriesParam = (SelectCarSeriesParam) getIntent().getSerializableExtra("params");
            }
        }
    }

    /**
     * 配置 WebSettings
     */
    private void configWebSettings() {


        // JavaScript must be on for the bridge and the J2N callbacks to work. DOM storage is
        // enabled for the page, while file access stays off.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);// 开启 JavaScript 支持
        settings.setCacheMode(2);// 设置 H5 的缓存方式：不使用缓存

        settings.setAllowFileAccess(false); // 禁用文件访问
        settings.setSavePassword(false); // 禁用保存密码（尽管在现代WebView中可能不直接相关，但作为最佳实践）

        settings.setSupportZoom(false);// 不支持页面缩放
        settings.setBuiltInZoomControls(false);// 不显示缩放控件
        settings.setAllowFileAccessFromFileURLs(false);// 禁止从文件 URL 加载内容 禁止从文件URL加载内容：这可以阻止JavaScript执行本地文件系统中的内容
        settings.setAllowUniversalAccessFromFileURLs(false);// 禁止从文件 URL 加载内容 禁止文件URL通过其document对象访问其他文件URL中的内容
        settings.setDomStorageEnabled(true);// 允许本地存储
        settings.setUseWideViewPort(true);// 设置可以使用 wide viewport
        settings.setLoadWithOverviewMode(true);// 设置页面自适应屏幕
        // 设置内容混合模式
        //setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)：允许所有混合内容。
        //setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)：兼容模式，允许某些混合内容。
        //setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)：禁止所有混合内容。
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setLoadsImagesAutomatically(true);
        // 设置是否允许webView中的脚本自动打开windows
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 设置默认文本编码
        settings.setDefaultTextEncodingName("utf-8");

        // 设置默认字体大小和最小字体大小
        settings.setDefaultFontSize(12);
        settings.setMinimumFontSize(8);

    }


    /**
     * Serializes the whole seriesParam with Gson and injects it as the literal argument of
     * J2N.carseriesCallBack, so the page receives a JavaScript object rather than a string. Every
     * change to the selection ends here. It touches the WebView, so bridge paths reach it through
     * runOnUiThread.
     */
    private void sendParamsToWeb() {
        Gson gson = new Gson();
        String paramJson = gson.toJson(seriesParam);
        URLEncoder.encode(paramJson);
        if(webView != null) {
            webView.loadUrl("javascript:J2N.carseriesCallBack(" + paramJson + ")");
        }
    }

    /**
     * Bound to the error view. pageState returns to 1 before the reload, so the next finish or
     * 100% progress shows content unless a new main-frame error sets it to -1 again.
     */
    private void retryLoad(View v) {
        pageState = 1;
        webView.loadUrl(webView.getUrl());
    }

    public class ReserveRentJsBridge {

        /**
         * 选择车系
         *
         * @param params 参数文本
         */
        @JavascriptInterface
        public void carseries(String params) {

            try {
                // The page sends JSON whose "key" names the action. A missing "key" or malformed
                // text throws JSONException, and the catch pushes the current parameters back.
                JSONObject obj = new JSONObject(params);
                String type = obj.getString("key");
                switch (type) {
                    case "pickCity":
                        openCityChooser();
                        break;
                    case "pickLocation":
                        openPickPoint();
                        break;
                    case "returnLocation":
                        openReturnPoint();
                        break;
                    case "crossLocation":
                        //异店取还switchVal==true
                        boolean sW = obj.getBoolean("switchVal");
                        // Only the different-point flag is stored here; the page is not sent
                        // updated parameters for this key.
                        seriesParam.setDifferentPointFlag(sW);
                        break;
                    case "pickTimeReturnTime":
                        fetchTimeConfig();
                        break;
                    case "pickUp":
                        //校验取还车时间及当前城市是否可取还车
                        checkRentTime();
                        break;
                    case "selectCarseries":
                       // requesting blocks repeated taps while a stock check or the confirm screen
                       // is pending. The city code comes from seriesParam, not from the page.
                       if(!requesting){
                           requesting = true;
                           String code = obj.getString("code");
                           String cityCode = seriesParam.getCityCode();
                           selectCarSeries(cityCode,code,params);
                       }
                        break;
                    case "getCalendar":
                        Gson gson  = new Gson();
                        // Gson parses the same text into PriceDataFromH5Bean. The list and flag
                        // are read on this thread, and the dialog is built on the main thread.
                        PriceDataFromH5Bean priceCalendarJson =  gson.fromJson(params, PriceDataFromH5Bean.class);
                        List<PriceDataFromH5Bean.PriceCalendarDTO> data = priceCalendarJson.getPriceCalendar();
                        boolean sW1 = priceCalendarJson.isUseFirstDayAmount();
                        runOnUiThread(() -> showCarPriceDialog(data, sW1));
                        break;
                    default:
                        // Any unknown key just pushes the current parameters back to the page.
                        runOnUiThread(() -> sendParams(ReserveRentSelectCarSeriesActivity.this));
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                runOnUiThread(() -> sendParamsAfterError(ReserveRentSelectCarSeriesActivity.this));
            }
        }

        /**
         * sendParams and sendParamsAfterError both end in sendParamsToWeb; they differ only in
         * which path calls them.
         */
        private void sendParams(ReserveRentSelectCarSeriesActivity activity) {

            activity.sendParamsToWeb();
        }

        private void sendParamsAfterError(ReserveRentSelectCarSeriesActivity activity) {
            activity.sendParamsToWeb();
        }

        /**
         * 登录 JS
         */
        @JavascriptInterface
        public void login(String params) {
            // The login result returns under loginRequestCode (10000). If a user then exists,
            // onActivityResult pushes the user id, city and token to the page.
            Intent intent = new Intent(ReserveRentSelectCarSeriesActivity.this, LoginActivity.class);
            startActivityForResult(intent, loginRequestCode);
        }

        @JavascriptInterface
        public void token(String params) {
            // A stored token is sent encrypted with a timestamp through buildToken. When there is
            // no token, an empty string goes to the same J2N.tokenCallBack.
            String token = PrefStore.getAuthToken(ReserveRentSelectCarSeriesActivity.this);
            if (!TextUtils.isEmpty(token)) {
                token = buildToken(token, true);
                String finalToken = token;
                runOnUiThread(() -> callTokenCallback(finalToken));
            } else {
                runOnUiThread(this::callEmptyToken);
            }
        }

        private void callTokenCallback(String token) {
            // The encrypted token is inserted between double quotes as a JavaScript string
            // literal.
            webView.loadUrl("javascript:J2N.tokenCallBack(" + "\"" + token + "\"" + " )");
        }

        private void callEmptyToken() {
            webView.loadUrl("javascript:J2N.tokenCallBack(" + "\"" + "" + "\"" + " )");
        }


        @JavascriptInterface
        public void goBack(String params) {
            // Publishing and finishing are posted to the main thread because this bridge call runs
            // off it.
            runOnUiThread(this::finishWithParams);
        }

        private void finishWithParams() {
            // This is the same hand-off as onKeyDown. When the home screen's newLatLngEvent holder
            // is present, it receives seriesParam plus the pick and return coordinates; otherwise
            // the screen just closes.
            if (HomeReserveRentViewControll.newLatLngEvent != null) {
                PointNewLatLngData data = new PointNewLatLngData();
                data.setData(seriesParam);
                data.setPointLat(pointLatitude);
                data.setPointLng(pointLongitude);
                data.setReturnPointLat(returnPointLatitude);
                data.setReturnPointLng(returnPointLongitude);
                HomeReserveRentViewControll.newLatLngEvent.setValue(data);
            }
            finish();
        }
    }

    /**
     * 构建 token 参数
     */
    public String buildToken(String token, boolean autoRead) {
        // With autoRead, the token gets "&" and the current milliseconds appended before
        // encryption, so "abc" becomes "abc&" followed by the time in ms. Locale.CHINA only fixes
        // how %d is written. Without autoRead, the bare token is encrypted.
        if (autoRead) {
            String tokenAddMillis = String.format(Locale.CHINA, "%s&%d", token, System.currentTimeMillis());
            return StringCipherUtils.encrypt(tokenAddMillis);
        } else {
            return StringCipherUtils.encrypt(token);
        }
    }

    /**
     * 初始化 WebView 设置及事件
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before any use of mLayout or the state views.
        // readIntentParams must fill url before loadUrl. The clients are attached before the first
        // load so that its start and finish are reported.
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_product_subscript_web_view);
        ButterKnife.bind(this);
        //注册事件订阅
        EventBus.getDefault().register(this);
        // 读取 Intent 参数
        readIntentParams();
        //初始化WebView
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The WebView uses the application context and is added to mLayout by hand, so onDestroy
        // detaches and destroys it itself.
        webView = new WebView(getApplicationContext());


        // 设置 WebChromeClient
        webView.setWebChromeClient(new WebChromeClient() {
            /**
             * 获取加载进度
             * @param view
             * @param newProgress
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress 100 and onPageFinished both map pageState to content (2) or error (3);
                // whichever arrives first sets the view, and the other repeats it.
                if (newProgress == 100 && pageState == 1) {
                    runOnUiThread(this::showContentState);
                } else if (newProgress == 100 && pageState != 1) {
                    runOnUiThread(this::showErrorState);
                }
            }

            /**
             * 获取网页title
             * @param view
             * @param title
             */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A blank page title leaves the current title text unchanged.
                if (!StringUtils.isBlank(title)) {
                    tvTitle.setText(title);
                }
            }

            private void showContentState() {
                showLoadState(2);
            }

            private void showErrorState() {
                showLoadState(3);
            }

        });

        webView.setWebViewClient(new WebViewClient() {
            /**
             * 页面加载结束
             * @param view
             * @param url
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // pageState stays -1 after a main-frame error until retryLoad sets it back to 1,
                // so even a later successful finish shows the error view until then.
                if (pageState == 1) {
                    runOnUiThread(this::showContentState);
                } else if (pageState != 1) {
                    runOnUiThread(this::showErrorState);
                }

            }
            /**
             * H5页面开始加载
             * @param view
             * @param url
             * @param favicon
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start, including a retry, shows the loading view and hides the
                // WebView container.
                runOnUiThread(this::showLoadingState);
            }

            /**
             * 网页加载错误
             * @param view
             * @param request
             * @param error
             */
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // 断网了 error.getDescription() ：net::ERR_INTERNET_DISCONNECTED
                // 还没有网络连接（设备离线）error.getDescription：net::ERR_INTERNET_DISCONNECTED
                // 网络连接已建立，但无法连接到服务器  error.getDescription：net::ERR_CONNECTION_REFUSED
                // 域名解析失败，无法将主机名转换为IP地址 error.getDescription：net::ERR_NAME_NOT_RESOLVED
                if (request.isForMainFrame()) {
                    // Only a main-frame failure marks the page as failed; failed images, scripts
                    // or other subresources leave pageState at 1.
                    pageState = -1; //错误状态
                }
            }


            /**
             * [错误]http请求返回错误信息响应，如：404 500 页面不存在，服务器内部错误
             * @param view
             * @param request
             * @param errorResponse
             */
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP error statuses do not change pageState, so a 404 or 500 page is shown as
                // content.
                super.onReceivedHttpError(view, request, errorResponse);
                new StringBuilder().append("onReceivedError2: ").append(errorResponse.getStatusCode());
            }

            /**
             * H5页面加载开始
             */
            private void showLoadingState() {
                showLoadState(1);
            }
            /**
             * H5页面加载完成
             */
            private void showContentState() {
                showLoadState(2);
            }

            private void showErrorState() {
                showLoadState(3);
            }

        });

        // 设置基本属性
        configWebSettings();
        webView.setLayoutParams(layoutParams);
        // 将 WebView 添加到布局中
        mLayout.addView(webView);
        // 加载 URL
        if (!TextUtils.isEmpty(url)) {
            // With an empty url nothing is loaded, yet the bridge and retry listener are still set
            // up.
            webView.loadUrl(url);
        }
        // 添加 JavaScript 接口
        webView.addJavascriptInterface(new ReserveRentJsBridge(), "Tnative");
        // 设置重试监听器
        bindRetryListener();
    }

    /**
     * 绑定重试按钮监听器
     */
    private void bindRetryListener() {
        // A tap anywhere on the error layout reloads the current URL through retryLoad.
        llError.setOnClickListener(this::retryLoad);
    }
    /**
     * 打开预约租车选择停车点界面
     */
    public void openPickPoint() {
        // ClickUtils.isFastClick drops a tap that comes too soon after the previous one, so a
        // double tap opens a single screen.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The result returns under 8192 with a ReserveRentPointBean in "reserve_rent_point_data";
        // stop numbers are hidden in the picker.
        Intent intent = new Intent(mContext, TakeCarPointActivity.class);
        intent.putExtra("cityName", seriesParam.getPickCity());
        intent.putExtra("cityCode", seriesParam.getCityCode());
        intent.putExtra("isShowStopNumber",false);
        startActivityForResult(intent, 8192);
    }


    /**
     * 打开日历
     */
    public void openCalendar(ReserveRentTimeConfigBean timeConfigBean) {

        // maxTenancyTerm, appointmentTime and calendarMonthNum come from the city's time config
        // loaded by fetchTimeConfig. This local appointmentTime shadows the field and is only
        // forwarded to the calendar.
        int maxTenancyTerm = timeConfigBean.getMaxTenancyTerm();
        String appointmentTime = timeConfigBean.getAppointmentTime();
        String calendarMonthNum = timeConfigBean.getCalendarMonthNum();
        if (ClickUtils.isFastClick()) {
            return;
        }

        Intent intent = new Intent(mContext, CalendarSelectMode2Activity.class);
        intent.putExtra("takeCarTime", seriesParam.getFetchTime());
        intent.putExtra("returnTime", seriesParam.getReturnTime());
        // ReserveTimeUtils turns the pick point's opening and closing times into today's
        // timestamps, which are sent alongside the raw strings. The result returns under 8194 with
        // "startTime" and "endTime".
        intent.putExtra("configFetchTime",ReserveTimeUtils.toTodayTimestamp(seriesParam.getOpenTime()));
        intent.putExtra("configReturnTime", ReserveTimeUtils.toTodayTimestamp(seriesParam.getCloseTime()));
        intent.putExtra("maxRange",maxTenancyTerm);
        intent.putExtra("calendarMonthNum", calendarMonthNum);
        intent.putExtra("appointmentTime", appointmentTime);
        intent.putExtra("starOperationTime", seriesParam.getOpenTime());
        intent.putExtra("endOperationTime", seriesParam.getCloseTime());
        intent.putExtra("home",true);
        startActivityForResult(intent, 8194);
    }

    /**
     * 打开还车点
     */
    public void openReturnPoint() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // This is the same point picker as the pick side, but with the return city name. The
        // result returns under 8193 and updates only the return fields.
        Intent intent = new Intent(mContext, TakeCarPointActivity.class);
        intent.putExtra("cityName",  seriesParam.getReturnCity());
        intent.putExtra("cityCode",  seriesParam.getCityCode());
        intent.putExtra("isShowStopNumber",false);
        startActivityForResult(intent, 8193);
    }

    /**
     * 打开城市选择器
     */
    public void openCityChooser() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The chosen city returns under 1220 with "cityName" and "cityCode".
        ChooseCityActivity.startForResult(mContext, 1220);
    }


    public    void showTipDialog(String msg) {
        // Each call builds a new single-button dialog that outside taps do not cancel. Confirming
        // dismisses it, and it is shown only while the activity is alive.
        CommonDialog tipsDialog = new CommonDialog(mContext);
        if(tipsDialog.isShowing()) return;
        tipsDialog.setTitle("温馨提示");
        tipsDialog.setCanceledOnTouchOutside(false);
        tipsDialog.setContentText(msg)
                .setConfirmTextColor(Color.parseColor("#2d9efc"))
                .setConfirmText("确定").setButtonMode(1);
        tipsDialog.setOnConfirmClickListener(tipsDialog::dismiss);
        if(isDestroy()) return;
        if(!tipsDialog.isShowing())
            tipsDialog.show();
    }

    /**
     * 接收到定位成功事件后，按定位城市更新取还车城市，并重新加载最近站点
     * @param event 定位成功事件
     */
    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.MAIN)
    public void onLocationEvent(Object event){
        // The subscription is sticky on the main thread, so the last posted event is delivered at
        // registration as well as on later posts. The Object parameter receives every event type,
        // and the instanceof test ignores all but LocationEvent.
        if (event instanceof LocationEvent) {
            LocationEvent locationEvent = (LocationEvent) event;
            AMapLocation aMapLocation = locationEvent.getLocation();
            if (aMapLocation != null) {
                String locationCityCode =aMapLocation.getCityCode();
                String locationCityName = aMapLocation.getCity();
                seriesParam.setPickCity(locationCityName);
                seriesParam.setReturnCity(locationCityName);
                // The city code is resolved from both name and code through LocationUtils2 before
                // it is stored, just as the city chooser result is.
                locationCityCode = LocationUtils2.getCityCode(mContext, locationCityName, locationCityCode);
                seriesParam.setCityCode(locationCityCode);
                //当切换城市后，还车站点置空
                seriesParam.setReturnLocation( "");
                // Pick city and return city both take the located city and the return point is
                // cleared. loadNearestPoint then sets pick and return to the same point and pushes
                // to the page.
                seriesParam.setReturnLocationNo("");
                loadNearestPoint();
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login branch runs for any result code; the only condition is that a user exists
        // afterwards.
        if (loginRequestCode == requestCode) {
            // A cancelled login leaves no user, and the page gets nothing.
            if (AppControl.getUserInfo() != null) {
                toWebParams();
            }
        }else if (requestCode == 1220 && resultCode == RESULT_OK) {
            assert data != null;
            // A city result without "cityName" changes nothing.
            if (!TextUtils.isEmpty(data.getStringExtra("cityName"))) {
                String cityName = data.getStringExtra("cityName");
                String cityCode = data.getStringExtra("cityCode");
                cityCode = LocationUtils2.getCityCode(mContext, cityName, cityCode);
                seriesParam.setPickCity(cityName);
                seriesParam.setReturnCity(cityName);
                seriesParam.setCityCode(cityCode);
                // Changing city also turns different-point return off, so the next pick point sets
                // the return point too.
                seriesParam.setDifferentPointFlag(false);
                //当切换城市后，还车站点置空、默认异店取还开关关闭
                seriesParam.setReturnLocation("");
                seriesParam.setReturnLocationNo( "");
                loadNearestPoint();
            }

        } else if (requestCode == 8192 && resultCode == RESULT_OK) {
            assert data != null;
            // The picked point's opening hours replace the stored ones, which later feed the
            // calendar's allowed times.
            ReserveRentPointBean data1 = (ReserveRentPointBean) data.getSerializableExtra("reserve_rent_point_data");
            if (data1 != null) {
                seriesParam.setPickLocation(data1.getName());
                seriesParam.setPickLocationNo(data1.getNo());
                seriesParam.setOpenTime(data1.getOpenTime());
                seriesParam.setCloseTime(data1.getCloseTime());
                pointLatitude = Double.valueOf(data1.getLatitude());
                pointLongitude = Double.valueOf(data1.getLongitude());

                if (!TextUtils.isEmpty(data1.getDistance())) {
                    seriesParam.setPickDistance(DistanceFormatter.formatDistance(data1.getDistance()));
                } else {
                    // In this branch a missing distance becomes "0.0".
                    seriesParam.setPickDistance("0.0");
                }

                // With different-point return off, the return point mirrors the pick point in
                // name, number and coordinates.
                if (!seriesParam.isDifferentPointFlag()) {
                    returnPointLatitude = Double.valueOf(data1.getLatitude());
                    returnPointLongitude = Double.valueOf(data1.getLongitude());
                    seriesParam.setReturnLocation( data1.getName());
                    seriesParam.setReturnLocationNo( data1.getNo());
                }
                sendParamsToWeb();
            }
        } else if (requestCode == 8193 && resultCode == RESULT_OK) {
            assert data != null;
            ReserveRentPointBean data1 = (ReserveRentPointBean) data.getSerializableExtra("reserve_rent_point_data");
            // The page is sent the parameters even when no point came back.
            if (data1 != null) {
                seriesParam.setReturnLocation(data1.getName());
                seriesParam.setReturnLocationNo(data1.getNo());
                returnPointLatitude = Double.valueOf(data1.getLatitude());
                returnPointLongitude = Double.valueOf(data1.getLongitude());
            }
            sendParamsToWeb();
        } else if (requestCode == 8194 && resultCode == RESULT_OK) {
            assert data != null;
            // Each time is replaced only when the calendar returned it non-empty; for example, a
            // missing "endTime" keeps the previous return time.
            if (!TextUtils.isEmpty(data.getStringExtra("startTime"))) {
                seriesParam.setFetchTime(data.getStringExtra("startTime"));
            }
            if (!TextUtils.isEmpty(data.getStringExtra("endTime"))) {
                seriesParam.setReturnTime(data.getStringExtra("endTime"));
            }
            sendParamsToWeb();
        } else if (requestCode == 313 && resultCode == RESULT_OK) {
            // An OK result must carry an Intent. A missing "fresh" extra counts as false and
            // closes this screen.
            boolean fresh = Objects.requireNonNull(data).getBooleanExtra("fresh", false);
            if (fresh) {
                webView.reload();
            } else {
                finish();
            }
        }else if (requestCode == 313) {
            // Any non-OK result from the confirm screen, including a back press there, reloads the
            // page.
            webView.reload();
        }
    }



    /**
     * Sends the user id and selected city to J2N.loginCallBack, then the encrypted token to
     * J2N.tokenCallBack. The id goes in as a bare literal and the city code in quotes, so id 42
     * with city code C1 gives J2N.loginCallBack(42,"C1"). With no user, the first argument is
     * empty.
     */
    private void toWebParams() {
        UserInfo userInfo = AppControl.getUserInfo();
        String userId = (userInfo != null) ? String.valueOf(userInfo.getId()) : "";
        String cityCode =PrefStore.getSelectedCityCode();
        webView.loadUrl("javascript:J2N.loginCallBack(" + userId + ",\"" + cityCode + "\")");

        // Called from onActivityResult on the main thread, where runOnUiThread runs the token push
        // at once, right after the login callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String token = PrefStore.getAuthToken(ReserveRentSelectCarSeriesActivity.this);
                token = buildToken(token, true);
                String finalToken = token;
                webView.loadUrl("javascript:J2N.tokenCallBack(" + "\"" + finalToken + "\"" + " )");
            }
        });

    }
    @Override
    protected void onDestroy() {
        if(webView != null){
            // Replaces the page with an empty document and clears history before the WebView is
            // removed and destroyed. Nulling the field makes later sendParamsToWeb calls do
            // nothing.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            // 销毁WebView
            webView.destroy();
            webView = null;
        }
        // EventBus is unregistered only after super.onDestroy, ending location events for this
        // screen.
        super.onDestroy();
        //反注册事件订阅
        EventBus.getDefault().unregister(this);
    }

    /**
     * 处理返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen without stepping back through WebView history, after handing the
        // selection and coordinates to newLatLngEvent as goBack does. Other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(HomeReserveRentViewControll.newLatLngEvent != null) {
                PointNewLatLngData data = new PointNewLatLngData();
                data.setData(seriesParam);
                data.setPointLat(pointLatitude);
                data.setPointLng(pointLongitude);
                data.setReturnPointLat(returnPointLatitude);
                data.setReturnPointLng(returnPointLongitude);
                HomeReserveRentViewControll.newLatLngEvent.setValue(data);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 1 shows loading, 2 shows the WebView container, and any other value shows the error view;
     * after each call exactly one of the three is visible.
     */
    private void showLoadState(int page) {

        if (page == 1) {
            llLoading.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            mLayout.setVisibility(View.GONE);
        } else if (page == 2) {
            mLayout.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.GONE);
        } else {
            llError.setVisibility(View.VISIBLE);
            mLayout.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
        }

    }


    /**
     * One dialog instance is reused for every out-of-stock and stock-error case, and returning
     * while it is showing keeps repeated failures from stacking. Back can cancel it but outside
     * taps cannot, and it is not shown after the activity is destroyed.
     */
    private void showStockDialog() {
        if (tipDialog == null) {
            tipDialog = new CommonDialog(this);
        }
        if (tipDialog.isShowing()) {
            return;
        }
        tipDialog.setTitleText("温馨提示");
        tipDialog.setContentText("车辆已没有库存，请重新选择车系");
        tipDialog.setContentGravity(Gravity.LEFT);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setCancelable(true);
        tipDialog.setContentTextColor(Color.parseColor("#FF000000"));
        tipDialog.setConfirmTextColor(Color.parseColor("#2d9efc"));
        tipDialog.setButtonMode(1);
        tipDialog.setConfirmText("确定");
        tipDialog.setOnConfirmClickListener(new DialogClickListener() {
            @Override
            public void onClick() {
                tipDialog.dismiss();
            }
        });
        if(isDestroy()) return;
        tipDialog.show();

    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen, for instance from the confirm screen, clears requesting so the
        // page can start another series selection.
        requesting = false;
    }

    /**
     * Loads the city's reserve time config before the calendar opens, because openCalendar needs
     * it for max term, month count and lead time. An error only shows a message, and the calendar
     * stays closed.
     */
    private void fetchTimeConfig() {
        ReserveRentHomeDataSource homeData = new ReserveRentHomeDataSource();
        homeData.loadReserveTimeConfig(seriesParam.getCityCode(), new RequestCallback<ReserveRentTimeConfigBean>() {
            @Override
            public void onError(String message) {
                showMessage(message);
            }

            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this,code,message);
            }

            @Override
            public void onSuccess(ReserveRentTimeConfigBean response) {
                openCalendar(response);
            }
        });
    }
}
