/*
 * Copies the signed-in user's id and phone into the shared static fields of RSCommonInfo, clearing
 * both to empty strings when no user is given, and stamps a fixed main version.
 */
package com.quarero.gac.passengercar.utils;

import com.renvebex.log.constant.RSCommonInfo;
import com.quarero.gac.passengercar.bean.UserInfo;

public class CommonLogInfo {
    public static void applyUserInfo(UserInfo userInfo){
        RSCommonInfo.MAIN_VERSION = "v2.6.5";
        if (userInfo != null && String.valueOf(userInfo.getId()) != null) {
            RSCommonInfo.userId = String.valueOf(userInfo.getId());
            RSCommonInfo.userPhone = userInfo.getPhone();
        } else {
            RSCommonInfo.userPhone = "";
            RSCommonInfo.userId = "";
        }
    }
}
