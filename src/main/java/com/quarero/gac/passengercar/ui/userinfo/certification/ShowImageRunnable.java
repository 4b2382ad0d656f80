/*
 * Shows a downloaded image in the activity tile chosen by the download callback's slot: 0 front
 * card, 1 back card, 2 and 3 the two hand-held tiles. It loads the URL of the completed request
 * through ImageLoader2 with the loading and error placeholders. Any other slot shows nothing.
 */
package com.quarero.gac.passengercar.ui.userinfo.certification;

import com.quarero.gac.passengercar.R;

import okhttp3.Response;

import dalvenix.zensator.cc.core.utils.ImageLoader2;

class ShowImageRunnable implements Runnable {
    final ImageDownloadCallback callback;
    final Response response;

    @Override
    public void run() {
        // The slot is read from the callback when this runs, and the image comes from the request
        // URL, not the response body.
        if (callback.imageType == 0) {
            ImageLoader2.loadImage(callback.idActivity, response.request().url().toString(), callback.idActivity.ivFrontIdCard, R.mipmap.identifying_loading, R.mipmap.identifying_er, 0);
        } else if (callback.imageType == 1) {
            ImageLoader2.loadImage(callback.idActivity, response.request().url().toString(), callback.idActivity.ivReverseIdCard, R.mipmap.identifying_loading, R.mipmap.identifying_er, 0);
        } else if (callback.imageType == 2) {
            ImageLoader2.loadImage(callback.idActivity, response.request().url().toString(), callback.idActivity.ivFrontIdCardHand, R.mipmap.identifying_loading, R.mipmap.identifying_er, 0);
        } else if (callback.imageType == 3) {
            ImageLoader2.loadImage(callback.idActivity, response.request().url().toString(), callback.idActivity.ivReverseIdCardHand, R.mipmap.identifying_loading, R.mipmap.identifying_er, 0);
        }
    }

    ShowImageRunnable(ImageDownloadCallback imageDownloadCallback, Response response) {
        this.callback = imageDownloadCallback;
        this.response = response;
    }
}
