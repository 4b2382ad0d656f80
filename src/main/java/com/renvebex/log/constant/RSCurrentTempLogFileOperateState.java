/*
 * Tracks whether the temporary log file is being uploaded, saved, or idle.
 */
package com.renvebex.log.constant;

/**
 * @Description : 定义当前log的templog文件操作状态
 */
public enum RSCurrentTempLogFileOperateState {
    UPLOADING, SAVING, IDLE;
}
