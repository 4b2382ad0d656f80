// Stand-in for the Octopus ad SDK (not served): called members only; loads report no fill or an error.
package com.octopus.ad;

public class q_2 {
    private final com.octopus.ad.s_2 listener;
    public q_2(android.content.Context a0, String a1, com.octopus.ad.s_2 a2) { this.listener = a2; }
    public void b(int a0) { }
    public void c(int a0, String a1, String a2) { }
    public void destroy() { }
    public void g(boolean a0) { }
    public int getPrice() { return 0; }
    public void loadAd() { listener.b(40004); }
    public void show(android.app.Activity a0) { }
}
