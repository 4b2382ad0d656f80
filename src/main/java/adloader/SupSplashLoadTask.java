/*
 * Replaces session.supplierLoader with a new AdSupplierLoader and has it load a splash ad with the
 * session's context, ids and splash callback plus the given callback. No report or delayed message
 * is made here.
 */
package adloader;

import core.AdCallback;
import ad.fullscreen.SplashSession;
import ads.AdSupplierLoader;

/**
 * 开屏广告加载任务（供应商）
 */
public class SupSplashLoadTask implements Runnable{
    public final SplashSession session;
    public final AdCallback callback;

    public SupSplashLoadTask(SplashSession session, AdCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void run() {
        session.supplierLoader = new AdSupplierLoader();
        session.supplierLoader.loadSplash(session.context, session.adId, session.requestId, session.splashCallback, callback);
    }
}
