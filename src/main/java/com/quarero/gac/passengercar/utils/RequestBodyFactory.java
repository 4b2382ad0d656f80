/*
 * Builds OkHttp request bodies: a JSON body from a request object's string form, and multipart
 * parts named file from a File or a byte array. Two private helpers read a whole file into bytes
 * and turn bytes into an ISO-8859-1 string.
 */
package com.quarero.gac.passengercar.utils;

import com.quarero.gac.passengercar.bean.request.BaseRequestBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 请求实体转换
 */
public class RequestBodyFactory {

    public static RequestBody create(BaseRequestBody requestBody) {
        // The body is whatever toString returns, sent with a UTF-8 JSON content type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody.toString());
    }

    public static MultipartBody.Part fileCreate(File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), file);
        // The part keeps the file's own name, and the form field is always file.
        return MultipartBody.Part.createFormData("file", file.getName(), requestFile);
    }

    public static MultipartBody.Part byteCreate(byte[] file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), file);

        // The byte count serves as the filename, so a 2048-byte array is sent as 2048.
        String filename = "" + file.length;
        return MultipartBody.Part.createFormData("file", filename, requestFile);
    }

    /**
     * 把文件加载成二进制数据
     */
    private static byte[] loadImage(File file) {
        byte[] buffer = null;
        try {
            FileInputStream fin = new FileInputStream(file);
            // Reads in 1024-byte chunks into a buffer sized to the file; any exception leaves the
            // result null.
            ByteArrayOutputStream baos = new ByteArrayOutputStream((int) file.length());
            byte[] b = new byte[1024];
            int len = 0;
            while ((len = fin.read(b)) != -1) {
                baos.write(b, 0, len);
            }
            buffer = baos.toByteArray();
            fin.close();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * 把二进制数据加载成字符串
     */
    private static String byteToString(byte[] data) {
        String dataStr = null;
        // 编码
        try {
            // ISO-8859-1 maps each byte to exactly one char, so the string length equals the array
            // length.
            dataStr = new String(data, "ISO-8859-1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataStr;
    }

}
