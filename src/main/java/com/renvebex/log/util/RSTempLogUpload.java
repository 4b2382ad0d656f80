/*
 * Uploads the temporary log file templog.log from the cache directory and empties it once the
 * server answers with status "success". A static state field in RSLogConstant (IDLE, SAVING,
 * UPLOADING) is shared with the code that saves the file, so saving and uploading do not overlap.
 * upload() checks that state, claims it, reads the file and queues an RSUploadTask with the
 * content. The two senders, a blocking HttpURLConnection POST and an asynchronous Retrofit call,
 * each set the state back to IDLE however their request ends.
 */
package com.renvebex.log.util;

import android.text.TextUtils;

import com.renvebex.log.constant.RSCurrentTempLogFileOperateState;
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

public class RSTempLogUpload {

    public static void upload() {
        // Returns without touching the state, so a save or upload already in progress keeps its
        // claim.
        if (RSLogConstant.currentTempLogFileOperateState == RSCurrentTempLogFileOperateState.SAVING) {
            return;
        }
        if (RSLogConstant.currentTempLogFileOperateState == RSCurrentTempLogFileOperateState.UPLOADING) {
            return;
        }
        // The state is claimed before the file is read, so a call arriving during the read sees
        // UPLOADING and returns. The early returns below give the claim back; after queuing the
        // task, this method leaves it at UPLOADING.
        RSLogConstant.currentTempLogFileOperateState = RSCurrentTempLogFileOperateState.UPLOADING;

        final String logFilePath = RSLogConstant.CACHE_PATH + File.separator + "templog.log";
        final File logfile = new File(logFilePath);
        if (!logfile.exists()) {
            RSLogConstant.currentTempLogFileOperateState = RSCurrentTempLogFileOperateState.IDLE;
            return;
        }
        final String log = RSLogFileUtil.getFileContent(logfile);
        // An empty file is not queued, which avoids sending an empty body.
        if (TextUtils.isEmpty(log)) {
            RSLogConstant.currentTempLogFileOperateState = RSCurrentTempLogFileOperateState.IDLE;
            return;
        }
        // The task name includes the current time in milliseconds, so each queued upload gets a
        // different name.
        RSTaskManager.getInstance().addTask(new RSUploadTask(2, log, logfile, "upload" + System.currentTimeMillis()));
    }


    private static void useHttpUrlConnectionPost(final String mLogContent, final File logfile) {

        // Without a network connection the method frees the state and returns, leaving the file
        // unchanged for a later attempt.
        if (!RSNetworkUtils.isConnected(RSContextUtil.getApplication())) {
            RSLogcat.e("上传temp日志 ，没有网络");
            RSLogConstant.currentTempLogFileOperateState = RSCurrentTempLogFileOperateState.IDLE;
            return;
        }
        RSLogConstant.currentTempLogFileOperateState = RSCurrentTempLogFileOperateState.UPLOADING;
        // 数据已经封装成json发送
        StringBuffer strbuff = new StringBuffer();
        HttpURLConnection urlConnection = null;
        DataOutputStream out = null;
        BufferedReader read = null;
        FileWriter writer = null;

        try {

            URL url = new URL(RSLogConstant.UPLOAD_LOG_PATH);
            // 生成网络连接
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("accept", "*/*");
            urlConnection.setRequestProperty("connection", "Keep-Alive");
            // 设定请求方式
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            // 设定字符集
            urlConnection.setRequestProperty("charset", "utf-8");
            // 设置缓存为不使用
            urlConnection.setUseCaches(false);
            // 设定输入输出
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            // 设置连接超时
            urlConnection.setReadTimeout(15000);
            urlConnection.setConnectTimeout(15000);
            out = new DataOutputStream(urlConnection.getOutputStream());
            out.write(mLogContent.getBytes("utf-8"));
            out.flush();// 清空缓存
            out.close();
            // 获得查询返回结果
            int rescode = urlConnection.getResponseCode();
            // Only HTTP 200 reads the response body. Any other code skips to the finally block, so
            // the file keeps its content.
            if (rescode == HttpURLConnection.HTTP_OK) {
                // 将返回的输入流转换成字符串
                read = new BufferedReader(new InputStreamReader(
                        urlConnection.getInputStream()));
                String line;
                while ((line = read.readLine()) != null) {
                    line = new String(line.getBytes(), "utf-8");
                    strbuff.append(line);
                }
                String responseMsg = urlConnection.getResponseMessage();
                read.close();
                urlConnection.disconnect();
                // A body that is not JSON, or that has no "status" key, makes org.json throw
                // JSONException. The catch block handles it and the file is not cleared.
                JSONObject rsp = new JSONObject(strbuff.toString());
                if (rsp.getString("status") != null) {
                    if ("success".equals(rsp.getString("status"))) {
                        if (logfile.exists()) {
                            // Opening with append false truncates the file. Writing an empty
                            // string leaves it at zero length, so the uploaded lines are not sent
                            // again.
                            writer = new FileWriter(logfile, false);// 重新书写文件内容
                            writer.write("");
                            writer.close();
                        }
                    }
                }
            } else {
                // 发送失败
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block below sets IDLE again, so the state is reset on both success and
            // failure.
            RSLogConstant.currentTempLogFileOperateState = RSCurrentTempLogFileOperateState.IDLE;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (read != null) {
                    read.close();
                }
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                // Disconnecting in the inner finally runs even when closing a stream throws an
                // IOException.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                RSLogConstant.currentTempLogFileOperateState = RSCurrentTempLogFileOperateState.IDLE;
            }
        }
    }

