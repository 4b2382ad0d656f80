/*
 * Application subclass that restores the saved user and profile at start, starts the ad SDKs and
 * the push connection once the privacy agreement is accepted, and hands out lazily built Retrofit
 * services. All services share one in-memory cookie jar and one request hook for headers and
 * logging. Changes of the signed-in user go through setCurrentUser or clearUserData, which persist
 * the change and drop the services so they are rebuilt with the token stored now.
 */
package com.quarero.gac.passengercar;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarero.gac.passengercar.api.ApiControlService;
import com.quarero.gac.passengercar.api.ApiPublicUseCarService;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;
import com.quarero.gac.passengercar.bean.response.BindMqttServerResponse;
import com.quarero.gac.passengercar.utils.HttpHeaderInterceptor;
import com.quarero.gac.passengercar.utils.UIModeEnum;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import api.ApplicationApi;
import api.CouponApi;
import api.PassengerCarApi;
import api.PushApi;
import api.UploadUrlChecker;

import app.prefs.PrefKeys;
import app.prefs.PrefStore;

import ad.callback.InitCallback;
import ad.fullscreen.AdSdkManager;
import adconfig.AdSlotIds;

import com.dalrilor.ads.sdk.helper.SplashAdManager;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

import timber.log.Timber;

import com.elranex.android.push.mqtt.sdk.core.MqttHelper;
import com.elranex.android.push.mqtt.sdk.core.util.DeviceUtil;

import config.ApiConfig;

import dalvenix.zensator.cc.core.net.common.HttpClientFactory;
import dalvenix.zensator.cc.core.net.common.RequestHook;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

/**
 * The Application: holds the signed-in user, the user's profile and the Retrofit services. The
 * services carry the token that was stored when they were built, so clearApiServices drops them
 * after the token changes and the next getter builds them again.
 */
public class AppControl extends Application {

    public static UIModeEnum uiMode = UIModeEnum.UI_NORMAL;
    /**
     * Read by requestHook when building headers and passed to the push client as its log switch.
     */
    public static boolean debugMode;
    public static boolean springTheme;
    public static boolean springFestivalMode;
    public static int launchCount;
    public static int maxConcurrency;

    /**
     * Set first in onCreate; createService and the user setters use it as their Context, so they
     * depend on onCreate having run.
     */
    private static AppControl instance;

    /**
     * In-memory copies of values persisted as JSON in PrefStore; onCreate reads them back.
     */
    private static User user;
    private static UserInfo userInfo;
    /**
     * Held only in memory; it is not persisted and is lost when the process ends.
     */
    private static UserInfoForPublic userInfoForPublic;

    /**
     * Each is built on first use by its getter and reset to null by clearApiServices.
     */
    private static PassengerCarApi apiService;
    private static ApiControlService apiControlService;
    private static ApiPublicUseCarService publicUseCarService;
    private static ApplicationApi locationApiService;
    private static CouponApi couponApi;

    /**
     * Cookie store kept only in memory, so cookies last as long as the process, and both clear and
     * clearSession empty it. Its methods are synchronized because OkHttp calls them from its
     * worker threads.
     */
    private static final ClearableCookieJar cookieJar = new ClearableCookieJar() {
        private final List<Cookie> cookies = new ArrayList<>();

        @Override
        public synchronized void clearSession() {
            cookies.clear();
        }

        @Override
        public synchronized void clear() {
            cookies.clear();
        }

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
            long now = System.currentTimeMillis();
            for (Cookie newCookie : list) {
                for (Iterator<Cookie> it = cookies.iterator(); it.hasNext(); ) {
                    Cookie old = it.next();
                    // A cookie with the same name, domain and path replaces the stored one.
                    if (old.name().equals(newCookie.name()) && old.domain().equals(newCookie.domain())
                            && old.path().equals(newCookie.path())) {
                        it.remove();
                    }
                }
                // An already expired cookie is not kept, so a server expiring a cookie deletes it:
                // the old one is removed above and nothing is added.
                if (newCookie.expiresAt() > now) {
                    cookies.add(newCookie);
                }
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> matching = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (Iterator<Cookie> it = cookies.iterator(); it.hasNext(); ) {
                Cookie cookie = it.next();
                // Expired cookies are pruned while scanning, so the list shrinks over time even
                // without new responses.
                if (cookie.expiresAt() <= now) {
                    it.remove();
                } else if (cookie.matches(url)) {
                    matching.add(cookie);
                }
            }
            return matching;
        }
    };

