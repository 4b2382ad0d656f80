/*
 * Handles the result of the PUT started by uploadImageBytes. A 200 response posts
 * UploadSuccessRunnable to the activity's UI thread, because OkHttp runs this callback on a
 * background thread. A failure or any other status only shows a toast.
 */
package com.quarero.gac.passengercar.ui.userinfo.certification;

import com.blankj.utilcode.util.ToastUtils;
import com.quarero.gac.passengercar.bean.UploadFileBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ImageUploadCallback implements Callback {
    final CertificationAutoIdActivity activity;
    final UploadFileBean bean;

    @Override
    public void onFailure(Call call, IOException e) {
        ToastUtils.showLong("上传图片失败稍后尝试");
        call.cancel();
    }

    ImageUploadCallback(CertificationAutoIdActivity certificationAutoIdActivity, UploadFileBean uploadFileBean) {
        this.activity = certificationAutoIdActivity;
        this.bean = uploadFileBean;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Only exactly 200 counts as success; other codes get the failure toast.
        if (response.code() == 200) {
            activity.runOnUiThread(new UploadSuccessRunnable(this));
        } else {
            ToastUtils.showLong("上传图片失败稍后尝试");
        }
        // The response is closed on both paths, which releases its connection.
        response.close();
        call.cancel();
    }
}
