// Stand-in for the AMap SDK (not served): receives position fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
