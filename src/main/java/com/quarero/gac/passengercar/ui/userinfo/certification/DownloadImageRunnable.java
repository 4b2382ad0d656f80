/*
 * Runs on the UI thread after a successful image download for the driver-licence screen. It turns
 * the callback's side into "FRONT" (0) or "BACK" (1) and loads the response URL into the matching
 * image view.
 */
package com.quarero.gac.passengercar.ui.userinfo.certification;

import android.text.TextUtils;

import com.quarero.gac.passengercar.R;

import okhttp3.Response;

import dalvenix.zensator.cc.core.utils.ImageLoader2;

class DownloadImageRunnable implements Runnable {
    final ImageDownloadCallback callback;
    final Response response;

    DownloadImageRunnable(ImageDownloadCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // This overwrites the activity's drivingSide. Any other side value keeps the current
        // drivingSide, which then picks the view.
        if (callback.side == 0) {
            callback.activity.drivingSide = "FRONT";
        } else if (callback.side == 1) {
            callback.activity.drivingSide = "BACK";
        }

        if (!TextUtils.isEmpty(callback.activity.drivingSide)) {
            if (callback.activity.drivingSide.equals("FRONT")) {
                ImageLoader2.loadImage(callback.activity.getApplicationContext(), response.request().url().toString(), callback.activity.ivFrontIdCard, R.mipmap.identifying_loading, R.mipmap.identifying_er, 0);
            } else {
                ImageLoader2.loadImage(callback.activity.getApplicationContext(), response.request().url().toString(), callback.activity.ivReverseIdCard, R.mipmap.identifying_loading, R.mipmap.identifying_er, 0);
            }
        }
    }
}
