/*
 * Decides whether and how to upload the JSON log file log.log from RSLogConstant.CACHE_PATH. It
 * coordinates with the saving code through the shared flag
 * RSLogConstant.currentLogFileOperateState. upload() first hands off to RSTempLogUpload when the
 * temp log has content. Otherwise it marks the main file UPLOADING, reads it and queues an
 * RSUploadTask. useRetrofitPost sends the content asynchronously, empties the file when the server
 * answers with status "success", and sets the flag back to IDLE on every callback path.
 * useHttpUrlConnectionPost does the same work synchronously over HttpURLConnection.
 */
package com.renvebex.log.util;

import android.text.TextUtils;

import com.renvebex.log.constant.RSCurrentLogFileOperateState;
import com.renvebex.log.constant.RSLogConstant;
import com.renvebex.log.net.RSHttpRequestClient;
import com.renvebex.log.net.RSResultBean;
import com.renvebex.log.net.RSRetrofitService;
import com.renvebex.log.threadpool.RSTaskManager;
import com.renvebex.log.threadpool.upload.RSUploadTask;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 上传日志工具类
 */
public class RSLogUpload {

    /**
     * 上传 日志 到后台
     */
    public static void upload() {

        //如果有临时日志内容就上传临时日志
        if (RSLogFileUtil.isTempLogFileHasContent()) {
            // The temp log takes priority, and the main file is not touched in this call, so one
            // call uploads at most one of the two files.
            RSTempLogUpload.upload();

            return;
        }
        // Skip while saveCommonLog holds SAVING, because it is in the middle of rewriting log.log.
        if (RSLogConstant.currentLogFileOperateState == RSCurrentLogFileOperateState.SAVING) {
            return;
        }

        // Skip if an upload is already in flight so the same content is not queued twice.
        if (RSLogConstant.currentLogFileOperateState == RSCurrentLogFileOperateState.UPLOADING) {
            return;
        }


        // This must match the path saveCommonLog writes to.
        String logFilePath = RSLogConstant.CACHE_PATH + File.separator + "log.log";

        final File file = new File(logFilePath);

        if (file.exists()) {
            // Set UPLOADING before reading, so a concurrent saveCommonLog diverts new entries to
            // templog.log instead of rewriting the file being sent.
            RSLogConstant.currentLogFileOperateState = RSCurrentLogFileOperateState.UPLOADING;
            final String content = RSLogFileUtil.getFileContent(file);

            // An empty file leaves nothing to send, so the flag goes back to IDLE and saving can
            // resume.
            if (TextUtils.isEmpty(content)) {
                RSLogConstant.currentLogFileOperateState = RSCurrentLogFileOperateState.IDLE;

                return;
            }

            RSTaskManager rsTaskManager = RSLogConstant.rsTaskManager;
            if (rsTaskManager != null) {
                // The flag stays UPLOADING after queuing and returns to IDLE only when later code
                // resets it, such as the callbacks in useRetrofitPost.
                rsTaskManager.addTask(new RSUploadTask(1, content, file, "upload" + System.currentTimeMillis()));
            } else {
                // Without a task manager nothing would ever reset the flag, so reset it here.
                RSLogConstant.currentLogFileOperateState = RSCurrentLogFileOperateState.IDLE;
            }
        } else {
            // A missing file leaves nothing to upload, so saving can proceed.
            RSLogConstant.currentLogFileOperateState = RSCurrentLogFileOperateState.IDLE;

        }
    }


