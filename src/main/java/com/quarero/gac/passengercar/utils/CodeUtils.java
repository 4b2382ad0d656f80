/*
 * Tests whether a code string equals "441" or "401"; each method returns the result of
 * StringUtils.equalsSafe for that literal.
 */
package com.quarero.gac.passengercar.utils;

import dalvenix.zensator.cc.core.utils.StringUtils;

public class CodeUtils {

    public static boolean isType441(String code) {
        if (StringUtils.equalsSafe(code, "441")) {
            return true;
        }
        return false;
    }

    public static boolean isType401(String code) {
        if (StringUtils.equalsSafe(code, "401")) {
            return true;
        }
        return false;
    }

}
