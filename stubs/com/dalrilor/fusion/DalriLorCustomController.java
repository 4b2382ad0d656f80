// Stand-in for the Dalrilor fusion ad SDK (not served): called members only; loads report no fill or an error.
package com.dalrilor.fusion;

public interface DalriLorCustomController {
    boolean isCanUseGaid();
    boolean isCanUseLocation();
    boolean isCanUseOaid();
    boolean isCanUsePhoneState();
    boolean isCanUseWifiState();
}
