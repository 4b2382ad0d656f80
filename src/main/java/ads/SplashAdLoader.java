package ads;

import android.content.Context;

import ad.callback.SplashAdCallback;
import ad.splash.SplashView;
import core.AdCallback;

/**
 * The self-supplied splash: what its view reports to (the load callback, the app's splash
 * callback) and what the show report names.
 */
public class SplashAdLoader {
    public abstract static class SplashListener {
        public AdCallback adCallback;
        public SplashAdCallback splashAdCallback;
        public Context context;
        public SplashView splashView;
        public String adListener;
        public String adInfo;

        public abstract void onClick();

        public abstract void onClose();

        public void onAdClick() {
            onClick();
        }

        public void onAdClose() {
            onClose();
        }
    }
}
