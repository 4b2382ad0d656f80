/*
 * Maps server error-code strings to two session checks: "401" means the login token has expired,
 * and "441" means the user has been logged out.
 */
package com.quarero.gac.passengercar.utils;

import dalvenix.zensator.cc.core.utils.StringHelper;

/*
验证token是否过期的工具类
 */
public class CheckLoginTimeOut {
    /**
     * Returns true only for exactly "401"; null or any other code gives false.
     */
    public static boolean checkTimeOut(String errorNumber) {
        if (StringHelper.isEquals(errorNumber, "401")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkLoginOut(String errorNumber) {
        if (StringHelper.isEquals(errorNumber, "441")) {
            return true;
        } else {
            return false;
        }
    }
}
