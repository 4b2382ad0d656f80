/*
 * Forwards splash events from the ad object to the holder's splashListener, first reporting a
 * click or a show under the "qm" tag with the holder's price and id fields. A skip and a time-over
 * both end as onClose, and each forward is skipped when no splashListener is set, though the
 * reports still run.
 */
package ads;

import android.view.ViewGroup;

import com.hailiang.advlib.core.IMultiAdObject;

import core.AdReporter;

/**
 * Hailiang splash event listener; reports clicks and shows and forwards the
 * events to the splash listener of the holder.
 */
public class SplashAdListener implements IMultiAdObject.SplashEventListener {
    public final HailiangAdHolder session;
    public final ViewGroup container;

    public SplashAdListener(HailiangAdHolder session, ViewGroup container) {
        this.session = session;
        this.container = container;
    }

    @Override
    public void onObClicked() {
        // The container is used only for its Context in the report.
        AdReporter.reportClick(container.getContext(), session.appId, "qm", session.slotId,
                session.minEcpm, session.discountRate, session.adUnitId, session.requestId);
        if (session.splashListener != null) {
            session.splashListener.onClick();
        }
    }

    @Override
    public void onObShow() {
        AdReporter.reportShow(container.getContext(), session.appId, "qm", session.slotId,
                session.minEcpm, session.discountRate, session.adUnitId, session.requestId);
        if (session.splashListener != null) {
            session.splashListener.onShow();
        }
    }

    @Override
    public void onObSkip() {
        // A skipped splash and a timed-out splash look the same to the listener.
        if (session.splashListener != null) {
            session.splashListener.onClose();
        }
    }

    @Override
    public void onObTimeOver() {
        if (session.splashListener != null) {
            session.splashListener.onClose();
        }
    }
}
