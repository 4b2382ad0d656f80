package ad.splash;

import ads.SplashAdLoader;

/**
 * Click and close of the self-supplied splash view.
 */
public abstract class SplashEventListener extends SplashAdLoader.SplashListener {
}
