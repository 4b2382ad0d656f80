package com.baidu.safekeyboard;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.baidu.safekeyboard";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 3658;
    public static final String VERSION_NAME = "3.4.4.3658";
}
