/*
 * Holds the state of one splash ad and drives it from response to close. parseResponse fills
 * adInfo or an error code and posts 100 or 101 to a main-thread handler. 100 calls show, which
 * inflates the layout, wires the click and skip handlers and reports the load, while 101 reports
 * the error and calls onAdFailed. Once the splash is visible, countdownTask ticks each second
 * until it closes the ad, and each close path removes the root from its parent and cancels the
 * task.
 */
package ad.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quarero.gac.passengercar.R;

import cj.mobile.model.AdInfo;

import ad.AdActionHelper;
import ad.AdInfoParser;

import core.AdCallback;
import core.AdReporter;

import ads.SplashAdLoader;

import java.util.HashMap;
import java.util.Map;

import log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import util.StringUtil;

import ad.callback.SplashAdCallback;

public class SplashView {

    public AdInfo adInfo;
    public Context context;
    public String requestId;
    public String sessionId;
    public int countdown = 5;
    public String errorCode;
    public String errorMessage;
    public View splashRoot;
    public TextView timeText;
    public SplashEventListener listener;
    /**
     * The countdown is decremented before the test, so from the starting value of 5 the ticks show
     * 4, 3, 2 and 1, and the fifth tick reaches 0 and closes the ad.
     */
    public Runnable countdownTask = new Runnable() {
        public void run() {
            if (--SplashView.this.countdown <= 0) {
                ((SplashAdLoader.SplashListener)SplashView.this.listener).onAdClose();
                ((ViewGroup)SplashView.this.splashRoot.getParent()).removeView(SplashView.this.splashRoot);
                SplashView.this.handler.removeCallbacks(this);
            } else {
                SplashView.this.timeText.setText(StringUtil.newBuilder("").append(SplashView.this.countdown).append("").toString());
                SplashView.this.handler.postDelayed(this, 1000L);
            }

        }
    };

    // 100: ad data parsed, show the splash; 101: request failed.
    public Handler handler = new Handler(Looper.getMainLooper()) {
        // Built on the main looper, so a network thread can post here and show and the callbacks
        // then run on the UI thread.
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            switch(message.what) {
                case 100:
                    SplashView.this.show(SplashView.this.context);
                    break;
                case 101:
                    SplashAdLoader.SplashListener errorListener = (SplashAdLoader.SplashListener)SplashView.this.listener;
                    String code = SplashView.this.errorCode;
                    String errorText = SplashView.this.errorMessage;
                    AdReporter.reportError("", "", errorListener.adInfo, errorText);
                    Logger.log("Splash", "" + code + "---" + errorText);
                    AdCallback adCallback = errorListener.adCallback;
                    if (adCallback != null) {
                        adCallback.onAdFailed("", "");
                    }
            }

        }
    };

    public SplashView() {
    }

    /**
     * Builds the splash from adInfo, which parseResponse must have set. The root is not attached
     * here, but the close paths cast getParent() to a ViewGroup, so it must be inside one before
     * any click or countdown tick.
     */
    public void show(final Context context) {
        this.splashRoot = LayoutInflater.from(context).inflate(R.layout.cj_sup_splash, (ViewGroup)null);
        ImageView imageView = (ImageView)this.splashRoot.findViewById(R.id.iv_one);
        ((RelativeLayout)this.splashRoot.findViewById(R.id.rl_click)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clicks on ad types that AdActionHelper.isValidType rejects are ignored, leaving
                // the splash and its countdown running.
                if (!AdActionHelper.isValidType(SplashView.this.adInfo.type)) {
                    return;
                }

                ((SplashAdLoader.SplashListener)SplashView.this.listener).onAdClick();
                SplashView.this.reportEvent("https://api.adserver.example/api/report/click");
                AdActionHelper.handleAdClick(context, SplashView.this.adInfo);
                ((SplashAdLoader.SplashListener)SplashView.this.listener).onAdClose();
                ((ViewGroup)SplashView.this.splashRoot.getParent()).removeView(SplashView.this.splashRoot);
                // The countdown must be cancelled: after removal getParent() returns null, so a
                // later tick would fail when it tries to remove the view again.
                SplashView.this.handler.removeCallbacks(SplashView.this.countdownTask);
            }
        });
        // The root repeats the rl_click handling, so taps outside rl_click get the same click
        // behaviour.
        this.splashRoot.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (AdActionHelper.isValidType(SplashView.this.adInfo.type)) {
                    ((SplashAdLoader.SplashListener)SplashView.this.listener).onAdClick();
                    SplashView.this.reportEvent("https://api.adserver.example/api/report/click");
                    AdActionHelper.handleAdClick(context, SplashView.this.adInfo);
                    ((SplashAdLoader.SplashListener)SplashView.this.listener).onAdClose();
                    ((ViewGroup)SplashView.this.splashRoot.getParent()).removeView(SplashView.this.splashRoot);
                    SplashView.this.handler.removeCallbacks(SplashView.this.countdownTask);
                }

            }
        });
        this.timeText = (TextView)this.splashRoot.findViewById(R.id.tv_time);
        this.timeText.getBackground().setAlpha(125);
        // Without a context or application context the image load is skipped, but the rest of the
        // view is still built.
        if (context != null && null != context.getApplicationContext()) {
            AdActionHelper.loadImage(context.getApplicationContext(), imageView, this.adInfo.url);
        }

        this.timeText.setText(StringUtil.newBuilder("").append(this.countdown).append("").toString());
        // Tapping the timer skips the ad: it closes with no click report and no click action.
        this.timeText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((SplashAdLoader.SplashListener)SplashView.this.listener).onAdClose();
                ((ViewGroup)SplashView.this.splashRoot.getParent()).removeView(SplashView.this.splashRoot);
                SplashView.this.handler.removeCallbacks(SplashView.this.countdownTask);
            }
        });
        SplashAdLoader.SplashListener loaderListener = (SplashAdLoader.SplashListener)this.listener;
        AdCallback adCallback = loaderListener.adCallback;
        if (adCallback != null) {
            adCallback.onAdLoaded("", "", 0);
        }

        // The load is reported and both callbacks are notified as soon as the view is built; the
        // impression is reported later by SplashLayoutListener.
        AdReporter.reportLoad("", 0, 0, "", loaderListener.adInfo);
        SplashAdCallback splashAdCallback = loaderListener.splashAdCallback;
        if (splashAdCallback != null) {
            splashAdCallback.onLoad();
        }

    }

    /**
     * Posts a tracking event to the given URL with the request id, the session id and the ad's
     * uid; adInfo must be non-null.
     */
    public final void reportEvent(String url) {
        Map params = new HashMap();
        params.put("requestId", this.requestId);
        params.put("", this.sessionId);
        params.put("userID", "");
        params.put("uid", this.adInfo.uid);
        params.put("extend", "");
        AdReporter.postEvent(this.context, url, params);
    }

    /**
     * A code of 1 means success: data is parsed into adInfo and 100 is posted. Any other code is
     * stored as text, including a missing one that optInt reads as 0, so a body with no code and
     * no message yields errorCode "0" and an empty errorMessage, and then 101 is posted. Invalid
     * JSON throws to the caller.
     */
    public final void parseResponse(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        Handler target;
        int what;
        if (json.optInt("code") == 1) {
            this.adInfo = AdInfoParser.parseAdInfo(json.optJSONObject("data"));
            target = this.handler;
            what = 100;
        } else {
            this.errorCode = StringUtil.newBuilder("").append(json.optInt("code")).toString();
            this.errorMessage = json.optString("message");
            target = this.handler;
            what = 101;
        }

        target.sendEmptyMessage(what);
    }
}