    /**
     * Blocking network call that sends content as a UTF-8 JSON body and parses the reply as JSON.
     * It empties the file only when the status is "success", and it ends with the flag at IDLE
     * through the finally block.
     */
    @SuppressWarnings("unused")
    private static void useHttpUrlConnectionPost(String content, File file) {
        // With no connection the file is left as is, so its entries remain for the next attempt.
        if (!RSNetworkUtils.isConnected(RSContextUtil.getApplication())) {
            RSLogcat.e("上传 日志 ，没有网络");
            RSLogConstant.currentLogFileOperateState = RSCurrentLogFileOperateState.IDLE;
            return;
        }

        StringBuffer sb = new StringBuffer();

        URL url;
        HttpURLConnection conn = null;
        DataOutputStream outputStream = null;

        BufferedReader reader = null;
        FileWriter fileWriter = null;
        try {
            url = new URL(RSLogConstant.UPLOAD_LOG_PATH);

            conn = (HttpURLConnection) url.openConnection();

            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("charset", "utf-8");
            conn.setUseCaches(false);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);

            outputStream = new DataOutputStream(conn.getOutputStream());

            outputStream.write(content.getBytes("utf-8"));
            outputStream.flush();
            outputStream.close();

            // Responses other than 200 leave the file untouched.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;

                while ((line = reader.readLine()) != null) {
                    sb.append(new String(line.getBytes(), "utf-8"));
                }

                conn.getResponseMessage();

                reader.close();
                conn.disconnect();

                JSONObject jsonObject = new JSONObject(sb.toString());
                // getString throws JSONException when "status" is absent; the catch below handles
                // it and the file is kept.
                if (jsonObject.getString("status") != null && "success".equals(jsonObject.getString("status"))) {

                    if (file.exists()) {
                        // Opening with append=false and writing "" truncates the file, so uploaded
                        // entries are not sent again.
                        fileWriter = new FileWriter(file, false);
                        fileWriter.write("");
                        fileWriter.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            RSLogConstant.currentLogFileOperateState = RSCurrentLogFileOperateState.IDLE;
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }

                if (reader != null) {
                    reader.close();
                }

                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (conn != null) {
                conn.disconnect();
            }
            // Runs on every exit, success or failure, so the flag never stays UPLOADING.
            RSLogConstant.currentLogFileOperateState = RSCurrentLogFileOperateState.IDLE;
        }
    }


    /**
     * Returns immediately after enqueue; the request completes on Retrofit's callback, and until
     * then the flag stays UPLOADING.
     */
    public static void useRetrofitPost(String content, final File file) {

        if (!RSNetworkUtils.isConnected(RSContextUtil.getApplication())) {
            RSLogcat.e("上传 日志 ，没有网络");
            RSLogConstant.currentLogFileOperateState = RSCurrentLogFileOperateState.IDLE;
            return;
        }

        // Set here as well, so a direct caller also stops saveCommonLog from rewriting the file
        // during the request.
        RSLogConstant.currentLogFileOperateState = RSCurrentLogFileOperateState.UPLOADING;

        MediaType jsonMediaType = MediaType.parse("application/json");

        RequestBody formBody = RequestBody.create(jsonMediaType, content);

        Retrofit retrofit = RSHttpRequestClient.getRetrofitHttpClient();
        RSRetrofitService rsRetrofitService = retrofit.create(RSRetrofitService.class);

        Call<RSResultBean> userLogin = rsRetrofitService.upload(formBody);
        userLogin.enqueue(new Callback<RSResultBean>() {
            @Override
            public void onFailure(Call<RSResultBean> call, Throwable t) {
                // On transport failure the file is kept for a later retry.
                RSLogcat.e("上传失败返回信息是：" + t.toString());

                RSLogConstant.currentLogFileOperateState = RSCurrentLogFileOperateState.IDLE;
            }

            @Override
            public void onResponse(Call<RSResultBean> call, Response<RSResultBean> response) {
                if (response != null && response.body() != null) {
                    RSResultBean rsResultBean = response.body();

                    // Only the exact status "success" clears the file; any other status or an
                    // empty body keeps the entries.
                    if (rsResultBean != null && "success".equals(rsResultBean.getStatus())) {
                        RSLogFileUtil.clearFileContent(file);
                    } else {
                        RSLogcat.e("上传日志失败 1 ！！！！！");
                    }
                } else {
                    RSLogcat.e("上传日志失败 2 ！！！！！");
                }

                // Both outcomes reset the flag, so uploading and saving can continue afterwards.
                RSLogConstant.currentLogFileOperateState = RSCurrentLogFileOperateState.IDLE;
            }
        });
    }

}
