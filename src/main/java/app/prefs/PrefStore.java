/*
 * Keeps session, city and location values in static fields, each backed by MobjeStorage. Getters
 * return the in-memory field when it is non-empty and otherwise read from storage; save methods
 * write both the field and storage. User-scoped values (tokens, user, user info, public info) go
 * through getUserString/putUserString, while everything else uses getString/putString or the typed
 * getData/putData. Boolean progress flags live only in storage. City codes are resolved either
 * from the bundled citys.json asset or from the in-memory cityList.
 */
package app.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.LocationCity;
import com.quarero.gac.passengercar.bean.SearchHistory;
import com.quarero.gac.passengercar.bean.SearchHistoryBean;
import com.quarero.gac.passengercar.bean.UserCity;
import com.quarero.gac.passengercar.bean.UserCityResponse;
import com.quarero.gac.passengercar.utils.GsonUtils;
import com.quarero.gac.passengercar.utils.MobjeStorage;

import java.util.List;
import java.util.Objects;

import dalvenix.zensator.cc.core.utils.AssetUtils;

public class PrefStore {
    public static final int PAGE_SIZE = 15;
    public static final int MAX_DELAY_MILLIS = 2000;

    /**
     * An empty string means "not cached", which is what makes the getters fall back to storage.
     * The same convention applies to the other string fields that start as "".
     */
    public static String userToken = "";

    public static String userId = "";

    public static String authToken = "";

    public static String publicInfo = "";

    public static String user = "";

    public static String userInfo = "";

    public static String locationCity = "";

    public static String selectedCity = "";

    public static String cachedCity = "";

    /**
     * Unlike most string fields, this one starts as null.
     */
    public static String cachedRegion;

    public static String locationCityCode = "";

    public static String locationCityInterCode = "";

    public static String cityCode = "";

    public static String deviceId = "";

    public static String channel = "";

    public static String phone = "";

    public static String supportCityListCode = "";

    /**
     * Starts as null; TextUtils.isEmpty treats null and "" alike, so getSearchHistory loads from
     * storage on first use.
     */
    public static String searchHistory;

    /**
     * Stays null until assigned from outside this class, and getCityCodeByName returns "" while it
     * is null. saveSupportCityList does not fill it.
     */
    public static List<UserCity> cityList;


    /**
     * Writes go through setLocation/setLocating, which lock on AppControl.class. Reads take no
     * lock, so volatile is what lets a reader see the latest write.
     */
    private static volatile LatLng location;
    private static volatile boolean locating;
    /**
     * These fields are independent of location: they are not volatile and are never written under
     * the lock.
     */
    public static double latitude;
    public static double longitude;


    /**
     * The value read from storage is not copied back into the field, so every call hits storage
     * until saveLocationCity sets the field. The same holds for the other non-caching getters
     * below.
     */
    public static String getLocationCity(Context context) {
        return TextUtils.isEmpty(locationCity) ? MobjeStorage.getString(context, PrefKeys.LOCATION_CITY_KEY, "") : locationCity;
    }

    public static String getLocationCityCode(Context context) {
        return TextUtils.isEmpty(locationCityCode) ? MobjeStorage.getString(context, PrefKeys.LOCATION_CITY_CODE_KEY, "") : locationCityCode;
    }

    public static String getLocationCityInterCode(Context context) {
        return TextUtils.isEmpty(locationCityInterCode) ? MobjeStorage.getString(context, PrefKeys.LOCATION_CITY_INTER_CODE_KEY, "") : locationCityInterCode;
    }

    public static String getPublicInfo(Context context) {
        return TextUtils.isEmpty(publicInfo) ? MobjeStorage.getUserString(context, PrefKeys.USER_PUBLIC_INFO_KEY, "") : publicInfo;
    }

    /**
     * Unlike getLocationCity, this caches what it reads. If storage holds "", the field stays
     * empty and storage is read again on the next call.
     */
    public static String getSearchHistory(Context context) {
        if (TextUtils.isEmpty(searchHistory)) {
            searchHistory = MobjeStorage.getString(context, PrefKeys.SEARCH_HISTORY_KEY, "");
        }
        return searchHistory;
    }

    public static String getSupportCityList(Context context) {
        if (TextUtils.isEmpty(supportCityListCode)) {
            supportCityListCode = MobjeStorage.getString(context, PrefKeys.SUPPORT_CITY_LIST_CODE_KEY, "");
        }
        return supportCityListCode;
    }

