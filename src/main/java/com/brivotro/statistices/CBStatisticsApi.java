/*
 * Static facade for the statistics SDK: most methods forward directly to static StatisticsSdk
 * members, and this class holds no state beyond two environment name strings. Tracking calls read
 * StatisticsSdk.currentPage, appVersion and userId at call time, so they reflect whatever those
 * fields hold then. trackEvent works out an event type from the parameter map before forwarding.
 * injectWebViewSecret queues work on the WebView's UI thread that defines a JavaScript global,
 * builds a JSON payload of app, device and encrypted user fields, and passes it to a page function
 * named syncAppWebView.
 */
package com.brivotro.statistices;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.webkit.WebView;

import com.brivotro.statistices.util.CryptoUtil;
import com.brivotro.statistices.util.DeviceUtil;
import com.brivotro.statistices.util.StatisticsUtils;
import com.brivotro.statistices.util.RDSPFObjectUtil;
import com.brivotro.statistices.vo.Secret;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计SDK外部接入接口。
 */
public class CBStatisticsApi {

    /**
     * Environment name strings; they are public and not final, so any caller can reassign them.
     */
    public static String envPro = "pro";
    public static String envUat = "uat";

    /**
     * Returns a fixed literal and reads no SDK state.
     */
    public static String getDefaultChannel() {

        return "unspecified";
    }

    /**
     * 初始化SDK。
     *
     * @param context          当前上下文
     * @param appId            appId
     * @param appVersion       应用版本号
     * @param channel          渠道
     * @param uploadInWifiOnly 开关参数
     * @throws CBNoAppIdException 初始化失败时抛出此异常。
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static void initialize(Context context, String appId, String appVersion, String channel, boolean uploadInWifiOnly) throws CBNoAppIdException {
        // Any CBNoAppIdException thrown by StatisticsSdk.init reaches the caller unchanged.
        StatisticsSdk.init(context, appId, appVersion, channel, uploadInWifiOnly);
    }

    /**
     * 注册回调
     *
     * @param listener    app端监听对象
     */
    public static void registerCallback(StatisticsSdk.AppUploadListener listener) {

        StatisticsSdk.setAppListener(listener);
    }

    /**
     * 获取公共参数。
     *
     * @param context 上下文。
     * @return 公共参数
     */
    public static Map<String, String> getCommonParams(Context context) {
        // Returns the map StatisticsSdk builds, with no copying or filtering here.
        return StatisticsSdk.getEncryptedUserInfo(context);
    }

    /**
     * 设置日志打印
     * <br \>
     *
     * @param toConsole 是否打印日志。
     */
    public static void setLogEnabled(boolean toConsole) {
        StatisticsSdk.setDebugMode(toConsole);
    }

    /**
     * 设置消息上传监听。
     *
     * @param listener 消息上传监听对象
     */
    public static void setErrorListener(StatisticsSdk.MessageUploadListener listener){
        // The overload is picked at compile time by listener type: a MessageUploadListener goes to
        // setMessageListener, and an ErrorUploadListener, in the overload below, goes to
        // setErrorListener.
        StatisticsSdk.setMessageListener(listener);
    }

    /**
     * 设置错误上传监听。
     *
     * @param listener 错误上传监听对象
     */
    public static void setErrorListener(StatisticsSdk.ErrorUploadListener listener){
        StatisticsSdk.setErrorListener(listener);
    }

    /**
     * 设置事件上传监听。
     *
     * @param listener 事件上传监听对象
     */
    public static void setInterceptor(StatisticsSdk.EventUploadListener listener){
        StatisticsSdk.setEventListener(listener);
    }
    /**
     * 设置数据采集开关，传给SDK的是disable的取反值。
     *
     * @param disable
     *            是否禁用。
     */
    public static void setDataCollection(Context context, boolean disable) {
        // The flag is inverted before forwarding: disable=true passes false, and disable=false
        // passes true.
        StatisticsSdk.uploadStatisticsOnNetChange(context,!disable);
    }
    /**
     * 获取版本Code
     *
     * @param context
     *            上下文
     * @param pack
     *            包名
     */
    public static int getVersionCode(Context context, String pack) {
        return StatisticsSdk.getVersionCode(context, pack);
    }

