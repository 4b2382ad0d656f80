/*
 * Holds three kinds of app-wide values. The first are fixed codes and sizes. The second are
 * mutable statics that screens read and overwrite: screen size, cached deposit amount and count,
 * and the open-platform app id. The third are getters that build H5 page addresses: each one
 * appends a fixed path, and for a few a query string, to H5_BASE_URL, so moving the H5 host means
 * changing that one constant. ERROR_CODE_11001 and PAY_RESULT_CODE are both 11001, so a result
 * handler cannot tell them apart by value, and a switch cannot use both as case labels.
 */
package app.prefs;

import android.content.Context;
import android.content.res.Resources;

/**
 * App-wide constants, the values shared between screens, and the addresses of the H5 pages that
 * the app opens in its web views.
 */
public class AppConstants {

    /** Base address of the H5 pages. */
    public static final String H5_BASE_URL = "https://h5.example/";

    /** WeChat open platform app id (WeChat Pay, mini programs, sharing). */
    public static String WX_APP_ID_CURRENT = "wx0000000000000000";

    /** Result code of a cashier/H5 page that ended in error. */
    public static final int ERROR_CODE_11001 = 11001;

    /** Request code of the cashier H5 page. */
    public static final int ERROR_CODE_11002 = 11002;

    /** Result code of a finished payment page (the HSB Alipay page's result, as ERROR_CODE_11001). */
    public static final int PAY_RESULT_CODE = 11001;

    /** Minutes a booked car is held. */
    public static final int BOOKINGCAR_TIME = 15;

    /**
     * Fixed reference sizes; unlike screenWidth and screenHeight, they never follow the device.
     */
    public static final int SCREEN_WIDTH_1920 = 1920;
    public static final int SCREEN_HEIGHT_1080 = 1080;

    /** Screen size in pixels; MainActivity sets it from the display. */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    /**
     * Like screenWidth, it is first read from the system Resources when the class is initialised.
     * Because it is non-final, any later assignment replaces it for every reader.
     */
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    /** Pre-authorised deposit amount of the signed-in user, as last read. */
    public static double CACHED_VALUE = 0;

    /** Number of deposits the signed-in user has paid. */
    public static int CURRENT_DEPOSIT_NUM = 0;

    /**
     * A plain path with no order data in the query; getPaymentOrderH5Url uses pay/order instead.
     */
    public static String getAlipayPayUrl() {
        return H5_BASE_URL + "pay/alipay";
    }

    public static String getAnniversaryCelebrationUrl() {
        return H5_BASE_URL + "activity/anniversary";
    }

    public static String getAppointmentSortLeaseUrl() {
        return H5_BASE_URL + "appointment/lease";
    }

    public static String getAppointmentSortRegulationUrl() {
        return H5_BASE_URL + "appointment/regulation";
    }

    public static String getBeanUrl() {
        return H5_BASE_URL + "member/bean";
    }

    public static String getCappedPriceUrl() {
        return H5_BASE_URL + "rule/capped-price";
    }

    public static String getCarRental() {
        return H5_BASE_URL + "rule/car-rental";
    }

    public static String getCarSeriesUrl() {
        return H5_BASE_URL + "car/series";
    }

    public static String getCouponActivityUrl() {
        return H5_BASE_URL + "activity/coupon";
    }

    public static String getCouponUrl() {
        return H5_BASE_URL + "coupon/rule";
    }

    /**
     * Returns the same address as getDownloadUrl below.
     */
    public static String getDownLoadUrl() {
        return H5_BASE_URL + "download";
    }

    public static String getDownloadUrl() {
        return H5_BASE_URL + "download";
    }

    /**
     * Differs from getEvaluationUrl: this path ends in evaluate and that one in evaluation, so the
     * two give different addresses.
     */
    public static String getEvaluateUrl() {
        return H5_BASE_URL + "order/evaluate";
    }

    public static String getEvaluationUrl() {
        return H5_BASE_URL + "order/evaluation";
    }

    public static String getExchangeCodeUrl() {
        return H5_BASE_URL + "coupon/exchange";
    }

    /**
     * expense, fee-description and fee-service are three distinct rule paths.
     */
    public static String getExpenseUrl() {
        return H5_BASE_URL + "rule/expense";
    }

    public static String getFeeDescriptionUrl() {
        return H5_BASE_URL + "rule/fee-description";
    }

    public static String getFeeServiceUrl() {
        return H5_BASE_URL + "rule/fee-service";
    }

    public static String getForegiftUrl() {
        return H5_BASE_URL + "rule/foregift";
    }

    public static String getInsuranceUrl() {
        return H5_BASE_URL + "rule/insurance";
    }

    public static String getInviteDescriptionUrl() {
        return H5_BASE_URL + "invite/description";
    }

    public static String getInvitePartnerUrl() {
        return H5_BASE_URL + "invite/partner";
    }

    public static String getInvoiceUrl() {
        return H5_BASE_URL + "rule/invoice";
    }