    /**
     * The write is skipped only when the cached token is non-empty and equal to the new one.
     * Example: cached "abc" with new "abc" returns early, while cached "" with new "" still writes
     * "" to storage.
     */
    public static void saveAuthToken(Context context, String authToken) {
        if (!TextUtils.isEmpty(PrefStore.authToken) && Objects.equals(PrefStore.authToken, authToken)) {
            return;
        }
        PrefStore.authToken = authToken;
        MobjeStorage.putUserString(context, PrefKeys.AUTH_TOKEN_HEADER, authToken);
    }

    public static void setLocation(LatLng location) {
        synchronized (AppControl.class) {
            PrefStore.location = location;
        }
    }

    public static void setLocating(boolean locating) {
        synchronized (AppControl.class) {
            PrefStore.locating = locating;
        }
    }

    /**
     * Wraps the list in a SearchHistoryBean so the stored JSON is an object holding the list. It
     * writes under the caller's key and leaves the searchHistory field untouched.
     */
    public static void saveSearchHistoryForKey(Context context, String key, List<SearchHistory> list) {
        SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
        searchHistoryBean.setList(list);
        MobjeStorage.putString(context, key, GsonUtils.toJson(searchHistoryBean));
    }

    /**
     * Only the five user/session fields are reset in memory. phone, the city fields and location
     * keep their values, so getPhone still returns the old number after storage is cleared.
     */
    public static void clearSession(Context context) {
        user = "";
        userInfo = "";
        publicInfo = "";
        userToken = "";
        authToken = "";
        MobjeStorage.clearData(context);
    }


