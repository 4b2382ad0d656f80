/*
 * Singleton that builds preconfigured checkers for the navigation and multi-instance cases. Each
 * checker uses the same module name and feature level 1, and carries one verifier holding a
 * reference back to this manager.
 */
package com.baidu.platform.comapi.license;

import java.util.ArrayList;
import java.util.List;

/**
 * LicenseManager 管理版权校验器的访问
 * 
 */
public class LicenseManager {
    private static volatile LicenseManager instance = null;
    private static final String productName = "lbs_androidsdk";
    private static final String naviFeature = "multi_screen_navi";
    private static final String multiScreenFeature = "multi_screen_navi";

    public static LicenseManager getInstance() {
        if (instance == null) {
            synchronized (LicenseManager.class) {
                instance = new LicenseManager();
            }
        }
        return instance;
    }

    private LicenseManager() {
    }

    /**
     * 获取导航授权器
     */
    public LicenseChecker createNaviChecker() {
        // Each call returns a new checker. Its feature name and level equal those of
        // createMultiInstanceChecker, so a result cached by one is seen by isAuthorized on the
        // other.
        List<LicenseVerifier> verifiers = new ArrayList<LicenseVerifier>(1);
        verifiers.add(new NaviVerifier(this));
        return new LicenseCheckerImpl.Builder().setModuleName(productName)
                .setFeatureName(naviFeature).setFeatureLevel(1).setVerifiers(verifiers).build();
    }

    /**
     * 获取多实例授权器
     */
    public LicenseChecker createMultiInstanceChecker() {
        List<LicenseVerifier> verifiers = new ArrayList<LicenseVerifier>(1);
        verifiers.add(new MultiInstanceVerifier(this));
        return new LicenseCheckerImpl.Builder().setModuleName(productName)
                .setFeatureName(multiScreenFeature).setFeatureLevel(1).setVerifiers(verifiers)
                .build();
    }
}
