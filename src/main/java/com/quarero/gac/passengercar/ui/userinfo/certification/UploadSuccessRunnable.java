/*
 * Runs on the UI thread after an upload returns 200 and applies the upload to the activity's
 * current imageType slot.
 */
package com.quarero.gac.passengercar.ui.userinfo.certification;

import android.text.TextUtils;

class UploadSuccessRunnable implements Runnable {
    final ImageUploadCallback callback;

    @Override
    public void run() {
        // For slots 2 and 3 it stores the uploaded key, re-checks the submit button and informs
        // the presenter. Card sides go to recognition instead, but only when the key is non-empty.
        if (callback.activity.imageType == 2 || callback.activity.imageType == 3) {
            if (callback.activity.imageType == 2) {
                callback.activity.handIdCardKey = callback.bean.getFileKey();
            } else {
                callback.activity.selfieKey = callback.bean.getFileKey();
            }
            callback.activity.refreshSubmitState();
            callback.activity.getPresenter().updateDrivingInfo(callback.bean.getFileKey(), "USER_ID_CARD", callback.activity.imageType);
        } else {
            if (!TextUtils.isEmpty(callback.bean.getFileKey())) {
                callback.activity.getPresenter().recognizeIdCard(callback.bean.getFileKey());
            }
        }
    }

    UploadSuccessRunnable(ImageUploadCallback imageUploadCallback) {
        this.callback = imageUploadCallback;
    }
}
