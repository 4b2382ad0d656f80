/*
 * Logs each answer under "supply-interstitial-http". A transport failure, a body that is not JSON,
 * or a code other than 1 all end in onAdFailed, while code 1 parses the data object into
 * request.adInfo before onAdLoaded. Every outcome is reported through request.adCallback, and
 * nothing is reported when it is null.
 */
package interstitial;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import ad.AdInfoParser;
import core.HttpCallback;
import log.Logger;

/**
 * Answer of the material request of a self-supplied interstitial: the material is kept on the
 * request, and the request's load callback is told whether it loaded.
 */
public class AdRequestCallback implements HttpCallback {
    public final AdRequest request;
    public final Context context;
    public final AdRequestListener listener;

    public AdRequestCallback(AdRequest request, Context context, AdRequestListener listener) {
        this.request = request;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onFailure(IOException exception) {
        Logger.log("supply-interstitial-http", "1001");
        if (request.adCallback != null) {
            request.adCallback.onAdFailed("", "");
        }
    }

    @Override
    public void onSuccess(String response) {
        Logger.log("supply-interstitial-http", response);
        try {
            JSONObject json = new JSONObject(response);
            // optInt gives 0 when code is missing or not a number, so such an answer counts as a
            // failure.
            if (json.optInt("code") == 1) {
                request.adInfo = AdInfoParser.parseAdInfo(json.optJSONObject("data"));
                if (request.adCallback != null) {
                    request.adCallback.onAdLoaded("", "", 0);
                }
            } else if (request.adCallback != null) {
                request.adCallback.onAdFailed("", "");
            }
        } catch (JSONException e) {
            Logger.log("supply-interstitial-http", "1002");
            if (request.adCallback != null) {
                request.adCallback.onAdFailed("", "");
            }
        }
    }
}
