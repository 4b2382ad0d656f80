package com.quarero.gac.passengercar.utils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Request bodies for the backend: JSON of a request bean or of a ready string, and image files as
 * the "file" part of a multipart upload.
 */
public class RequestBodies extends RequestBodyFactory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** The JSON of a request bean (its toString for BaseRequestBody beans, which write JSON). */
    public static RequestBody bodyToJsonRequest(Object body) {
        return stringToJsonRequest(body instanceof String ? (String) body
                : body instanceof com.quarero.gac.passengercar.bean.request.BaseRequestBody ? body.toString()
                : GsonUtils.toJson(body));
    }

    public static RequestBody jsonBody(Object body) {
        return bodyToJsonRequest(body);
    }

    public static RequestBody toRequestBody(Object body) {
        return bodyToJsonRequest(body);
    }

    public static RequestBody ofObject(Object body) {
        return bodyToJsonRequest(body);
    }

    public static RequestBody stringToJsonRequest(String json) {
        return RequestBody.create(JSON, json);
    }

    public static RequestBody of(String json) {
        return stringToJsonRequest(json);
    }

    public static MultipartBody.Part toFilePart(File file) {
        return fileCreate(file);
    }

    public static MultipartBody.Part fileUploadBody(File file) {
        return fileCreate(file);
    }

    public static MultipartBody.Part keyedFileBody(File file) {
        return fileCreate(file);
    }
}
