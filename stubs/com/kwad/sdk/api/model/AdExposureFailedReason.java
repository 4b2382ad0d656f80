// Stand-in for the Kuaishou ad SDK (not served): why a bid lost, sent back to the SDK.
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    public String adnName;
    public int adnType;
    public int winEcpm;
}
