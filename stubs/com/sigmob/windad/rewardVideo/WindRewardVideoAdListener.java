// Stand-in for the Sigmob ad SDK (not served): called members only; loads report no fill or an error.
package com.sigmob.windad.rewardVideo;

public interface WindRewardVideoAdListener {
    void a(String arg0);
    void b(String arg0);
    void c(com.sigmob.windad.WindAdError arg0, String arg1);
    void d(String placementId);
    void e(String arg0);
    void f(com.sigmob.windad.WindAdError arg0, String arg1);
    void g(String arg0);
    void h(String arg0);
    void i(String arg0);
    void j(com.sigmob.windad.rewardVideo.WindRewardInfo arg0, String arg1);
}
