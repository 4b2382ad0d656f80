/*
 * Verifier attached by createMultiInstanceChecker. It throws ProcessException with code 200 when
 * g_2.a().c() is false, which stops the check before any authorization request.
 */
package com.baidu.platform.comapi.license;

import com.baidu.mapauto.auth.base.BaseLicenseAuthDataStandardProcess;

class MultiInstanceVerifier implements LicenseVerifier {

    final LicenseManager owner;

    MultiInstanceVerifier(LicenseManager owner) {
        this.owner = owner;
    }

    @Override
	
    public void verify() throws BaseLicenseAuthDataStandardProcess.ProcessException {
        if (!com.baidu.mapapi.g_2.a().c()) {
            throw new BaseLicenseAuthDataStandardProcess.ProcessException(200, "没有步骑行多实例权限");
        }
    }
}
