// Stand-in for the JD ad SDK (not served): called members only; loads report no fill or an error.
package com.jd.ad.sdk.dl.model;

public class JADSlot {
    public static class Builder {
        public com.jd.ad.sdk.dl.model.JADSlot build() { return new JADSlot(); }
        public com.jd.ad.sdk.dl.model.JADSlot.Builder setSize(int a0, int a1) { return this; }
        public com.jd.ad.sdk.dl.model.JADSlot.Builder setSkipButtonHidden(boolean a0) { return this; }
        public com.jd.ad.sdk.dl.model.JADSlot.Builder setSkipTime(int a0) { return this; }
        public com.jd.ad.sdk.dl.model.JADSlot.Builder setSlotID(String a0) { return this; }
        public com.jd.ad.sdk.dl.model.JADSlot.Builder setTolerateTime(float a0) { return this; }
    }
}
