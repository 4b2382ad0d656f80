// Stand-in for the Kuaishou ad SDK (not served): called members only; loads report no fill or an error.
package com.kwad.sdk.api;

/**
 * Every getter here returns null or 0, while the Kuaishou SDK's native ad returns the loaded ad's
 * text, images and price.
 */
public class KsNativeAd {
    public String getActionDescription() { return null; }
    public String getAdDescription() { return null; }
    public String getAdSourceLogoUrl(int a0) { return null; }
    public String getAppIconUrl() { return null; }
    public String getAppName() { return null; }
    public int getECPM() { return 0; }
    public java.util.List<com.kwad.sdk.api.KsImage> getImageList() { return null; }
    public int getInteractionType() { return 0; }
    public int getMaterialType() { return 0; }
    public String getProductName() { return null; }
    public Object registerViewForInteraction(android.app.Activity a0, android.view.ViewGroup a1, java.util.List<android.view.View> a2, AdInteractionListener a3) { return null; }
    public static interface AdInteractionListener {
        boolean handleDownloadDialog(android.content.DialogInterface.OnClickListener onClickListener);
        void onAdClicked(android.view.View view, com.kwad.sdk.api.KsNativeAd ksNativeAd);
        void onAdShow(com.kwad.sdk.api.KsNativeAd ksNativeAd);
        void onDownloadTipsDialogDismiss();
        void onDownloadTipsDialogShow();
    }
}
