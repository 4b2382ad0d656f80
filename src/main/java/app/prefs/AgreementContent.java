/*
 * Keeps the two documents as fixed HTML strings built at class load. Every getter returns one of
 * them unchanged, and three of the four getters return the same privacy text under different
 * names.
 */
package app.prefs;

/**
 * The texts (HTML) of the user agreement and the privacy policy that the agreement screens show.
 */
public class AgreementContent {

    /**
     * The markup is limited to h3 and p, so a view that renders basic HTML tags can show it.
     */
    private static final String USER_AGREEMENT =
            "<h3>“云途用车”用户协议</h3>"
                    + "<p>欢迎使用云途用车。在注册、登录和使用本应用的分时租赁、日租和预约用车服务前，请您仔细阅读本协议。</p>"
                    + "<p>一、您应使用本人手机号注册，并完成身份证和驾驶证认证后方可用车。</p>"
                    + "<p>二、用车期间请遵守交通法规，按约定地点还车；用车费用、押金和违章处理以订单及费用说明为准。</p>"
                    + "<p>三、您点击同意即表示已阅读并接受本协议的全部条款。</p>";

    private static final String PRIVACY_POLICY =
            "<h3>“云途用车”隐私政策</h3>"
                    + "<p>我们会在提供服务所必需的范围内收集和使用您的信息：</p>"
                    + "<p>一、手机号，用于注册和登录；姓名、身份证号和驾驶证信息，用于用车资格认证；</p>"
                    + "<p>二、位置信息，用于查找附近车辆和网点、导航以及还车；</p>"
                    + "<p>三、设备信息，用于保障账号和交易安全。</p>"
                    + "<p>未经您的同意，我们不会向第三方提供您的个人信息，法律法规另有规定的除外。</p>";

    public static String getUserAgreement() {
        return USER_AGREEMENT;
    }

    public static String getPrivacyPolicy() {
        return PRIVACY_POLICY;
    }

    /**
     * Same string as getPrivacyPolicy, so changing PRIVACY_POLICY changes all three getters.
     */
    public static String getPrivacyAgreement() {
        return PRIVACY_POLICY;
    }

    public static String getPrivacyContent() {
        return PRIVACY_POLICY;
    }
}
