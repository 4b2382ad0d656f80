/*
 * Waits until the splash is actually on screen before counting an impression: on the first layout
 * pass in which the splash root has a visible area, it reports the show, notifies the callback,
 * starts the countdown and unregisters itself.
 */
package ad.splash;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import core.AdReporter;

import ads.SplashAdLoader;

import ad.callback.SplashAdCallback;

public class SplashLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final SplashView splash;

    public SplashLayoutListener(SplashView splashView) {
        this.splash = splashView;
    }

    @Override
    public void onGlobalLayout() {
        if (this.splash.splashRoot.getLocalVisibleRect(new Rect())) {
            // This cast requires the view's listener to be a SplashAdLoader.SplashListener; any
            // other SplashEventListener makes it throw.
            SplashAdLoader.SplashListener loaderListener = (SplashAdLoader.SplashListener) this.splash.listener;

            AdReporter.reportShow(
                    loaderListener.context,
                    loaderListener.adListener,
                    "",
                    "",
                    0,
                    0,
                    loaderListener.splashView.requestId,
                    loaderListener.adInfo
            );

            SplashAdCallback callback = loaderListener.splashAdCallback;
            if (callback != null) {
                callback.onShow();
            }

            this.splash.reportEvent("https://api.adserver.example/api/report/show");
            this.splash.handler.postDelayed(this.splash.countdownTask, 1000L);
            // Removing the listener makes all of this happen once, since later layout passes would
            // otherwise repeat the reports and start extra countdowns.
            this.splash.splashRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
