package interstitial;

import android.content.Context;

import cj.mobile.model.AdInfo;

import core.AdCallback;

/**
 * One self-supplied interstitial request, its load callback and, once the server answered, its
 * material.
 */
public class AdRequest {
    public String adId;
    public String adKey;
    public Context context;
    public AdRequestListener listener;
    public AdInfo adInfo;
    public AdCallback adCallback;
}
