// Stand-in for the Octopus ad SDK (not served): called members only; loads report no fill or an error.
package com.octopus.ad;

public class t_2 {
    public t_2(android.content.Context a0, String a1, final com.octopus.ad.u_2 a2) {
        // Loading starts on construction; the answer (no fill) comes on the main thread.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                a2.onAdFailedToLoad(40004);
            }
        });
    }
    public void b(int a0) { }
    public void c(int a0, String a1, String a2) { }
    public int e() { return 0; }
}
