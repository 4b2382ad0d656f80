package interstitial;

import android.content.Context;

import cj.mobile.model.AdInfo;

/**
 * One self-supplied interstitial request and, once the server answered, its material.
 */
public class AdRequest {
    public String adId;
    public String adKey;
    public Context context;
    public AdRequestListener listener;
    public AdInfo adInfo;
}
