// Stand-in for the Alliance SSP ad SDK (not served): called members only; loads report no fill or an error.
package com.alliance.ssp.ad.api.reward;

public interface SARewardVideoAdInteractionListener {
    void a();
    void b();
    void c();
    void d();
    void e();
    void f();
}