    /**
     * Reads and parses the asset on every call and matches city names exactly. If no name matches,
     * or any exception is thrown (a parse failure, null data, or a null cityName), it returns "".
     */
    public static String getCityAmapCode(Context context, String cityName) {
        String amapCode = "";
        String fromAssets = AssetUtils.readAsset(context, "citys.json");
        try {
            for (LocationCity.DataBean dataBean : GsonUtils.fromJson(fromAssets, LocationCity.class).getData()) {
                if (cityName.equals(dataBean.getName())) {
                    amapCode = dataBean.getAmapCode();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return amapCode;
    }

    public static void savePhone(Context context, String phone) {
        PrefStore.phone = phone;
        MobjeStorage.putString(context, PrefKeys.USER_PHONE_KEY, phone);
    }


    public static String getAuthToken(Context context) {
        return TextUtils.isEmpty(authToken) ? MobjeStorage.getUserString(context, PrefKeys.AUTH_TOKEN_HEADER, "") : authToken;
    }

    public static void saveUserToken(Context context, String userToken) {
        PrefStore.userToken = userToken;
        MobjeStorage.putUserString(context, PrefKeys.USER_TOKEN_KEY, userToken);
    }

    public static void saveLoginUser(Context context, String user) {
        PrefStore.user = user;
        MobjeStorage.putUserString(context, PrefKeys.USER_KEY, user);
    }

    public static void saveLogoutFlag(Context context, boolean value) {
        MobjeStorage.putData(context, PrefKeys.LOGOUT_KEY, value);
    }

    public static void saveLocationCity(Context context, String city) {
        PrefStore.locationCity = city;
        MobjeStorage.putString(context, PrefKeys.LOCATION_CITY_KEY, city);
    }

    public static void saveSearchHistory(Context context, List<SearchHistory> list) {
        SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
        searchHistoryBean.setList(list);
        PrefStore.searchHistory = GsonUtils.toJson(searchHistoryBean);
        MobjeStorage.putString(context, PrefKeys.SEARCH_HISTORY_KEY, PrefStore.searchHistory);
    }

    // When isCodeByName is set, the code is looked up by city name in the bundled citys.json
    public static void saveCityCode(Context context, String cityName, String cityCode, boolean isCodeByName) {
        if (isCodeByName) {
            String cityJsonStr = AssetUtils.readAsset(context, "citys.json");
            LocationCity locationCity = GsonUtils.fromJson(cityJsonStr, LocationCity.class);
            List<LocationCity.DataBean> cityList = locationCity.getData();

            String nowCityCode = "";
            for (LocationCity.DataBean dataBean : cityList) {
                if (cityName.equals(dataBean.getName())) {
                    // Uses getCode here, whereas getCityAmapCode returns getAmapCode for the same
                    // entry.
                    nowCityCode = dataBean.getCode();
                    break;
                }
            }
            PrefStore.cityCode = nowCityCode;
        } else {
            PrefStore.cityCode = cityCode;
        }
    }

    /**
     * Stores the list wrapped in a UserCityResponse as JSON and caches that JSON string. The typed
     * cityList field is not updated.
     */
    public static void saveSupportCityList(Context context, List<UserCity> dataerList) {
        UserCityResponse userCityResponse = new UserCityResponse();
        userCityResponse.setData(dataerList);
        PrefStore.supportCityListCode = GsonUtils.toJson(userCityResponse);
        MobjeStorage.putString(context, PrefKeys.SUPPORT_CITY_LIST_CODE_KEY, PrefStore.supportCityListCode);
    }

    public static String getUserToken(Context context) {
        return TextUtils.isEmpty(userToken) ? MobjeStorage.getUserString(context, PrefKeys.USER_TOKEN_KEY, "") : userToken;
    }

    public static String getPhone(Context context) {
        return TextUtils.isEmpty(phone) ? MobjeStorage.getString(context, PrefKeys.USER_PHONE_KEY, "") : phone;
    }

    /**
     * Returns the first matching code, or "" when there is no match or cityList is null. cityName
     * must be non-null whenever cityList has entries, because equals is called on it.
     */
    public static String getCityCodeByName(String cityName) {
        if (PrefStore.cityList != null) {
            for (UserCity dataerList : PrefStore.cityList) {
                if (cityName.equals(dataerList.getCityName())) {
                    return dataerList.getCityCode();
                }
            }
        }
        return "";
    }

    public static String getUser(Context context) {
        return TextUtils.isEmpty(user) ? MobjeStorage.getUserString(context, PrefKeys.USER_KEY, "") : user;
    }

    public static String getUserInfo(Context context) {
        return TextUtils.isEmpty(userInfo) ? MobjeStorage.getUserString(context, PrefKeys.USER_INFO_KEY, "") : userInfo;
    }

    /**
     * Null-safe read of an in-memory-only value; it has no storage fallback.
     */
    public static String getCachedCity() {
        return cachedCity == null ? "" : cachedCity;
    }

    /**
     * Reads the field that saveCityCode and setCityCode write, mapping null to "".
     */
    public static String getSelectedCityCode() {
        return cityCode == null ? "" : cityCode;
    }


    /**
     * Unboxes the stored value as int and defaults to 0 when the key is absent.
     */
    public static int getVersionCode(Context context) {
        return (int) MobjeStorage.getData(context, PrefKeys.VERSION_CODE_KEY, 0);
    }

    public static void setAgreement(Context context, boolean value) {
        MobjeStorage.putData(context, PrefKeys.AGREEMENT_KEY, value);
    }

    public static void setFaceVerification(Context context, boolean value) {
        MobjeStorage.putData(context, PrefKeys.TO_FACE_VERIFICATION_KEY, value);
    }

    public static void setAuthentication(Context context, boolean value) {
        MobjeStorage.putData(context, PrefKeys.TO_AUTHENTICATION_KEY, value);
    }

    public static void setCertification(Context context, boolean value) {
        MobjeStorage.putData(context, PrefKeys.TO_CERTIFICATION_KEY, value);
    }

    public static void setDriverLicenseAttest(Context context, boolean value) {
        MobjeStorage.putData(context, PrefKeys.TO_DRIVER_LICENSE_ATTEST_KEY, value);
    }

    public static void setHome(Context context, boolean value) {
        MobjeStorage.putData(context, PrefKeys.TO_HOME_KEY, value);
    }

    public static void setFirstInstall(Context context, boolean value) {
        MobjeStorage.putData(context, PrefKeys.FIRST_INSTALL_KEY, value);
    }

    public static void setLogin(Context context, boolean value) {
        MobjeStorage.putData(context, PrefKeys.TO_LOGIN_KEY, value);
    }

    public static void setFirstReadSdk(Context context, boolean value) {
        MobjeStorage.putData(context, PrefKeys.FIRST_READ_SDK_KEY, value);
    }

    public static void setRegister(Context context, boolean value) {
        MobjeStorage.putData(context, PrefKeys.TO_REGISTER_KEY, value);
    }

    public static void setAuthPoint(Context context, boolean value) {
        MobjeStorage.putData(context, PrefKeys.AUTH_POINT_KEY, value);
    }

    public static void setUserAgreementOne(Context context, boolean value) {
        MobjeStorage.putData(context, PrefKeys.TO_USER_AGREEMENT_ONE_KEY, value);
    }

    public static void setUserNew(Context context, boolean value) {
        MobjeStorage.putData(context, PrefKeys.USER_NEW_KEY, value);
    }

    public static void setOssStatus(Context context, String value) {
        MobjeStorage.putData(context, PrefKeys.OSS_STATUS_KEY, value);
    }

    public static boolean isAgreement(Context context) {
        return (boolean) MobjeStorage.getData(context, PrefKeys.AGREEMENT_KEY, false);
    }

    public static void setSkipBoot(Context context, boolean value) {
        MobjeStorage.putData(context, PrefKeys.TO_SKIP_BOOT_KEY, value);
    }

    public static LatLng getLocation() {
        return PrefStore.location;
    }

    public static boolean isLocating() {
        return locating;
    }

    public static boolean isFaceVerification(Context context) {
        return (boolean) MobjeStorage.getData(context, PrefKeys.TO_FACE_VERIFICATION_KEY, false);
    }

    public static void setCachedCity(String cachedCity) {
        PrefStore.cachedCity = cachedCity;
    }

    public static boolean isAuthentication(Context context) {
        return (boolean) MobjeStorage.getData(context, PrefKeys.TO_AUTHENTICATION_KEY, false);
    }

    public static boolean isCertification(Context context) {
        return (boolean) MobjeStorage.getData(context, PrefKeys.TO_CERTIFICATION_KEY, false);
    }

    public static void setCityCode(String cityCode) {
        PrefStore.cityCode = cityCode;
    }

    public static boolean isDriverLicenseAttest(Context context) {
        return (boolean) MobjeStorage.getData(context, PrefKeys.TO_DRIVER_LICENSE_ATTEST_KEY, false);
    }

    public static boolean isHome(Context context) {
        return (boolean) MobjeStorage.getData(context, PrefKeys.TO_HOME_KEY, false);
    }

    public static void setVersionCode(Context context, int value) {
        MobjeStorage.putData(context, PrefKeys.VERSION_CODE_KEY, value);
    }

    public static boolean isFirstInstall(Context context) {
        return (boolean) MobjeStorage.getData(context, PrefKeys.FIRST_INSTALL_KEY, false);
    }

    public static boolean isLogin(Context context) {
        return (boolean) MobjeStorage.getData(context, PrefKeys.TO_LOGIN_KEY, false);
    }

    public static boolean isFirstReadSdk(Context context) {
        return (boolean) MobjeStorage.getData(context, PrefKeys.FIRST_READ_SDK_KEY, false);
    }

    public static boolean isRegister(Context context) {
        return (boolean) MobjeStorage.getData(context, PrefKeys.TO_REGISTER_KEY, false);
    }

    /**
     * This flag defaults to true, unlike the other boolean flags in this class, which default to
     * false.
     */
    public static boolean isAuthPoint(Context context) {
        return (boolean) MobjeStorage.getData(context, PrefKeys.AUTH_POINT_KEY, true);
    }

    public static boolean isUserAgreementOne(Context context) {
        return (boolean) MobjeStorage.getData(context, PrefKeys.TO_USER_AGREEMENT_ONE_KEY, false);
    }

    public static boolean isUserNew(Context context) {
        return (boolean) MobjeStorage.getData(context, PrefKeys.USER_NEW_KEY, false);
    }

    public static String getString(Context context, String key) {
        return MobjeStorage.getString(context, key, "");
    }

    public static String getOssStatus(Context context) {
        // Defaults to "1" when the status has never been saved.
        return (String) MobjeStorage.getData(context, PrefKeys.OSS_STATUS_KEY, "1");
    }

    public static boolean isSkipBoot(Context context) {
        return (boolean) MobjeStorage.getData(context, PrefKeys.TO_SKIP_BOOT_KEY, false);
    }

    /**
     * This key and the two that follow are string literals rather than PrefKeys constants, so a
     * rename must also edit these literals.
     */
    public static boolean isSecondGuideShown(Context context) {
        return (boolean) MobjeStorage.getData(context, "KEY_SP_TO_HOME_SECOND", false);
    }

    public static void setSecondGuideShown(Context context, boolean value) {
        MobjeStorage.putData(context, "KEY_SP_TO_HOME_SECOND", value);
    }

    public static boolean hasCheckedPermission(Context context) {
        return (boolean) MobjeStorage.getData(context, "KEY_SP_CHECKED_PERMISSION", false);
    }

    public static void setAgreementUpdated(Context context, boolean value) {
        MobjeStorage.putData(context, "KEY_SP_AGREEMENT_UPDATED", value);
    }

    /**
     * Stored in user-scoped storage, like the token and user fields, whereas savePhone uses the
     * general store.
     */
    public static void saveUserInfo(Context context, String userInfo) {
        PrefStore.userInfo = userInfo;
        MobjeStorage.putUserString(context, PrefKeys.USER_INFO_KEY, userInfo);
    }
}
