/*
 * Runs license checks for one module, feature and level triple, and shares the outcome across all
 * instances through static state. A checker is made with the nested Builder, and the constructor
 * fills in defaults for empty fields. Both authorize and fetchAuthResult first run the configured
 * verifiers in order. A verifier exception stops the check before the external authorization call.
 * authorize passes its outcome to AuthCallback, which stores a success in the shared cache keyed
 * by the triple and drops it on error. It then notifies the per-call listener, then every
 * registered weak listener. isAuthorized reads only that cache.
 */
package com.baidu.platform.comapi.license;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapauto.auth.base.BaseLicenseAuthDataStandardProcess;
import com.baidu.mapsdkplatform.comapi.util.q_2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * LicenseCheckerImpl 完成版权检验的过程
 * 
 */
public class LicenseCheckerImpl implements LicenseChecker {
    /**
     * Process-wide listeners added through addListener. They are held weakly, so registering does
     * not keep a listener alive. Entries whose referent was collected are pruned during
     * removeListener and during each notification pass.
     */
    private static final Set<WeakListener<LicenseListener>> listeners = new HashSet<WeakListener<LicenseListener>>();
    /**
     * Holds the last successful result per module, feature and level, shared by all checkers. It
     * is written only by AuthCallback.a and cleared on any authorize error, so a checker with the
     * same triple sees another checker's result.
     */
    private static final Map<CacheKey, Map<String, Integer>> authCache = new HashMap<CacheKey, Map<String, Integer>>();
    /**
     * Translates codes from the authorization layer into the codes given to listeners and thrown
     * from fetchAuthResult. It is filled once in the static block and read only through
     * mapErrorCode.
     */
    private static final Map<Integer, Integer> errorCodeMap = new HashMap<Integer, Integer>();

    static {
        // Eight codes are rewritten, with 0 mapped to itself. Any code not listed passes through
        // unchanged.
        errorCodeMap.put(0, 0);
        errorCodeMap.put(-1001, 1);
        errorCodeMap.put(-1002, 2);
        errorCodeMap.put(-1003, 100);
        errorCodeMap.put(-1004, 101);
        errorCodeMap.put(-1005, 102);
        errorCodeMap.put(-1006, 202);
        errorCodeMap.put(-1000, 1000);
    }

    private final String packageName;
    private final String bundleId;
    private final String appSign;
    private final String cuid;
    private final String appVersion;
    private final String osVersion;
    private final String deviceModel;
    private final String moduleName;
    private final String featureName;
    private final int featureLevel;
    private final List<LicenseVerifier> verifiers;
    /**
     * Holds the callback of the latest authorize call. Each call replaces it.
     */
    private t0.a_2 authCallback;

    /**
     * Collects constructor arguments, all of them optional. Empty strings are replaced by defaults
     * in the constructor, featureLevel stays 0 if unset, and verifiers stays null, meaning no
     * verification.
     */
    public static class Builder {
        private String packageName;
        private String bundleId;
        private String appSign;
        private String cuid;
        private String appVersion;
        private String osVersion;
        private String deviceModel;
        private String moduleName;
        private String featureName;
        private int featureLevel;
        private List<LicenseVerifier> verifiers;

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        /**
         * Each call creates a new checker from the current fields, so the builder can be reused.
         * The verifier list is passed and stored by reference, not copied.
         */
        public LicenseChecker build() {
            return new LicenseCheckerImpl(packageName, bundleId, appSign, cuid, appVersion, osVersion, deviceModel,
                    moduleName, featureName, featureLevel, verifiers);
        }

        public Builder setBundleId(String bundleId) {
            this.bundleId = bundleId;
            return this;
        }

        public Builder setCuid(String cuid) {
            this.cuid = cuid;
            return this;
        }

        public Builder setAppSign(String sign) {
            this.appSign = sign;
            return this;
        }

        public Builder setVerifiers(List<LicenseVerifier> verifiers) {
            this.verifiers = verifiers;
            return this;
        }

        public Builder setFeatureName(String name) {
            this.featureName = name;
            return this;
        }

        public Builder setDeviceModel(String model) {
            this.deviceModel = model;
            return this;
        }

        public Builder setOsVersion(String version) {
            this.osVersion = version;
            return this;
        }

        public Builder setModuleName(String name) {
            this.moduleName = name;
            return this;
        }

        public Builder setFeatureLevel(int level) {
            this.featureLevel = level;
            return this;
        }
    }

