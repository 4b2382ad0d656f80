/*
 * Tracks whether the main log file is being uploaded, saved, or idle.
 */
package com.renvebex.log.constant;

/**
 * @Description : 定义当前log文件操作状态
 */
public enum RSCurrentLogFileOperateState {
    UPLOADING, SAVING, IDLE;
}
