// Stand-in for the AMap SDK (not served): a named area (building, park, campus) around a point.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class AoiItem {
    private final String aoiName;
    private final LatLonPoint aoiCenterPoint;
    private final String adCode;

    public AoiItem(String aoiName, LatLonPoint aoiCenterPoint, String adCode) {
        this.aoiName = aoiName;
        this.aoiCenterPoint = aoiCenterPoint;
        this.adCode = adCode;
    }

    public String getAoiName() {
        return aoiName;
    }

    public LatLonPoint getAoiCenterPoint() {
        return aoiCenterPoint;
    }

    public String getAdCode() {
        return adCode;
    }
}