    private LicenseCheckerImpl(String packageName, String bundleId, String appSign,
            String cuid, String appVersion, String osVersion, String deviceModel,
            String moduleName, String featureName, int featureLevel, List<LicenseVerifier> verifiers) {
        // TextUtils.isEmpty treats null and "" alike, so either falls back to a default.
        // packageName, cuid, appVersion, osVersion and deviceModel come from helper calls, while
        // bundleId and appSign come from mapInfo.
        this.packageName = TextUtils.isEmpty(packageName) ? com.baidu.mapsdkplatform.comapi.util.c_2.h() : packageName;
        com.baidu.mapapi.b_2 mapInfo = com.baidu.mapsdkplatform.comapi.b_2.f();
        if (!TextUtils.isEmpty(bundleId)) {
            this.bundleId = bundleId;
        } else {
            // With no mapInfo, bundleId and appSign become empty strings rather than null.
            this.bundleId = mapInfo == null ? "" : mapInfo.b();
        }
        if (!TextUtils.isEmpty(appSign)) {
            this.appSign = appSign;
        } else {
            this.appSign = mapInfo == null ? "" : mapInfo.d();
        }
        this.cuid = TextUtils.isEmpty(cuid) ? q_2.C() : cuid;
        this.appVersion = TextUtils.isEmpty(appVersion) ? q_2.v() : appVersion;
        this.osVersion = TextUtils.isEmpty(osVersion) ? q_2.x() : osVersion;
        this.deviceModel = TextUtils.isEmpty(deviceModel) ? q_2.t() : deviceModel;
        // Module, feature, level and verifiers are kept exactly as given, so a null moduleName or
        // featureName stays null.
        this.moduleName = moduleName;
        this.featureName = featureName;
        this.featureLevel = featureLevel;
        this.verifiers = verifiers;
    }

    public static void addListener(LicenseListener listener) {
        listeners.add(new WeakListener<LicenseListener>(listener));
    }

    /**
     * Walks the whole set instead of calling remove(Object). It drops every entry wrapping this
     * exact instance (identity, not equals), and also prunes entries whose listener has been
     * collected.
     */
    public static void removeListener(LicenseListener listener) {
        Iterator<WeakListener<LicenseListener>> it = listeners.iterator();
        while (it.hasNext()) {
            LicenseListener l = it.next().get();
            if (l == null) {
                it.remove();
            } else if (l == listener) {
                it.remove();
            }
        }
    }

    /**
     * Identifies a cache slot in authCache by module name, feature name and level.
     */
    private static class CacheKey {
        private final String moduleName;
        private final String featureName;
        private final int featureLevel;

        public CacheKey(String moduleName, String featureName, int featureLevel) {
            this.moduleName = moduleName;
            this.featureName = featureName;
            this.featureLevel = featureLevel;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof CacheKey) {
                // Equality compares the concatenated text of the three fields, so a null field
                // contributes "null". For example, module "m", feature null and level 1 give
                // "mnull1".
                String l = moduleName + featureName + featureLevel;
                CacheKey lo = (CacheKey) o;
                String r = lo.moduleName + lo.featureName + lo.featureLevel;
                return l.equals(r);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // With neither name set, the identity hash is used. Otherwise the level is folded with
            // each non-empty name: level 1 and module "a" (hash 97) with no feature give 31*1+97 =
            // 128.
            if (TextUtils.isEmpty(moduleName) && TextUtils.isEmpty(featureName)) {
                return super.hashCode();
            }
            int hash = featureLevel;
            if (!TextUtils.isEmpty(moduleName)) {
                hash = 31 * hash + moduleName.hashCode();
            }
            if (!TextUtils.isEmpty(featureName)) {
                hash = 31 * hash + featureName.hashCode();
            }
            return hash;
        }
    }

    /**
     * Key的匹配
     * 
     * @param module 模块名
     * @param feature 功能名
     * @return 匹配时返回true
     */
    @Override
	
    public boolean matchesKey(String module, String feature) {
        // Prefixing "" turns null into the text "null", so a null argument matches a null field
        // without a NullPointerException. Both module and feature must match.
        return ("" + moduleName).equals(("" + module)) && ("" + featureName).equals(("" + feature));
    }

    /**
     * Weak reference whose equality and hash follow the referent while it is reachable, and fall
     * back to reference identity once it is cleared.
     */
    private static class WeakListener<T> extends WeakReference<T> {
        @Override
        public boolean equals(Object o) {
            T t = get();
            if (t != null) {
                return t.equals(o);
            }
            return super.equals(o);
        }

        @Override
        public int hashCode() {
            T t = get();
            if (t != null) {
                return t.hashCode();
            }
            return super.hashCode();
        }

        public WeakListener(T referent) {
            super(referent);
        }
    }

    @Override
	
    public boolean isAuthorized() {
        // Triggers no check. It reads only the shared cache entry left by an earlier successful
        // authorize callback for the same triple, from any checker.
        Map<String, Integer> result = authCache.get(new CacheKey(moduleName, featureName,
                featureLevel));
        if (result == null) {
            return false;
        }
        // The map is looked up by featureName alone. A missing entry or any nonzero value means
        // not authorized.
        Integer r = result.get(featureName);
        return r != null && r == 0;
    }

    @Override
	
    public boolean hasValidResult(Map<String, Integer> result) {
        // Applies the same test as isAuthorized to a caller-supplied map, such as one from
        // fetchAuthResult. A null map gives false.
        if (result == null) {
            return false;
        }
        Integer r = result.get(featureName);
        return r != null && r == 0;
    }

    @Override
	
