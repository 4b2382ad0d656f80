// Stand-in for the Jajepay ad SDK (not served): called members only; loads report no fill or an error.
package com.jajepay.open;

public class AdManager {
    public static interface IncentiveAdListener {
        void a(int code, String msg);
        void b(com.jajepay.open.IncentiveAd incentiveAd);
    }
}
