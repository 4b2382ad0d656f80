/*
 * Shared string constants that PrefStore uses as key names when it reads and writes values through
 * MobjeStorage. Most are key names; a few have file-like names or hold a request-header name.
 */
package app.prefs;

/**
 * Interface fields are implicitly public static final. Each value is the literal name under which
 * data is already persisted, so changing a value makes stored data unreachable under the new name.
 */
public interface PrefKeys {
    /**
     * Keys for location and city values. PrefStore keeps an in-memory copy of these values and
     * falls back to storage when the copy is empty.
     */
    String LOCATION_CITY_KEY = "KEY_USER_LOCATION_CITY";
    String SELECT_CITY_KEY = "KEY_USER_SELECT_CITY";
    String SELECT_CITY_CODE_KEY = "KEY_USER_SELECT_CITY_CODE";
    String LOCATION_CITY_CODE_KEY = "KEY_USER_LOCATION_CITY_CODE";
    String LOCATION_CITY_INTER_CODE_KEY = "KEY_USER_LOCATION_CITY_INTER_CODE";
    String SUPPORT_CITY_LIST_CODE_KEY = "KEY_USER_SUPPORT_CITY_LIST_CODE";
    String SEARCH_HISTORY_KEY = "KEY_USER_SEARCH_HISTORY";
    String VEHICLE_MODEL_ID2_KEY = "KEY_USER_VEHICLE_MODEL_ID2";
    String VEHICLE_MODEL_ID_KEY = "KEY_USER_VEHICLE_MODEL_ID";
    String VOICE_SWITCH_KEY = "KEY_USER_VOICE_SWITCH";
    String CAR_TYPE_LIST_KEY = "KEY_USER_CAR_TYPE_LIST";
    String ON_TEST_SWITCH_KEY = "KEY_SP_ON_TEST_SWITCH";
    String USER_NEW_KEY = "KEY_SP_USER_NEW";

    String ALLOW_EGG_DIALOG_KEY = "ALLOW_EGG_DIALOG";
    String ALLOW_PERSONALIZED_ADS_KEY = "ALLOW_PERSONALIZED_RECOMMENDATION_ADS_";

    String AD_SETTINGS_PREF = "ad_settings";

    String CITY_CODE_KEY = "cityCode";

    String TOKEN_KEY = "token";

    String MOBILE_DATA_PREF = "mobje_data";

    String MOBILE_USER_DATA_PREF = "mobje_user_data";

    /**
     * Keys whose stored values PrefStore exposes as boolean, int or string flags through
     * MobjeStorage.getData and putData.
     */
    String FIRST_INSTALL_KEY = "KEY_SP_FIRST_INSTALL";
    String OSS_STATUS_KEY = "KEY_SP_OSS_STATUS";



    String AGREEMENT_KEY = "KEY_SP_AGREEMENT";

    String TO_HOME_KEY = "KEY_SP_TO_HOME";
    String TO_LOGIN_KEY = "KEY_SP_TO_LOGIN";
    String LOGOUT_KEY = "KEY_SP_LOGOUT";
    String TO_REGISTER_KEY = "KEY_SP_TO_REGISTER";
    String TO_USER_AGREEMENT_ONE_KEY = "KEY_SP_TO_USER_AGREEMENT_ONE";
    String TO_AUTHENTICATION_KEY = "KEY_SP_TO_AUTHENTICATION";
    String TO_FACE_VERIFICATION_KEY = "KEY_SP_TO_FACE_VERIFICATION";
    String TO_DRIVER_LICENSE_ATTEST_KEY = "KEY_SP_TO_DRIVER_LICENSE_ATTEST";
    String TO_CERTIFICATION_KEY = "KEY_SP_TO_CERTIFICATION";
    String TO_SKIP_BOOT_KEY = "KEY_SP_TO_SKIP_BOOT";
    String AUTH_POINT_KEY = "KEY_SP_AUTH_POINT";

    String FIRST_READ_SDK_KEY = "KEY_SP_FIRST_READ_SDK";
    String VERSION_CODE_KEY = "KEY_SP_VERSION_CODE";

    String USER_KEY = "KEY_USER";
    String USER_INFO_KEY = "KEY_USER_INFO";
    String USER_PHONE_KEY = "KEY_USER_PHONE";
    String USER_PUBLIC_INFO_KEY = "KEY_USER_PUBLIC_INFO";

    /**
     * PrefStore also uses this header name as the storage key for the auth token, so editing it
     * changes where the token is persisted as well.
     */
    String AUTH_TOKEN_HEADER = "X-AUTH-TOKEN";
    String USER_TOKEN_KEY = "KEY_USER_TOKEN";

}
