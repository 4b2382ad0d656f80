// Stand-in for the Jajepay ad SDK (not served): called members only; loads report no fill or an error.
package com.jajepay.open;

public class IncentiveAd {
    public void destroy() { }
    public void setInteractionListener(com.jajepay.open.IncentiveAd.InteractionListener a0) { }
    public void showAd(android.app.Activity a0) { }
    public static interface InteractionListener {
        void a();
        void b();
        void c();
        void d();
        void e();
        void f();
        void g();
        void h();
    }
}
