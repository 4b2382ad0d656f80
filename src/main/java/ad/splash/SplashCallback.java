/*
 * Turns the outcome of the splash ad HTTP request into work on the SplashView. A response body
 * goes to parseResponse, while a network or JSON failure stores an error code on the view and
 * posts message 101, so the error path runs on the main thread.
 */
package ad.splash;

import android.content.Context;

import core.HttpCallback;

import java.io.IOException;

import log.Logger;

import org.json.JSONException;

public class SplashCallback implements HttpCallback {

    public final SplashView splashView;
    public final Context context;
    public final SplashEventListener adListener;

    public SplashCallback(SplashView splashView, Context context, SplashEventListener adListener) {
        this.splashView = splashView;
        this.context = context;
        this.adListener = adListener;
    }

    @Override
    public void onFailure(IOException exception) {
        SplashView view = this.splashView;
        // The fields are set before the message is sent because the handler reads errorCode and
        // errorMessage when it processes 101.
        view.errorCode = "1001";
        view.errorMessage = "";
        view.handler.sendEmptyMessage(101);
    }

    @Override
    public void onSuccess(String response) {
        Logger.log("supply-splash-http", response);

        try {
            this.splashView.parseResponse(response);
        } catch (JSONException exception) {
            exception.printStackTrace();
            SplashView view = this.splashView;
            view.errorCode = "1002";
            view.errorMessage = "";
            view.handler.sendEmptyMessage(101);
        }

    }
}
