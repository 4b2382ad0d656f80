// Stand-in for the AMap SDK (not served): the districts found for a DistrictSearchQuery.
package com.amap.api.services.district;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;

public class DistrictResult {
    private final DistrictSearchQuery query;
    private final ArrayList<DistrictItem> district;
    private final AMapException exception;

    public DistrictResult(DistrictSearchQuery query, ArrayList<DistrictItem> district, AMapException exception) {
        this.query = query;
        this.district = district;
        this.exception = exception;
    }

    public DistrictSearchQuery getQuery() {
        return query;
    }

    public ArrayList<DistrictItem> getDistrict() {
        return district;
    }

    /** Error code 1000 (CODE_AMAP_SUCCESS) when the search succeeded. */
    public AMapException getAMapException() {
        return exception;
    }
}
