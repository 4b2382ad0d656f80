// Stand-in for the JD ad SDK (not served): called members only; loads report no fill or an error.
package com.jd.ad.sdk.feed;

public class JADFeed {
    public void destroy() { }
    public com.jd.ad.sdk.feed.JADFeed getExtra() { return null; }
    public int getPrice() { return 0; }
}
