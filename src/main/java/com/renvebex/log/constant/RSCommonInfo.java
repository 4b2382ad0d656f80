/*
 * Holds mutable static app details shared across the library; init fills the version and package,
 * and the user fields start empty.
 */
package com.renvebex.log.constant;

/**
 * @Description : Log中公共需求的常量存在这个类中
 */
public class RSCommonInfo {
    //项目main版本 例：2.4.5
    public static String MAIN_VERSION = "";
    //项目main包名 例：com.example.logapp
    public static String MAIN_PACKAGE = "";
    public static String userId = "";
    public static String userPhone = "";
}
