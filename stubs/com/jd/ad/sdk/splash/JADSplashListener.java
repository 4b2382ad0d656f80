// Stand-in for the JD ad SDK (not served): called members only; loads report no fill or an error.
package com.jd.ad.sdk.splash;

public interface JADSplashListener {
    void a();
    void b();
    void c();
    void d(int n, String string);
    void e();
    void f(int n, String string);
    void g(android.view.View splashView);
}
