// Stand-in for the Octopus ad SDK (not served): called members only; loads report no fill or an error.
package com.octopus.ad;

public interface s_2 {
    void a();
    void b(int code);
    void c();
    void d(com.octopus.ad.p_2 octopusAd);
    void e(boolean flag);
    void f();
    void g();
    void h();
}
