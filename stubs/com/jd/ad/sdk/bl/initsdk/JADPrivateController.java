// Stand-in for the JD ad SDK (not served): called members only; loads report no fill or an error.
package com.jd.ad.sdk.bl.initsdk;

public interface JADPrivateController {
}
