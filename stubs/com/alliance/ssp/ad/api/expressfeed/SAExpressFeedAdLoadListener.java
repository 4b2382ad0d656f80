// Stand-in for the Alliance SSP ad SDK (not served): called members only; loads report no fill or an error.
package com.alliance.ssp.ad.api.expressfeed;

public interface SAExpressFeedAdLoadListener {
    void a(int code, String message);
    void b(java.util.List<com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd> ads);
    void c();
}