    /**
     * 设置启用状态
     * <br \>
     *
     * @param enabled 是否启用
     */
    public static void setEnabled(Context context, boolean enabled) {
        // Passes enabled unchanged to setLocationTracking together with the context.
        StatisticsSdk.setLocationTracking(context, enabled);
    }

    /**
     * 设置url是否使用https
     * <br \>
     *
     * @param enabled true|启用https, false|启用http
     */
    public static void setReportEnabled(boolean enabled) {
        // true selects https and false selects http.
        StatisticsSdk.setUseHttps(enabled);
    }

    /**
     * 启动统计
     * <br \>
     *
     * @param context 上下文
     */
    public static void trackLaunch(Context context, String channel, boolean b) {
        // Sends the literal type "1" with the SDK's current appVersion and userId and a null extra
        // argument; b is passed through as the last flag.
        StatisticsSdk.trackPage(context, channel, "1", StatisticsSdk.appVersion, StatisticsSdk.userId, null, b);
    }

    /**
     * 启动统计
     * <br  />
     *
     * @param context  上下文
     * @param pageName 指定页面名称
     */
    public static void trackAppStart(Context context, String pageName) {
        // Differs from trackImmediately only in the final flag: false here, true there.
        StatisticsSdk.trackPageSimple(context, pageName, false);
    }

    /**
     * 立即上报当前页面
     *
     * @param context
     *            上下文
     * @param pageName
     *            页面名称
     */
    public static void trackImmediately(Context context, String pageName) {
        StatisticsSdk.trackPageSimple(context, pageName, true);
    }

    /**
     * 记录页面打开统计
     *
     * @param context
     * @param pageName
     * @param params
     */
    public static void trackPageEvent(Context context, String pageName, Map<String, Object> params) {
        // Uses the same false flag as trackAppStart and adds the caller's params map.
        StatisticsSdk.trackPageWithExt(context, pageName, false, params);
    }

    /**
     * 记录事件统计，事件类型取params中的event_t或eventType，默认为1
     *
     * @param context
     * @param eventName
     * @param params
     */
    @SuppressWarnings("unused")
    public static void trackEvent(Context context, String eventName, Map<String, Object> params) {
        // Starts from eventType, or "1" when params or that entry is null; for example, null
        // params give "1" and {eventType=3} gives "3".
        String eventTypeCopy = (params==null||params.get("eventType")==null)?"1":(params.get("eventType").toString());
        // event_t, when present, overrides eventType; with {eventType=3, event_t=5} the result is
        // "5".
        if(params != null && params.get("event_t") != null){
            eventTypeCopy = params.get("event_t").toString();
        }
        // The page argument is StatisticsSdk.currentPage at call time, not a parameter of this
        // method.
        StatisticsSdk.trackEventWithExt(context, StatisticsSdk.currentPage, eventName, eventTypeCopy, params);

    }

    /**
     * 记录页面关闭统计
     *
     * @param context
     * @param pageName
     */
    @SuppressWarnings("unused")
    public static void trackSessionEnd(Context context, String pageName) {
        // pageName goes into the event-name position with the fixed type "2", and the page
        // argument is StatisticsSdk.currentPage.
        StatisticsSdk.trackEventSimple(context, StatisticsSdk.currentPage, pageName, "2");
    }

    /**
     * 带参数的事件
     *
     * @param context
     * @param eventName
     * @param params
     */
    public static void trackEventWithParams(Context context, String eventName, Map<String, Object> params) {
        // The type is always "2" here; unlike trackEvent, this method does not read eventType or
        // event_t from params.
        StatisticsSdk.trackEventWithExt(context, StatisticsSdk.currentPage, eventName, "2", params);
    }

    /**
     * 简单事件（不带参数）
     *
     * @param context
     * @param eventName
     */
    public static void trackEventSimple(Context context, String eventName) {
        // Passing null params makes trackEvent fall back to event type "1".
        trackEvent(context, eventName, null);
    }

