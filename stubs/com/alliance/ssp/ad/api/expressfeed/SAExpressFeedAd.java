// Stand-in for the Alliance SSP ad SDK (not served): called members only; loads report no fill or an error.
package com.alliance.ssp.ad.api.expressfeed;

public class SAExpressFeedAd {
    private SAExpressFeedAdInteractionListener listener;

    public String getECPM() { return null; }
    public void setExpressFeedAdInteractionListener(SAExpressFeedAdInteractionListener a0) { listener = a0; }
    public void render() { if (listener != null) listener.d(40004, "no fill"); }
}
