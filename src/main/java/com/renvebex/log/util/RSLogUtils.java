/*
 * Builds log entries carrying device and user details and stores them as one JSON array in log.log
 * under RSLogConstant.CACHE_PATH. A save reads the whole file, parses it, appends the new batch
 * and rewrites the file. While the main file is UPLOADING or SAVING, or already holds 1000 or more
 * entries, the batch goes to templog.log, which has its own state flag. Saves do nothing until
 * isLogInitialized is true.
 */
package com.renvebex.log.util;

import android.os.Build;
import android.text.TextUtils;

import com.renvebex.log.constant.RSCommonInfo;
import com.renvebex.log.constant.RSCurrentLogFileOperateState;
import com.renvebex.log.constant.RSCurrentTempLogFileOperateState;
import com.renvebex.log.constant.RSLogConstant;
import com.renvebex.log.entity.RSCommonLogEntity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 日志保存工具类
 */
public class RSLogUtils {

    private static final String TAG = "RSLogUtils";

    //初始化标志位
    public static boolean isLogInitialized = false;


    /**
     * 构造一个普通记录的基本Bean
     */
    public static RSCommonLogEntity getBasicLogEntity() {
        // Returns a new entity on each call, reading RSCommonInfo values at call time, so it
        // reflects whatever user id and phone are set at that moment.
        RSCommonLogEntity baseCommonLogEntity = new RSCommonLogEntity();

        // platform: "IOS"或"android"
        baseCommonLogEntity.setPlatform("android");

        // 系统版本号
        try {
            // If reading Build throws, the field keeps the entity's default value and the rest is
            // still filled.
            baseCommonLogEntity.setSys_version(String.valueOf(Build.VERSION.SDK_INT));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 手机类型
        try {
            baseCommonLogEntity.setPhone_type(Build.MODEL);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 手机联通码
        baseCommonLogEntity.setPhone_code(RSLogConstant.PHONE_UNION_CODE);

        // 客户端版本号
        baseCommonLogEntity.setApp_version(RSCommonInfo.MAIN_VERSION);

        // 系统时间
        baseCommonLogEntity.setSys_time(String.valueOf(System.currentTimeMillis()));

        // 手机号
        baseCommonLogEntity.setPhone(RSCommonInfo.userPhone);

        // 网络类型
        baseCommonLogEntity.setNet_state(RSNetworkUtils.getNetworkType(RSContextUtil.getApplication()));

        //用户id
        baseCommonLogEntity.setUser_id(RSCommonInfo.userId);

        return baseCommonLogEntity;

    }

    /**
     * 保存普通日志，上传或保存中时转存到临时日志
     */
    public static synchronized void saveCommonLog(List baseCommonLogEntityList) {

        // The method is synchronized, so only one thread runs a main-file save at a time.
        if (!isLogInitialized) {
            return;
        }

        // Writing now would be lost, because a successful upload clears the whole file, entries
        // added after it was read included; so the batch is diverted to the temp file.
        if (RSLogConstant.currentLogFileOperateState == RSCurrentLogFileOperateState.UPLOADING) {
            saveTempLog(baseCommonLogEntityList);

            return;
        }

        if (RSLogConstant.currentLogFileOperateState == RSCurrentLogFileOperateState.SAVING) {
            saveTempLog(baseCommonLogEntityList);

            return;
        }

        FileWriter fileWriter = null;

        try {

            // Set SAVING before any file access so upload() returns early until the write
            // finishes.
            RSLogConstant.currentLogFileOperateState = RSCurrentLogFileOperateState.SAVING;

            String gsonString = RSGsonUtils.listToJson(baseCommonLogEntityList);

            String filePath = RSLogConstant.CACHE_PATH + File.separator + "log.log";

            File cacheDirFile = new File(RSLogConstant.CACHE_PATH);
            if (!cacheDirFile.exists()) {
                cacheDirFile.mkdirs();
            }

            File logFile = new File(filePath);

            if (!logFile.exists()) {
                logFile.createNewFile();
            }

            // The whole file is read and parsed on each save, so the cost grows with the file's
            // size.
            final String storedContent = RSLogFileUtil.getFileContent(logFile);

            String fileContent = gsonString;

            boolean hasStoredContent = false;
            if (!TextUtils.isEmpty(storedContent)) {
                hasStoredContent = true;
                List<RSCommonLogEntity> localLogEntityList = RSGsonUtils.fromJsonToList(storedContent);

                // The cap tests only the stored count: with 999 stored entries and a batch of 5,
                // the batch is still written and the file holds 1004; at 1000 or more, the batch
                // goes to the temp file.
                if (localLogEntityList.size() >= 1000) {
                    RSLogConstant.currentLogFileOperateState = RSCurrentLogFileOperateState.IDLE;

                    saveTempLog(baseCommonLogEntityList);

                    return;
                }

                //再次验证日志文件是否大于 15M
                if (RSLogFileUtil.getFileSize(logFile) > 15728640L) {
                    // Above 15728640 bytes (15 × 1024 × 1024) the batch is dropped, not diverted;
                    // the finally block still resets the flag.
                    RSLogcat.e("saveCommonLog 日志文件过大，不再保存, size = " + RSLogFileUtil.getFileSize(logFile));
                    return;
                }

                // Old entries stay first and the new batch is appended after them in the rewritten
                // array.
                localLogEntityList.addAll(baseCommonLogEntityList);
                fileContent = RSGsonUtils.listToJson(localLogEntityList);
            }

            // Appending would place a second JSON array after the first, which would not parse as
            // one list, so the file is rewritten whole.
            fileWriter = new FileWriter(logFile, false);

            if (hasStoredContent) {
                fileWriter.write(fileContent);
            } else {
                fileWriter.write(fileContent);
            }

            fileWriter.close();

            RSLogConstant.currentLogFileOperateState = RSCurrentLogFileOperateState.IDLE;

            return;

        } catch (IOException e) {
            e.printStackTrace();

            RSLogcat.e("保存日志发生异常");

            RSLogConstant.currentLogFileOperateState = RSCurrentLogFileOperateState.IDLE;

            return;
        } finally {
            // Runs on every exit, including the early returns and exceptions that are not
            // IOException, such as a parse failure, which still propagate.
            RSLogConstant.currentLogFileOperateState = RSCurrentLogFileOperateState.IDLE;

            try {
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * 保存临时日志
     */
    private static void saveTempLog(List baseCommonLogEntityList) {
        // Same flow as saveCommonLog but for templog.log and its own flag. It is private and
        // called only from the synchronized saveCommonLog.
        if (!isLogInitialized) {
            return;
        }

        // While the temp file is busy the batch is discarded; there is no further fallback.
        if (RSLogConstant.currentTempLogFileOperateState == RSCurrentTempLogFileOperateState.SAVING) {
            return;
        }

        if (RSLogConstant.currentTempLogFileOperateState == RSCurrentTempLogFileOperateState.UPLOADING) {
            return;
        }

        FileWriter fileWriter = null;

        try {

            RSLogConstant.currentTempLogFileOperateState = RSCurrentTempLogFileOperateState.SAVING;

            String gsonString = RSGsonUtils.listToJson(baseCommonLogEntityList);

            String filePath = RSLogConstant.CACHE_PATH + File.separator + "templog.log";

            File cacheDirFile = new File(RSLogConstant.CACHE_PATH);
            if (!cacheDirFile.exists()) {
                cacheDirFile.mkdirs();
            }

            File logFile = new File(filePath);

            if (!logFile.exists()) {
                logFile.createNewFile();
            }

            final String storedContent = RSLogFileUtil.getFileContent(logFile);

            String fileContent = gsonString;

            boolean hasStoredContent = false;
            if (!TextUtils.isEmpty(storedContent)) {
                hasStoredContent = true;
                List<RSCommonLogEntity> localLogEntityList = RSGsonUtils.fromJsonToList(storedContent);

                // At 1000 or more stored temp entries the batch is discarded.
                if (localLogEntityList.size() >= 1000) {
                    RSLogConstant.currentTempLogFileOperateState = RSCurrentTempLogFileOperateState.IDLE;
                    return;
                }

                //再次验证日志文件是否大于 15M，保存日志之前验证
                if (RSLogFileUtil.getFileSize(logFile) > 15728640L) {
                    // An oversized temp file also discards the batch silently.
                    return;
                }

                localLogEntityList.addAll(baseCommonLogEntityList);
                fileContent = RSGsonUtils.listToJson(localLogEntityList);
            }

            fileWriter = new FileWriter(logFile, false);

            if (hasStoredContent) {
                fileWriter.write(fileContent);
            } else {
                fileWriter.write(fileContent);
            }

            fileWriter.close();

            RSLogConstant.currentTempLogFileOperateState = RSCurrentTempLogFileOperateState.IDLE;

            return;

        } catch (IOException e) {
            e.printStackTrace();

            RSLogcat.e("保存临时日志发生异常");

            RSLogConstant.currentTempLogFileOperateState = RSCurrentTempLogFileOperateState.IDLE;

            return;
        } finally {
            // Resets the temp flag on every exit, including the early returns above.
            RSLogConstant.currentTempLogFileOperateState = RSCurrentTempLogFileOperateState.IDLE;

            try {
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Wraps one entity in a list and delegates to the synchronized overload, which does the
     * locking.
     */
    public static void saveCommonLog(RSCommonLogEntity rsCommonLogEntity) {
        List<RSCommonLogEntity> list = new ArrayList<>();
        list.add(rsCommonLogEntity);
        saveCommonLog(list);
    }
}
