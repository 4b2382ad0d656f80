/*
 * Static entry points for building a Pay: aliPay passes an order string, and wxPay passes the
 * eight WeChat parameters, to the matching PayFactory.createPay overload. Every other method is an
 * alias that forwards its arguments unchanged to one of these two, so those two are the only
 * places where creation is decided.
 */
package cc.zensator.pay;

/**
 * Builds the payment for an Alipay order string or for WeChat Pay parameters (as the backend
 * returns them: app id, merchant id, prepay id, nonce, timestamp, package, sign, extra data).
 */
public class PayHelper {

    public static Pay aliPay(String orderInfo) {
        // The three Alipay aliases below all end here, so a change to this call affects each of
        // them.
        return PayFactory.createPay(orderInfo);
    }

    public static Pay createAliPay(String orderInfo) {
        return aliPay(orderInfo);
    }

    public static Pay createAlipayTask(String orderInfo) {
        return aliPay(orderInfo);
    }

    public static Pay alipayParams(String orderInfo) {
        return aliPay(orderInfo);
    }

    public static Pay wxPay(String appId, String partnerId, String prepayId, String nonceStr,
                            String timeStamp, String packageValue, String sign, String extData) {
        // Arguments go through in the order appId, partnerId, prepayId, nonceStr, timeStamp,
        // packageValue, sign, extData, and the four WeChat aliases keep that order.
        return PayFactory.createPay(appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign, extData);
    }

    public static Pay createWxPay(String appId, String partnerId, String prepayId, String nonceStr,
                                  String timeStamp, String packageValue, String sign, String extData) {
        return wxPay(appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign, extData);
    }

    public static Pay createWxPayTask(String appId, String partnerId, String prepayId, String nonceStr,
                                      String timeStamp, String packageValue, String sign, String extData) {
        return wxPay(appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign, extData);
    }

    public static Pay weChatPay(String appId, String partnerId, String prepayId, String nonceStr,
                                String timeStamp, String packageValue, String sign, String extData) {
        return wxPay(appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign, extData);
    }

    public static Pay weChatParams(String appId, String partnerId, String prepayId, String nonceStr,
                                   String timeStamp, String packageValue, String sign, String extData) {
        return wxPay(appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign, extData);
    }
}
