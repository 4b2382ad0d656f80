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

    ImageDownloadCallback(CertificationAutoDriverIdActivity activity, int side) {
        this.activity = activity;
        this.side = side;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        call.cancel();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Only HTTP 200 triggers a UI update; any other status shows nothing.
        if (response.code() == 200)
            activity.runOnUiThread(new DownloadImageRunnable(this, response));
        call.cancel();
    }
}