    public Map<String, Integer> fetchAuthResult(Context context)
            throws BaseLicenseAuthDataStandardProcess.ProcessException {
        // Verifier exceptions are thrown outside the try, so they propagate with their own code
        // and no mapping.
        runVerifiers();
        try {
            // Synchronous request whose result is returned directly and is not written to
            // authCache.
            Map<String, Integer> result = com.baidu.mapauto.auth.d_2.a().g(context, packageName, bundleId,
                    appSign, moduleName, featureName, featureLevel);
            return result;
        } catch (BaseLicenseAuthDataStandardProcess.ProcessException e) {
            // Rethrows with the mapped code and the original message; for example, -1004 becomes
            // 101.
            int code = mapErrorCode(e.getCode());
            throw new BaseLicenseAuthDataStandardProcess.ProcessException(code, e.getMessage());
        }
    }

    /**
     * Returns the table entry when one exists, else the input unchanged. For example, -1006 gives
     * 202 and 5 stays 5.
     */
    private int mapErrorCode(int code) {
        Integer mapped = errorCodeMap.get(code);
        if (mapped != null) {
            code = mapped.intValue();
        }
        return code;
    }

    @Override
	
    public void authorize(Context context, LicenseListener listener) {
        // A failing verifier ends the call synchronously. The cached result for the triple is
        // removed, then the given listener and all registered listeners get onError with the
        // verifier's own unmapped code. No authorization request is made.
        try {
            runVerifiers();
        } catch (BaseLicenseAuthDataStandardProcess.ProcessException e) {
            int code = e.getCode();
            String msg = e.getMessage();
            authCache.remove(new CacheKey(moduleName, featureName, featureLevel));
            if (listener != null) {
                listener.onError(moduleName, featureName, featureLevel, code, msg);
            }
            notifyError(moduleName, featureName, featureLevel, code, msg);
            return;
        }
        // Device fields sent along with the request under fixed keys, using the values or defaults
        // chosen by the constructor.
        Map<String, Object> customerData = new HashMap<String, Object>();
        customerData.put("extra_cuid", cuid);
        customerData.put("extra_app_version", appVersion);
        customerData.put("extra_os_version", osVersion);
        customerData.put("extra_model", deviceModel);
        // A new callback per call captures this call's listener, so concurrent calls report to
        // their own listeners.
        authCallback = new AuthCallback(listener);
        com.baidu.mapauto.auth.d_2.a().d(context, packageName, bundleId, appSign,
                moduleName, featureName, featureLevel, customerData, authCallback);
    }

    /**
     * Routes the outcome of one authorize call to the cache, then this call's listener, then the
     * global listeners, in that order.
     */
    private class AuthCallback implements t0.a_2 {
        private final LicenseListener listener;

        public AuthCallback(LicenseListener listener) {
            this.listener = listener;
        }

        @Override
        public void a(Map<String, Integer> result) {
            // Caches before notifying, so a listener calling isAuthorized from onSuccess already
            // sees the new result. The whole map is stored, and isAuthorized still checks the
            // feature entry.
            authCache.put(new CacheKey(moduleName, featureName, featureLevel), result);
            if (listener != null) {
                listener.onSuccess(moduleName, featureName, featureLevel, result);
            }
            notifySuccess(moduleName, featureName, featureLevel, result);
        }

        @Override
        public void onError(int code, String msg) {
            // Codes from the authorization layer are mapped here, unlike verifier failures in
            // authorize.
            int errorCode = mapErrorCode(code);
            // Removes any earlier success, so isAuthorized returns false after an error.
            authCache.remove(new CacheKey(moduleName, featureName, featureLevel));
            if (listener != null) {
                listener.onError(moduleName, featureName, featureLevel, errorCode, msg);
            }
            notifyError(moduleName, featureName, featureLevel, errorCode, msg);
        }
    }

    /**
     * Runs the verifiers in list order. The first exception stops the loop and propagates, so
     * later verifiers are skipped. A null or empty list means nothing to verify.
     */
    private void runVerifiers() throws BaseLicenseAuthDataStandardProcess.ProcessException {
        if (verifiers == null || verifiers.isEmpty()) {
            return;
        }
        for (LicenseVerifier verifier : verifiers) {
            verifier.verify();
        }
    }

    private void notifySuccess(String moduleName, String featureName, int featureLevel,
            Map<String, Integer> result) {
        // Uses the iterator so entries whose listener was collected can be removed during the same
        // pass.
        Iterator<WeakListener<LicenseListener>> it = listeners.iterator();
        while (it.hasNext()) {
            LicenseListener l = it.next().get();
            if (l == null) {
                it.remove();
            } else {
                l.onSuccess(moduleName, featureName, featureLevel, result);
            }
        }
    }

    private void notifyError(String moduleName, String featureName, int featureLevel, int code,
            String msg) {
        // Same pruning pass as notifySuccess, delivering onError with the code as the caller
        // passed it.
        Iterator<WeakListener<LicenseListener>> it = listeners.iterator();
        while (it.hasNext()) {
            LicenseListener l = it.next().get();
            if (l == null) {
                it.remove();
            } else {
                l.onError(moduleName, featureName, featureLevel, code, msg);
            }
        }
    }
}
