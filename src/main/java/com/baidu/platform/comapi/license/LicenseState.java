package com.baidu.platform.comapi.license;

/**
 * LicenseState 包含下一版权校验返回状态码的状态定义
 * 
 */
public class LicenseState {
    /** 验证成功 */
    public static final int STATE_OK = 0;
    /** 验证失败 */
    public static final int STATE_FAILED = 1;
}
