/*
 * Gets the path of an http or https URL, between the host and the first '?'. It returns "" for
 * empty input, for text that does not match, and for a URL with no path, and prints each outcome
 * to standard output.
 */
package com.quarero.gac.passengercar.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlPathUtils {
    public static String extractPath(String url) {
        // 使用正则表达式匹配域名外且不含参数的部分
        if(!TextUtils.isEmpty(url)) {
            Pattern pattern = Pattern.compile("^(https?://[^/]+)(/[^?]*)?.*$");
            Matcher matcher = pattern.matcher(url);
            if (matcher.matches()) {
                String result = matcher.group(2); // 获取域名后的路径部分
                if (result != null) {
                    System.out.println("除域名外且不含参数的部分: " + result);
                    return result;
                } else {
                    System.out.println("URL不包含路径部分");
                }
            } else {
                System.out.println("无效的URL");
            }
        }
        return "";
    }
}
