/*
 * Acts as RL_LogUtil's upload listener, sending the given log text through LogApiClient.uploadLog.
 * On both endings the client reports, success and error, it resets the upload flag with
 * setUploadFlag(false). Empty or null text resets the flag without making any request.
 */
package com.quarero.gac.passengercar.log;

import android.text.TextUtils;

import com.brivotro.lease.util.RL_LogUtil;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;

public class LogUploader implements RL_LogUtil.BluetoothLogListener {
    @Override
    public void uploadContent(String logContent) {
        if (TextUtils.isEmpty(logContent)) {
            RL_LogUtil.newInstance(AppControl.getApplicationInstance()).setUploadFlag(false);
            return;
        }

        LogApiClient apiClient = new LogApiClient();
        apiClient.uploadLog(logContent, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                RL_LogUtil.newInstance(AppControl.getApplicationInstance()).setUploadFlag(false);
                // clear runs only after a successful upload; the onError path resets the flag but
                // never calls clear.
                RL_LogUtil.newInstance(AppControl.getApplicationInstance()).clear("log上传成功");
            }

            @Override
            public void onStatusError(String errCode, String errorMsg) {
                CallbackHelper.notifyStatusError(this, errCode, errorMsg);
            }
            @Override
            public void onError(String errorMsg) {
                RL_LogUtil.newInstance(AppControl.getApplicationInstance()).setUploadFlag(false);
            }
        });
    }

}
