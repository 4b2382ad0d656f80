package com.quarero.gac.passengercar.ui.userinfo.certification;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback for license image downloads. Failures are dropped silently.
 */
class ImageDownloadCallback implements Callback {
    final CertificationAutoDriverIdActivity activity;
    final int side;
    /**
     * Set instead of activity when the ID-card screen downloads an image; imageType is then its
     * slot, shown by ShowImageRunnable.
     */
    final CertificationAutoIdActivity idActivity;
    final int imageType;

    ImageDownloadCallback(CertificationAutoDriverIdActivity activity, int side) {
        this.activity = activity;
        this.side = side;
        this.idActivity = null;
        this.imageType = -1;
    }

    ImageDownloadCallback(CertificationAutoIdActivity certificationAutoIdActivity, int i) {
        this.activity = null;
        this.side = -1;
        this.idActivity = certificationAutoIdActivity;
        this.imageType = i;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        call.cancel();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Only HTTP 200 triggers a UI update; any other status shows nothing.
        if (response.code() == 200) {
            // OkHttp calls this on a background thread, hence runOnUiThread.
            if (idActivity != null) {
                idActivity.runOnUiThread(new ShowImageRunnable(this, response));
            } else {
                activity.runOnUiThread(new DownloadImageRunnable(this, response));
            }
        }
        call.cancel();
    }
}
