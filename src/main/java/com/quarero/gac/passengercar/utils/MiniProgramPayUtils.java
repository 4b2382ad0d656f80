/*
 * Starts a payment in one of two ways. The first is an in-app web page for the Alipay cashier,
 * started for a result with request code AppConstants.ERROR_CODE_11002. The second is a WeChat
 * mini program page, opened through the WeChat OpenSDK with a query path that carries the auth
 * token, user id, amount and callback host. Each "WithOrder" variant differs from its base method
 * only by also passing an order number. The WeChat methods set the shared static
 * WXPayEntryActivity.payType before sending the request.
 */
package com.quarero.gac.passengercar.utils;

import android.app.Activity;
import com.blankj.utilcode.util.ObjectUtils;
import android.content.Intent;

import app.prefs.AppConstants;
import app.prefs.PrefStore;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.request.HsbAliPayData;
import com.quarero.gac.passengercar.bean.response.HsbPayBean;
import com.quarero.gac.passengercar.ui.pay.HsbAliPayWebActivity;
import com.quarero.gac.passengercar.wxapi.WXPayEntryActivity;

import java.util.Locale;

import dalvenix.zensator.cc.core.utils.StringCipherUtils;

public class MiniProgramPayUtils {
    public static void startAliPayWeb(Activity activity, HsbPayBean pl) {
        // The JSON in payParaStr is turned into a URL and passed to the web page as cshdkUrl
        // inside the Parcelable-style "params" extra, next to the order fields from the bean.
        String payParams = NavigationUtils.parseUrlFromJson(pl.payParaStr);
        HsbAliPayData alipayData = new HsbAliPayData();
        alipayData.appId = "ALIPAY_APP_ID";
        alipayData.orderNo = pl.orderNo;
        alipayData.payType = pl.payType;
        alipayData.orderId = pl.orderId;
        alipayData.cshdkUrl = payParams;
        Intent cashWeb = new Intent(activity, HsbAliPayWebActivity.class);
        cashWeb.putExtra("title", "惠市宝");
        cashWeb.putExtra("url", AppConstants.getAlipayPayUrl());
        cashWeb.putExtra("params", alipayData);
        // The payment result comes back through the caller's onActivityResult under this request
        // code.
        activity.startActivityForResult(cashWeb, AppConstants.ERROR_CODE_11002);
    }

    public static void startAliPayWebWithOrderNo(Activity activity, HsbPayBean pl, String orderNo) {
        String payParams = NavigationUtils.parseUrlFromJson(pl.payParaStr);
        HsbAliPayData alipayData = new HsbAliPayData();
        alipayData.appId = "ALIPAY_APP_ID";
        alipayData.orderNo = pl.orderNo;;
        alipayData.payType = pl.payType;
        alipayData.orderId = pl.orderId;
        alipayData.cshdkUrl = payParams;
        Intent cashWeb = new Intent(activity, HsbAliPayWebActivity.class);
        cashWeb.putExtra("title", "惠市宝");
        cashWeb.putExtra("url", AppConstants.getAlipayPayUrl());
        cashWeb.putExtra("params", alipayData);
        // The "orderNo" extra is passed apart from alipayData.orderNo, which still comes from the
        // bean, so the two values can differ.
        cashWeb.putExtra("orderNo", orderNo);
        activity.startActivityForResult(cashWeb, AppConstants.ERROR_CODE_11002);
    }

    /**
     * Requires a logged-in user, because AppControl.getUserInfo().getId() is read while the path
     * is built. amount and callBackHost are appended as given, with no encoding. subject and the
     * other fixed fields are the same on every call.
     */
    public static void launchWxMiniProgramPay(String amount, String callBackHost) {
        WXPayEntryActivity.payType = "WXPAY_ORDER_DAILY_MINIPROGRAM";

        //跳转小程序
        String token = PrefStore.getAuthToken(AppControl.getApplicationInstance());
        // When ObjectUtils.isEmpty(token) is true, the token is sent unchanged. Otherwise the string is
        // encrypted, and because it includes the current millis the value changes on every call.
        // Locale.CHINA keeps the %d digits ASCII.
        String usedToken = (ObjectUtils.isEmpty(token) ? token : StringCipherUtils.encrypt(String.format(Locale.CHINA, "%s&%d", token, System.currentTimeMillis())));//拼接成：{token}&{当前时间戳}
        String path = "pages/index/index?type=2&pymdCd=05&token=" + usedToken + "&userId=" + AppControl.getUserInfo().getId() +
                "&cityCode=&serverType=new-service&subject=测试支付&amount=" + amount + "&callBackUrl=&pymd=0&callBackHost=" + callBackHost;
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(AppControl.getApplicationInstance(), "WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName="WX_MINI_PROGRAM_ID"; //填小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // Opens the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Builds the same request as launchWxMiniProgramPay, with orderNo added after cityCode. The
     * token is encrypted again together with the current millis, so every launch carries a
     * different value.
     */
    public static void launchWxMiniProgramPayWithOrder(String orderNo, String amount, String callBackHost) {
        WXPayEntryActivity.payType = "WXPAY_ORDER_DAILY_MINIPROGRAM";

        //跳转小程序
        String token = PrefStore.getAuthToken(AppControl.getApplicationInstance());
        String usedToken = (ObjectUtils.isEmpty(token) ? token : StringCipherUtils.encrypt(String.format(Locale.CHINA, "%s&%d", token, System.currentTimeMillis())));//拼接成：{token}&{当前时间戳}
        String path = "pages/index/index?type=2&pymdCd=05&token=" + usedToken + "&userId=" + AppControl.getUserInfo().getId() +
                "&cityCode=&orderNo=" + orderNo + "&serverType=new-service&subject=测试支付&amount=" + amount + "&callBackUrl=&pymd=0&callBackHost=" + callBackHost;
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(AppControl.getApplicationInstance(), "WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName="WX_MINI_PROGRAM_ID"; //填小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }
}
