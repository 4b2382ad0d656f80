// Stand-in for the Alliance SSP ad SDK (not served): called members only; loads report no fill or an error.
package com.alliance.ssp.ad.api;

public class SAAllianceAdParams {
    public void setExpressViewAcceptedHeight(int a0) { }
    public void setExpressViewAcceptedWidth(int a0) { }
    public void setImageAcceptedHeight(int a0) { }
    public void setImageAcceptedWidth(int a0) { }
    public void setPosId(String a0) { }
}
