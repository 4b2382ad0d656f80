/*
 * Verifier attached by createNaviChecker. It makes the same g_2.a().c() test and throws the same
 * code 200 error as MultiInstanceVerifier, ending the check before authorization.
 */
package com.baidu.platform.comapi.license;

import com.baidu.mapauto.auth.base.BaseLicenseAuthDataStandardProcess;

class NaviVerifier implements LicenseVerifier {

    final LicenseManager owner;

    NaviVerifier(LicenseManager owner) {
        this.owner = owner;
    }

    @Override
	
    public void verify() throws BaseLicenseAuthDataStandardProcess.ProcessException {
        if (!com.baidu.mapapi.g_2.a().c()) {
            throw new BaseLicenseAuthDataStandardProcess.ProcessException(200, "没有步骑行多实例权限");
        }
    }
}