    public static String getMemberMallUrl() {
        return H5_BASE_URL + "member/mall";
    }

    public static String getModouUrl() {
        return H5_BASE_URL + "member/modou";
    }

    public static String getNewGiftUrl() {
        return H5_BASE_URL + "activity/new-gift";
    }

    public static String getNewbieGuideUrl() {
        return H5_BASE_URL + "guide/newbie";
    }

    public static String getNoFreeAllUrl() {
        return H5_BASE_URL + "rule/no-free-all";
    }

    public static String getNoFreeBasicUrl() {
        return H5_BASE_URL + "rule/no-free-basic";
    }

    public static String getOperationFeesUrl() {
        return H5_BASE_URL + "rule/operation-fees";
    }

    /**
     * Uses mall/operation, not member/mall as getMemberMallUrl does.
     */
    public static String getOperationMallUrl() {
        return H5_BASE_URL + "mall/operation";
    }

    public static String getPayProtocol() {
        return H5_BASE_URL + "agreement/pay";
    }

    public static String getPaymentOrderH5Url() {
        return H5_BASE_URL + "pay/order";
    }

    /**
     * Sits under agreement/, like the pay, rental, service and user agreement getters, not under
     * rule/.
     */
    public static String getQualificationUrl() {
        return H5_BASE_URL + "agreement/qualification";
    }

    public static String getQuestionUrl() {
        return H5_BASE_URL + "help/question";
    }

    public static String getRefundInstructionsUrl() {
        return H5_BASE_URL + "rule/refund";
    }

    public static String getRentalAgreementUrl() {
        return H5_BASE_URL + "agreement/rental";
    }

    public static String getRentalRulesUrl() {
        return H5_BASE_URL + "rule/rental";
    }

    public static String getReservationDetailUrl() {
        return H5_BASE_URL + "order/reservation-detail";
    }

    /**
     * rule/index itself; the other rule getters each add their own named subpath under rule/.
     */
    public static String getRuleUrl() {
        return H5_BASE_URL + "rule/index";
    }

    /**
     * The path is agreement/privacy, whatever the method name suggests.
     */
    public static String getSecretUrl() {
        return H5_BASE_URL + "agreement/privacy";
    }

    public static String getSendMdV2Url() {
        return H5_BASE_URL + "member/send-md";
    }

    public static String getServiceAgreementUrl() {
        return H5_BASE_URL + "agreement/service";
    }

    public static String getSesameUrl() {
        return H5_BASE_URL + "credit/sesame";
    }

    public static String getStartCostUrl() {
        return H5_BASE_URL + "rule/start-cost";
    }

    public static String getStartPriceUrl() {
        return H5_BASE_URL + "rule/start-price";
    }

    public static String getSubscribeUrl() {
        return H5_BASE_URL + "subscribe/index";
    }

    public static String getTicketsUrl() {
        return H5_BASE_URL + "ticket/index";
    }

    public static String getUseCarGuideUrl() {
        return H5_BASE_URL + "guide/use-car";
    }

    public static String getUserAgreementUrl() {
        return H5_BASE_URL + "agreement/user";
    }

    public static String getUserPageUrl() {
        return H5_BASE_URL + "user/page";
    }

    public static String getWalletUrl() {
        return H5_BASE_URL + "wallet/index";
    }

    /**
     * userId is appended as given with no encoding. For example, 7 gives H5_BASE_URL plus
     * member/integral?userId=7, and a null id becomes the text null.
     */
    public static String getIntegralUrl(String userId) {
        return H5_BASE_URL + "member/integral?userId=" + userId;
    }

    public static String getMemberActivityUrl(String userId) {
        return H5_BASE_URL + "member/activity?userId=" + userId;
    }

    /**
     * Follows the same userId rule as getIntegralUrl.
     */
    public static String getMemberCenterUrl(String userId) {
        return H5_BASE_URL + "member/center?userId=" + userId;
    }

    /**
     * cityCode comes first, then userId: ("A", "7") yields subscription/mall?cityCode=A&userId=7
     * after the base.
     */
    public static String getSubscriptionMallUrl(String cityCode, String userId) {
        return H5_BASE_URL + "subscription/mall?cityCode=" + cityCode + "&userId=" + userId;
    }

    /**
     * Builds the same query as getSubscriptionMallUrl, on the subscription/index path.
     */
    public static String getSubscriptionUrl(String cityCode, String userId) {
        return H5_BASE_URL + "subscription/index?cityCode=" + cityCode + "&userId=" + userId;
    }

    /** The traffic-restriction agreement of the selected city. */
    public static String getLimitAgreementUrl(Context context) {
        // The context argument is not read. The city comes from PrefStore's selected city code at
        // call time, so the address follows the latest selection.
        return H5_BASE_URL + "agreement/restriction?cityCode=" + PrefStore.getSelectedCityCode();
    }

    /**
     * Alias that returns exactly what getLimitAgreementUrl builds for the same context.
     */
    public static String getRestrictionAgreementUrl(Context context) {
        return getLimitAgreementUrl(context);
    }
}