    /**
     * Returns as soon as the call is queued. The state stays UPLOADING until one of the callbacks
     * runs.
     */
    public static void useRetrofitPost(final String mLogContent, final File logfile) {
        // 发送
        // 判断一下当前网络状态
        if (!RSNetworkUtils.isConnected(RSContextUtil.getApplication())) {
            RSLogcat.e("RSTempLogUpload 上传 日志 ，没有网络");
            RSLogConstant.currentTempLogFileOperateState = RSCurrentTempLogFileOperateState.IDLE;
            return;
        }
        RSLogConstant.currentTempLogFileOperateState = RSCurrentTempLogFileOperateState.UPLOADING;
        final MediaType mediaType = MediaType.parse("application/json");
        // The media type has no charset, so OkHttp encodes the string as UTF-8.
        final RequestBody logBody = RequestBody.create(mediaType, mLogContent);
        final RSRetrofitService mlgRetrofitService = RSHttpRequestClient.getRetrofitHttpClient().create(RSRetrofitService.class);
        final Call<RSResultBean> call = mlgRetrofitService.upload(logBody);

        call.enqueue(new Callback<RSResultBean>() {
            @Override
            public void onResponse(final Call<RSResultBean> call, final Response<RSResultBean> response) {
                // Retrofit gives a null body() for non-2xx responses, so HTTP errors end up in the
                // "4" branch and keep the file.
                if (response != null && response.body() != null) {
                    final RSResultBean resultBean = response.body();
                    // Only an exact "success" status clears the file. Any other status or a null
                    // status is logged, and the content stays for the next upload.
                    if (resultBean != null && resultBean.getStatus() != null && "success".equals(resultBean.getStatus())) {
                        RSLogFileUtil.clearFileContent(logfile);
                    } else {
                        RSLogcat.e("上传日志失败 3 ！！！！！");
                    }
                } else {
                    RSLogcat.e("上传日志失败 4 ！！！！！");
                }
                // The state is freed on every path through onResponse, whether the file was
                // cleared or not.
                RSLogConstant.currentTempLogFileOperateState = RSCurrentTempLogFileOperateState.IDLE;
            }

            @Override
            public void onFailure(final Call<RSResultBean> call, final Throwable t) {
                // Network or conversion failures end here. The file is untouched, so the same
                // content is sent again on the next upload.
                RSLogcat.e("RSTempLogUpload 上传失败返回信息是：" + t.toString());
                RSLogConstant.currentTempLogFileOperateState = RSCurrentTempLogFileOperateState.IDLE;


            }
        });
    }
}
