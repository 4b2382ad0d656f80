/*
 * Forwards exposure, click and close events from the hailiang ad SDK to the app's reporting and to
 * the holder's requestListener, tagged "qm". Every report value is read from HailiangAdHolder when
 * the event fires, and requestListener may be null.
 */
package ads;

import android.app.Activity;
import android.os.Bundle;

import com.hailiang.advlib.core.AdRequestParam;

import core.AdReporter;

/**
 * qm广告互动回调
 */
public class QmInteractionListener implements AdRequestParam.ADInteractionListener {

    public final HailiangAdHolder adState;
    public final Activity activity;

    public QmInteractionListener(HailiangAdHolder adState, Activity activity) {
        this.adState = adState;
        this.activity = activity;
    }

    /**
     * appId goes into the scene slot of the report and requestId into the slot-code slot; click
     * reports use the same mapping.
     */
    @Override
    public void onADExposed() {
        //广告曝光
        AdReporter.reportShow(activity, adState.appId, "qm", adState.slotId, adState.minEcpm, adState.discountRate, adState.adUnitId, adState.requestId);
        if (adState.requestListener != null) {
            adState.requestListener.onShow();
        }
    }

    @Override
    public void onAdClick() {
        //广告点击
        AdReporter.reportClick(activity, adState.appId, "qm", adState.slotId, adState.minEcpm, adState.discountRate, adState.adUnitId, adState.requestId);
        if (adState.requestListener != null) {
            adState.requestListener.onClick();
        }
    }

    @Override
    public void onAdFailed(String reason) {

    }

    @Override
    public void onAdClose(Bundle extraInfo) {
        //广告关闭
        if (adState.requestListener != null) {
            adState.requestListener.onClose();
        }
    }
}
