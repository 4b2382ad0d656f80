package com.baidu.platform.comapi.license;

import com.baidu.mapauto.auth.base.BaseLicenseAuthDataStandardProcess;

/**
 * LicenseVerifier 包含有完成版权校验功能的相关方法
 * 
 */
public interface LicenseVerifier {
    /**
     * 执行具体验证过程，若验证失败应该抛出异常
     * 
     * @throws ProcessException 异常信息
     */
    void verify() throws BaseLicenseAuthDataStandardProcess.ProcessException;
}
