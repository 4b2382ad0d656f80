// Stand-in for the Megvii licence manager (not served). It registers the licence managers handed
// to it; taking a licence from the network is always refused here, so none of them ever holds a
// licence.
package com.megvii.licensemanager;

import android.content.Context;

import com.megvii.idcardquality.IDCardQualityLicenseManager;

import java.util.ArrayList;
import java.util.List;

public class Manager {

    private final List<IDCardQualityLicenseManager> managers = new ArrayList<>();

    public Manager(Context context) {
    }

    public void registerLicenseManager(IDCardQualityLicenseManager manager) {
        managers.add(manager);
    }

    /**
     * The licence server refuses every request: the registered managers keep no licence.
     */
    public void takeLicenseFromNetwork(String uuid) {
        for (IDCardQualityLicenseManager manager : managers) {
            manager.setLicenseExpiry(0L);
        }
    }
}
