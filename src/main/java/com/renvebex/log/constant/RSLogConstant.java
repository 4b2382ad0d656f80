/*
 * Holds the logging library's shared settings as static fields: storage paths, file names, size
 * limits, timer periods, shared operation states and upload URLs. The default CACHE_PATH is built
 * when the class loads, from whatever MAIN_PACKAGE holds at that moment, and init later overwrites
 * it. The upload URLs default to the SIT host until setNetWorkEnvironmentNumber picks an
 * environment.
 */
package com.renvebex.log.constant;

import android.os.Environment;

import com.renvebex.log.threadpool.RSTaskManager;

import java.io.File;

/**
 * @Description : log过程中相关的常量
 */
public class RSLogConstant {
    /**
     * Assigned in RenvebexLogCore.init; null before init runs.
     */
    public static RSTaskManager rsTaskManager;

    //log文件存放位置
    public static String CACHE_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/renvebex/" + RSCommonInfo.MAIN_PACKAGE + File.separator;

    //终端联合码
    public static String PHONE_UNION_CODE = "";

    //TAG
    public static String LOGCAT_TAG = "";

    //log volume  条数
    public static final int MAX_VOLUME = 1000;
    //log磁盘占用 byte
    public static final long MAX_FILE_VOLUM = 15 * 1024 * 1024; //15M

    //log temp file name
    public final static String TEMP_LOG_FILE_NAME = "templog.log";
    //log file name
    public final static String LOG_FILE_NAME = "log.log";

    //当前log文件操作状态
    public static RSCurrentLogFileOperateState currentLogFileOperateState = RSCurrentLogFileOperateState.IDLE;
    //当前log temp文件操作状态
    public static RSCurrentTempLogFileOperateState currentTempLogFileOperateState = RSCurrentTempLogFileOperateState.IDLE;

    //后台上传log的host
    public static String UPLOAD_LOG_BASE = "https://log-sit.example/";

    // 后台上传log的API接口
    public static String UPLOAD_LOG_PATH = "https://log-sit.example/tsl/api/applog/mobile/log/upload";

    /**
     * Base hosts per environment; each is joined with LATER_UPLOAD_PATH to form the full upload
     * URL.
     */
    public static final String UPLOAD_LOG_PATH_SIT = "https://log-sit.example/";
    public static final String UPLOAD_LOG_PATH_UAT = "https://log-uat.example/";
    public static final String UPLOAD_LOG_PATH_PRO = "https://log.example/";
    public static final String LATER_UPLOAD_PATH = "tsl/api/applog/mobile/log/upload";

    //定时上传log的周期
    public static final int UPLOAD_PEROID = 10 * 1000;



    //IP定时器的周期
    public static final int IP_PEROID = 60 * 1000;

    /**
     * Starts at 0, which equals UAT, although the URL fields above start on the SIT host until the
     * setter runs.
     */
    private static int netWorkEnvironmentNumber = 0;
    public static void setNetWorkEnvironmentNumber(int number) {
        netWorkEnvironmentNumber = number;
        if (netWorkEnvironmentNumber == UAT) {
            UPLOAD_LOG_BASE = UPLOAD_LOG_PATH_UAT;
            UPLOAD_LOG_PATH = UPLOAD_LOG_BASE + LATER_UPLOAD_PATH;
        } else if (netWorkEnvironmentNumber == PROD) {
            UPLOAD_LOG_BASE = UPLOAD_LOG_PATH_PRO;
            UPLOAD_LOG_PATH = UPLOAD_LOG_BASE + LATER_UPLOAD_PATH;
        } else {
            UPLOAD_LOG_BASE = UPLOAD_LOG_PATH_SIT;
            UPLOAD_LOG_PATH = UPLOAD_LOG_BASE + LATER_UPLOAD_PATH;
        }

    }
    /**
     * Environment codes accepted by setNetWorkEnvironmentNumber.
     */
    public static final int UAT = 0;
    public static final int PROD = 1;
    public static final int SIT = 10;

}
