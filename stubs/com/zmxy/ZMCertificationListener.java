// Stand-in for the Zhima (Alipay) identity certification SDK (not served): told when a
// certification started with ZMCertification ends.
package com.zmxy;

public interface ZMCertificationListener {

    void onFinish(boolean isCanceled, boolean isPassed, int errorCode);
}
