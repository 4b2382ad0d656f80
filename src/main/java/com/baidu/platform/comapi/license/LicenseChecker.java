package com.baidu.platform.comapi.license;

import android.content.Context;

import com.baidu.mapauto.auth.base.BaseLicenseAuthDataStandardProcess;

import java.util.Map;

/**
 * LicenseChecker 提供具体的完成版权校验的相关方法
 * 
 */
public interface LicenseChecker {
    /**
     * 验证是否有明确的授权结果，如果明确有授权结果就是可以授权的结果
     * 
     * @return 验证结果
     */
    boolean isAuthorized();

    /**
     * 验证授权结果是否合法
     * 
     * @param result 授权结果
     * @return 合法时返回true，非法时返回false
     */
    boolean hasValidResult(Map<String, Integer> result);

    /**
     * 获取主动校验结果
     * 
     * @param context 上下文对象
     * @return 获取到的授权结果
     * @throws ProcessException 可能出现的异常
     */
    Map<String, Integer> fetchAuthResult(Context context) throws BaseLicenseAuthDataStandardProcess.ProcessException;

    /**
     * 主动触发版权校验
     * 
     * @param context 上下文对象
     * @param listener 校验的相应结果
     */
    void authorize(Context context, LicenseListener listener);

    /**
     * Key的匹配
     * 
     * @param moudule 模块名
     * @param feature 功能名
     * @return 匹配时返回true
     */
    boolean matchesKey(String moudule, String feature);
}
