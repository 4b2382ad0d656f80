package com.quarero.gac.passengercar.ui.userinfo.certification;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ImageDownloadCallback implements Callback {
    final CertificationAutoIdActivity activity;
    final int imageType;

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Only a 200 shows the image; OkHttp calls this on a background thread, hence
        // runOnUiThread.
        if (response.code() == 200) {
            activity.runOnUiThread(new ShowImageRunnable(this, response));
        }
        call.cancel();
    }

    ImageDownloadCallback(CertificationAutoIdActivity certificationAutoIdActivity, int i) {
        this.activity = certificationAutoIdActivity;
        this.imageType = i;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        call.cancel();
    }
}
