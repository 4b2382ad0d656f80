// Stand-in for the Kuaishou ad SDK (not served): called members only; loads report no fill or an error.
package com.kwad.sdk.api;

public interface KsCustomController {
    boolean canReadInstalledPackages();
    boolean canReadLocation();
    boolean canUseMacAddress();
    boolean canUseNetworkState();
    boolean canUsePhoneState();
    boolean canUseStoragePermission();
}
