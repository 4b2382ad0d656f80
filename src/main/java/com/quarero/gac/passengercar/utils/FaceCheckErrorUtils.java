/*
 * Turns an error code from face recognition into a Chinese message for the user, using a fixed
 * chain of exact, case-sensitive string comparisons.
 */
package com.quarero.gac.passengercar.utils;

public class FaceCheckErrorUtils {
    /**
     * The caller must not pass null, because equals is called on errorCode itself and would throw
     * a NullPointerException.
     */
    public static String getErrorMsg(String errorCode) {
        // This general "call failed, retry" text is returned for any code not listed below, for
        // example a code spelled in lower case.
        String errorMsg = "人脸识别调用失败,请重试";
        if (errorCode.equals("BIZ_TOKEN_DENIED")) {
            errorMsg = "传入的biz_token不符合要求";
        } else if (errorCode.equals("ILLEGAL_PARAMETER")) {
            errorMsg = "传入参数不合法";
        } else if (errorCode.equals("AUTHENTICATION_FAIL")) {
            errorMsg = "鉴权失败";
        } else if (errorCode.equals("MOBILE_PHONE_NOT_SUPPORT")) {
            errorMsg = "手机在不支持列表里";
        } else if (errorCode.equals("INVALID_BUNDLE_ID")) {
            errorMsg = "信息验证失败，请重启程序或设备后重试";
        } else if (errorCode.equals("NETWORK_ERROR")) {
            errorMsg = "连不上互联网，请连接上互联网后重试";
        } else if (errorCode.equals("USER_CANCEL")) {
            errorMsg = "用户取消";
        } else if (errorCode.equals("NO_CAMERA_PERMISSION")) {
            errorMsg = "没有打开相机的权限，请开启权限后重试";
        } else if (errorCode.equals("DEVICE_NOT_SUPPORT")) {
            errorMsg = "无法启动相机，请确认摄像头功能完好";
        } else if (errorCode.equals("FACE_INIT_FAIL")) {
            errorMsg = "无法启动人脸识别，请稍后重试";
        } else if (errorCode.equals("NO_WRITE_EXTERNAL_STORAGE_PERMISSION")) {
            errorMsg = "无法读取写SD卡的权限，请开启权限后重试";
        } else if (errorCode.equals("LIVENESS_FAILURE")) {
            errorMsg = "活体失败";
        } else if (errorCode.equals("LIVENESS_TIME_OUT")) {
            errorMsg = "操作超时，由于用户在长时间没有进行操作";
        }
        return errorMsg;

    }
}
