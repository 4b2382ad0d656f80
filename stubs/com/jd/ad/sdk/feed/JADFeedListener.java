// Stand-in for the JD ad SDK (not served): called members only; loads report no fill or an error.
package com.jd.ad.sdk.feed;

public interface JADFeedListener {
    void a();
    void b();
    void c();
    void d(int code, String errorMsg);
    void e();
    void f(int code, String errorMsg);
    void g(android.view.View view);
}