    private static final RequestHook requestHook = new RequestHook() {
        @Override
        public Request buildRequest(Context context, Interceptor.Chain chain) {
            // Headers are built by HttpHeaderInterceptor from the request's encoded path and
            // debugMode.
            return HttpHeaderInterceptor.intercept(context, chain, chain.request().url().encodedPath(), debugMode);
        }

        @Override
        public void logRequest(String message, String requestInfo, String bodyInfo, String url) {
            // Upload and recognition calls carry images: their bodies are left out of the log.
            Timber.d("%s %s %s %s", url, requestInfo, UploadUrlChecker.isKnownPath(url) ? "" : bodyInfo, message);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Gson gson = new Gson();
        // An empty string marks no saved user, which is what clearUserData and
        // setCurrentUser(null) store.
        String userJson = PrefStore.getUser(this);
        if (!TextUtils.isEmpty(userJson)) {
            user = gson.fromJson(userJson, User.class);
        }
        String userInfoJson = PrefStore.getUserInfo(this);
        if (!TextUtils.isEmpty(userInfoJson)) {
            userInfo = gson.fromJson(userInfoJson, UserInfo.class);
        }
        // Before the privacy agreement nothing starts here; PrivacyAgreementDialog starts the
        // services once the user agrees.
        if (PrefStore.isAgreement(this)) {
            initAppServices();
        }
    }

    /**
     * Starts the services that wait for the privacy agreement: the ad SDKs, and binds this device at the push
     * server and starts the MQTT push connection with the server's answer.
     */
    public void initAppServices() {
        final Context context = this;
        // The splash screen's two ad sources load only once their SDKs are initialised.
        SplashAdManager.getInstance().setContext(context).setSpFileName(PrefKeys.AD_SETTINGS_PREF)
                .setPersonalizedAdsKey(PrefKeys.ALLOW_PERSONALIZED_ADS_KEY + PrefStore.getPhone(context)).init();
        // Init failures are only logged; nothing retries them.
        AdSdkManager.init(context, AdSlotIds.appId, new InitCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String message) {
                Timber.w("ad sdk init failed: %s", message);
            }
        });
        // Built separately with the token stored now, so clearApiServices does not reach this
        // instance.
        final PushApi pushApi = HttpClientFactory.createRetrofit(false, context, false, ApiConfig.baseUrl,
                HttpClientFactory.createHeaderInterceptor(context, PrefStore.getUserToken(context), requestHook),
                cookieJar).create(PushApi.class);
        // execute() blocks, so the bind call runs off the main thread, where Android forbids
        // network access.
        new Thread(() -> {
            // request goes out empty; param carries the device id and the platform.
            Map<String, String> request = new HashMap<>();
            Map<String, String> param = new HashMap<>();
            param.put("deviceId", DeviceUtil.getDeviceId(context));
            param.put("platform", "android");
            try {
                BindMqttServerResponse server = pushApi.bindMqttServer(request, param).execute().body();
                // Push starts only when the server answers with a host; a null body, as Retrofit
                // gives for a non-2xx reply, leaves push off.
                if (server != null && !TextUtils.isEmpty(server.getHost())) {
                    MqttHelper.start(context, server.getHost(), server.getPort(), server.getAppkey(),
                            server.getSign(), server.getTopic(), debugMode);
                }
            } catch (IOException e) {
                // Network errors are only logged, and push stays off until initAppServices runs
                // again.
                Timber.e(e, "push bind failed");
            }
        }).start();
    }

    public static AppControl getApplicationInstance() {
        return instance;
    }

    /**
     * Login asks this for the push token; the device id stands as that token.
     */
    public static AppControl getCoreHelper() {
        // Returns the same instance as getApplicationInstance.
        return instance;
    }

    public String getPushToken() {
        return PrefStore.deviceId;
    }

    private static <T> T createService(Class<T> service) {
        // The token is read when the service is built and fixed into it, which is why the services
        // are dropped whenever the token changes.
        return HttpClientFactory.createService(false, instance, false, PrefStore.getUserToken(instance),
                cookieJar, service, requestHook);
    }

    /**
     * Synchronized on the class together with clearApiServices, so concurrent first calls build
     * one instance and a clear cannot interleave with a build.
     */
    public static synchronized PassengerCarApi getApiService() {
        if (apiService == null) {
            apiService = createService(PassengerCarApi.class);
        }
        return apiService;
    }

    public static synchronized ApiControlService getApiControlService() {
        if (apiControlService == null) {
            apiControlService = createService(ApiControlService.class);
        }
        return apiControlService;
    }

    public static synchronized ApiPublicUseCarService getPublicUseCarService() {
        if (publicUseCarService == null) {
            publicUseCarService = createService(ApiPublicUseCarService.class);
        }
        return publicUseCarService;
    }

    public static synchronized ApplicationApi getLocationApiService() {
        if (locationApiService == null) {
            locationApiService = createService(ApplicationApi.class);
        }
        return locationApiService;
    }

    public static synchronized CouponApi getCouponApi() {
        if (couponApi == null) {
            couponApi = createService(CouponApi.class);
        }
        return couponApi;
    }

    /**
     * Drops the services so that the next getter builds them with the token stored now.
     */
    public static synchronized void clearApiServices() {
        apiService = null;
        apiControlService = null;
        publicUseCarService = null;
        locationApiService = null;
        couponApi = null;
    }

    public static User getLoginUser() {
        return user;
    }

    public static void setCurrentUser(User currentUser) {
        user = currentUser;
        // A user without a token leaves the previously stored token in place.
        if (currentUser != null && !TextUtils.isEmpty(currentUser.getToken())) {
            PrefStore.saveUserToken(instance, currentUser.getToken());
        }
        // A null user is saved as an empty string, which onCreate reads as signed out.
        PrefStore.saveLoginUser(instance, currentUser == null ? "" : new Gson().toJson(currentUser));
        // Runs after the token is saved, so the next getter builds services with the new token.
        clearApiServices();
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setCurrentUserInfo(UserInfo currentUserInfo) {
        userInfo = currentUserInfo;
        // The profile is persisted like the user, but no services are dropped because it carries
        // no token.
        PrefStore.saveUserInfo(instance, currentUserInfo == null ? "" : new Gson().toJson(currentUserInfo));
    }

    public static UserInfoForPublic getUserInfoForPublic() {
        return userInfoForPublic;
    }

    public static void setUserInfoForPublic(UserInfoForPublic info) {
        userInfoForPublic = info;
    }

    /**
     * Forgets the signed-in user, the profile and the token, and the services built with it.
     */
    public static void clearUserData() {
        user = null;
        userInfo = null;
        userInfoForPublic = null;
        // The token is blanked before clearApiServices, so rebuilt services send no old token.
        PrefStore.saveUserToken(instance, "");
        PrefStore.saveLoginUser(instance, "");
        PrefStore.saveUserInfo(instance, "");
        // The next sign-in starts without the previous session's cookies.
        cookieJar.clear();
        clearApiServices();
    }
}
