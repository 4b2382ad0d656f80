package com.baidu.platform.comapi.license;

import java.util.Map;

/**
 * LicenseListener 需要为LicenseChecker提供一些版权验证结果的回调
 * 
 */
public interface LicenseListener {

    /**
     * 授权成功的回调
     * 
     * @param module 授权的模块定义
     * @param feature 授权的功能定义
     * @param level 授权的级别定义
     * @param result 授权的返回结果
     */
    void onSuccess(String module, String feature, int level, Map<String, Integer> result);

    /**
     * 授权失败的回调
     * 
     * @param module 授权的模块定义
     * @param feature 授权的功能定义
     * @param level 授权的级别定义
     * @param errorCode 授权失败的错误码
     * @param errorMsg 授权失败的错误描述
     */
    void onError(String module, String feature, int level, int errorCode, String errorMsg);
}
