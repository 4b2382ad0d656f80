/*
 * Turns an error code string from a face-recognition step into the Chinese message shown to the
 * user. Each known code has its own branch, and any code that matches none keeps the generic retry
 * message.
 */
package com.quarero.gac.passengercar.utils;

public class FaceErrorMessages {

    /**
     * errorCode must not be null, since equals is called on it. Matching is exact and
     * case-sensitive, so "network_error" gets the default message rather than the NETWORK_ERROR
     * one.
     */
    public static String getFaceErrorMessage(String errorCode) {
        String message = "人脸识别调用失败,请重试";
        if (errorCode.equals("BIZ_TOKEN_DENIED")) {      //           | 传入的biz_token不符合要求 |
            message = "传入的biz_token不符合要求";
        } else if (errorCode.equals("ILLEGAL_PARAMETER")) {         //  | 传入参数不合法         |
            message = "传入参数不合法";
        } else if (errorCode.equals("AUTHENTICATION_FAIL")) {             //   | 鉴权失败         |
            message = "鉴权失败";
        } else if (errorCode.equals("MOBILE_PHONE_NOT_SUPPORT")) {        //  | 手机在不支持列表里 |
            message = "手机在不支持列表里";
        } else if (errorCode.equals("INVALID_BUNDLE_ID")) {           //    | 信息验证失败             |
            message = "信息验证失败，请重启程序或设备后重试";
        } else if (errorCode.equals("NETWORK_ERROR")) {            //      | 连不上互联网                    |
            // NETWORK_ERROR and the permission or camera codes tell the user what to do next; the
            // other codes only restate the failure.
            message = "连不上互联网，请连接上互联网后重试";
        } else if (errorCode.equals("USER_CANCEL")) {                   //     | 用户取消         |
            message = "用户取消";
        } else if (errorCode.equals("NO_CAMERA_PERMISSION")) {              //    | 没有打开相机的权限，请开启权限后重试       |
            message = "没有打开相机的权限，请开启权限后重试";
        } else if (errorCode.equals("DEVICE_NOT_SUPPORT")) {         //       | 无法启动相机，请确认摄像头功能完好                    |
            message = "无法启动相机，请确认摄像头功能完好";
        } else if (errorCode.equals("FACE_INIT_FAIL")) {            //     | 无法启动人脸识别，请稍后重试            |
            message = "无法启动人脸识别，请稍后重试";
        } else if (errorCode.equals("NO_WRITE_EXTERNAL_STORAGE_PERMISSION")) {     //       | 无法读取写SD卡的权限，请开启权限后重试 |
            message = "无法读取写SD卡的权限，请开启权限后重试";
        } else if (errorCode.equals("LIVENESS_FAILURE")) {      //  | 活体失败|
            message = "活体失败";
        } else if (errorCode.equals("LIVENESS_TIME_OUT")) { //  | 操作超时，由于用户在长时间没有进行操作|
            message = "操作超时，由于用户在长时间没有进行操作";
        }
        return message;
    }

}
