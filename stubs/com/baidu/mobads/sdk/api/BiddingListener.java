// Stand-in for the Baidu Mobads SDK (not served): called members only; loads report no fill or an error.
package com.baidu.mobads.sdk.api;

public interface BiddingListener {
    void onBiddingResult(boolean success, String msg, java.util.HashMap<String,Object> data);
}
