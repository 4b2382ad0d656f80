// Stand-in for the Sigmob ad SDK (not served): called members only; loads report no fill or an error.
package com.sigmob.windad.Splash;

public interface WindSplashADListener {
    void a(String s);
    void b(String s);
    void c(com.sigmob.windad.WindAdError windAdError, String s);
    void d(String s);
    void e(String s);
    void f(com.sigmob.windad.WindAdError windAdError, String s);
    void g(String s);
}
