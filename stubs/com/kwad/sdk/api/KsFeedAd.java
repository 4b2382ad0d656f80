// Stand-in for the Kuaishou ad SDK (not served): called members only; loads report no fill or an error.
package com.kwad.sdk.api;

public class KsFeedAd {
    public int getECPM() { return 0; }
    public android.view.View getFeedView(android.content.Context a0) { return null; }
    public void setAdInteractionListener(AdInteractionListener a0) { }
    public static interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onDislikeClicked();
        void onDownloadTipsDialogDismiss();
        void onDownloadTipsDialogShow();
    }
}
