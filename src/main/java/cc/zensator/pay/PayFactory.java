/*
 * Builds a Pay object: a non-empty aliPayOrder yields an AliPay, and otherwise the remaining
 * fields build a WxPay. The two shorter overloads route through the full method and fill the other
 * channel's arguments with empty strings.
 */
package cc.zensator.pay;

import android.text.TextUtils;

/**
 * Pay对象生成工厂
 */
public class PayFactory {

    /**
     * 根据支付参数生成支付对象（可以支付宝+微信）
     *
     * @param aliPayOrder 支付宝支付参数
     * @param appId       微信应用ID
     * @param partnerId   微信开放平台审核通过号
     * @param prepayId    微信方返回的的预支付号
     * @return 支付对象
     */
    public static Pay createPay(String aliPayOrder, String appId, String partnerId,
                                String prepayId, String nonceStr, String timeStamp,
                                String packageValue, String sign, String key) {
        // TextUtils.isEmpty treats null and "" alike, so either gives a WxPay; the WxPay arguments
        // are not checked here.
        if (TextUtils.isEmpty(aliPayOrder)) {
            return new WxPay(appId, partnerId, prepayId, nonceStr, timeStamp,
                packageValue, sign, key);
        } else {
            return new AliPay(aliPayOrder);
        }
    }

    /**
     * 根据支付参数生成支付对象（给支付宝用的）
     *
     * @param aliPayOrder 支付宝支付参数
     * @return 支付对象
     */
    public static Pay createPay(String aliPayOrder) {
        return createPay(aliPayOrder, "", "", "", "", "", "", "", "");
    }

    /**
     * 根据支付参数生成支付对象（给微信用的）
     */
    public static Pay createPay(String appId, String partnerId, String prepayId,
                                String nonceStr, String timeStamp, String packageValue,
                                String sign, String key) {
        // The empty aliPayOrder forces the WxPay branch, so this overload always returns a WxPay.
        return createPay("", appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign, key);
    }

}
