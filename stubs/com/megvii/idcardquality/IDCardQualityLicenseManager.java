// Stand-in for the Megvii ID-card quality licence (not served): it holds the expiry of the
// cached licence, 0 when there is none. Nothing here ever grants one.
package com.megvii.idcardquality;

import android.content.Context;

public class IDCardQualityLicenseManager {

    private long licenseExpiry;

    public IDCardQualityLicenseManager(Context context) {
    }

    public void setLicenseExpiry(long expiry) {
        this.licenseExpiry = expiry;
    }

    /**
     * Expiry time of the cached licence; 0 means unlicensed.
     */
    public long checkCachedLicense() {
        return licenseExpiry;
    }
}
