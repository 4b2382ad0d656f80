/*
 * Checks a domain verification state string against the constants "VERIFIED", "UNVERIFIED" and
 * "EXPIRED", and turns it into a Chinese label for display.
 */
package com.quarero.gac.passengercar.utils;

public class DomainStatusUitls {

    /**
     * The constant is on the left of equals, so a null state returns false instead of throwing.
     */
    public static boolean isVerified(String state){
        //已验证
        if ("VERIFIED".equals(state)){
            return true;
        }else {
            return false;
        }
    }

    public static boolean isUnverified(String state){
        //未验证
        if ("UNVERIFIED".equals(state)){
            return true;
        }else {
            return false;
        }
    }

    public static boolean isExpired(String state){
        //无效
        if ("EXPIRED".equals(state)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Any state other than the three constants, including null, keeps the default label saying
     * this version cannot display it.
     */
    public static String parseDomainStatus(String state){
        String stateStr = "当前版本无法显示";
        if ("EXPIRED".equals(state)){
            stateStr = "已过期";
        }else if ("UNVERIFIED".equals(state)){
            stateStr = "未认证";
        }else if ("VERIFIED".equals(state)){
            stateStr = "已认证";
        }
        return stateStr;
    }
}
