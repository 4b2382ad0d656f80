/*
 * Gson fills status and message from the upload response by field name; both stay null when the
 * response omits them.
 */
package com.renvebex.log.net;

/**
 * @Description : 上传日志接口的返回结果，status 为 "success" 时表示上传成功
 */
public class RSResultBean {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