    /**
     * 记录用户信息
     *
     * @param context
     */
    public static void trackAccount(Context context, String phone, String name, String userId) {
        // Note the order: name is passed before phone, the reverse of this method's parameter
        // order.
        StatisticsSdk.trackMessage(context, name, phone, userId);
    }

    /**
     * 记录用户信息
     *
     * @param context
     */
    public static void reportEvent(Context context, String phone, String name, String userId, String username, String vin) {
        // Passes the five user fields to saveUserInfo in the same order they are received.
        StatisticsSdk.saveUserInfo(context, phone, name, userId, username, vin);
    }


    /**
     * 向WebView注入appSecret以及设备、用户信息。<br /><br />
     * @param context
     * @param href
     * @param webView
     */
    @SuppressWarnings({"StringBufferReplaceableByString"})
    public static void injectWebViewSecret(final Context context, final String href, final WebView webView) {
        // post queues the block on the WebView's UI thread, so this method returns before any
        // injection has happened.
        webView.post(new Runnable() {
            @SuppressLint("JavascriptInterface")
            @Override
            public void run() {
                // Defines a global JavaScript function that assigns appId to
                // window.cbtracking_key; the load below needs this definition to exist first.
                webView.loadUrl("javascript:" +
                        "function _syncAppSecretWebView(){" +
                        " window.cbtracking_key =\"" + StatisticsSdk.appId + "\";" +
                        "}");
                // Calls the function just defined, which is why the two loads must stay in this
                // order.
                webView.loadUrl("javascript:_syncAppSecretWebView()");

                JSONObject info = new JSONObject();
                try {
                    // Each string field falls back to an empty string when null, so a missing
                    // value still produces its key.
                    info.put("appSecret", StatisticsSdk.appId != null ? StatisticsSdk.appId : "");
                    info.put("appHref", href != null ? href : "");
                    info.put("pageFrom", StatisticsSdk.previousPage != null ? StatisticsSdk.previousPage : "");

                    String appVersions = StatisticsSdk.appVersion;
                    info.put("appVersion", appVersions != null ? appVersions : "");


                    // Joins brand, model and OS release with underscores, e.g. brand X, model Y
                    // and release 13 give X_Y_13.
                    info.put("deviceModel", Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.RELEASE);
                    // deviceNet is "1" when StatisticsSdk.wifiConnected is true and "2" otherwise;
                    // deviceOs is always the fixed value "2".
                    info.put("deviceNet", StatisticsSdk.wifiConnected ? "1" : "2");
                    info.put("deviceOs", "2");
                    //屏幕分辨率
                    info.put("deviceResolvingpower", DeviceUtil.getScreenResolution(context));

                    SharedPreferences pref = StatisticsUtils.getPreferences(context);
                    // Reads the stored Secret from the SDK preferences under key "secret"; when
                    // none is stored, userInfo and userInfos are left out of the payload.
                    Secret secret = (Secret) RDSPFObjectUtil.getObject(pref,
                            "secret");

                    if (secret != null) {
                        // Joins the fields with | in the order userid, username, phone, code, vin,
                        // e.g. a|b|c|d|e; a null field becomes the text null through string
                        // concatenation.
                        String encInfo = secret.getUserid() + "|"
                                + secret.getUsername() + "|" + secret.getPhone()
                                + "|" + secret.getCode() + "|" + secret.getVin();

                        //添加userInfo字段
                        String userInfo = CryptoUtil.getInstance(StatisticsSdk.appId).encrypt(encInfo, false);
                        info.put("userInfo", userInfo != null ? userInfo : "");

                        // Encrypts the same joined string a second time with the appId-keyed
                        // CryptoUtil, now with the flag true, giving userInfos alongside the
                        // false-flag userInfo above.
                        String userInfos = CryptoUtil.getInstance(StatisticsSdk.appId).encrypt(encInfo, true);
                        info.put("userInfos", userInfos != null ? userInfos : "");
                    }
                } catch (JSONException e) {
                    // Exceptions while building the payload are printed and swallowed, so
                    // execution continues to the final load.
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs even after an exception and sends whatever fields were added by then; the
                // loaded page must define syncAppWebView for this call to succeed.
                webView.loadUrl("javascript:syncAppWebView(" + info.toString() + ");");
            }
        });
    }
}
