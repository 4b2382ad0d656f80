// Stand-in for the AMap SDK (not served): one district found, with its codes and centre.
package com.amap.api.services.district;

import com.amap.api.services.core.LatLonPoint;

/**
 * Unlike AMap's DistrictItem, this keeps no boundary or sub-districts, whatever the query's
 * showBoundary says.
 */
public class DistrictItem {
    private final String name;
    private final String citycode;
    private final String adcode;
    private final LatLonPoint center;
    private final String level;

    public DistrictItem(String name, String citycode, String adcode, LatLonPoint center, String level) {
        this.name = name;
        this.citycode = citycode;
        this.adcode = adcode;
        this.center = center;
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public String getCitycode() {
        return citycode;
    }

    public String getAdcode() {
        return adcode;
    }

    public LatLonPoint getCenter() {
        return center;
    }

    public String getLevel() {
        return level;
    }
}
