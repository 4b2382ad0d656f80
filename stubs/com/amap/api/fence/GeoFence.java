// Stand-in for the AMap SDK (not served): one geofence (a polygon or a circle) with its ids.
package com.amap.api.fence;

import com.amap.api.location.DPoint;

import java.util.List;

public class GeoFence {
    public static final int TYPE_ROUND = 0;
    public static final int TYPE_POLYGON = 1;
    public static final int TYPE_AMAPPOI = 2;
    public static final int TYPE_DISTRICT = 3;

    public static final int ADDGEOFENCE_SUCCESS = 0;
    public static final int ERROR_CODE_INVALID_PARAMETER = 1;

    private final String fenceId;
    private final String customId;
    private final int type;
    private final List<List<DPoint>> pointList;
    private final DPoint center;
    private final float radius;

    /**
     * All values are fixed here when the fence is built, and the stub has no setters, unlike
     * AMap's GeoFence, which is filled in through setters.
     */
    public GeoFence(String fenceId, String customId, int type, List<List<DPoint>> pointList, DPoint center, float radius) {
        this.fenceId = fenceId;
        this.customId = customId;
        this.type = type;
        this.pointList = pointList;
        this.center = center;
        this.radius = radius;
    }

    public String getFenceId() {
        return fenceId;
    }

    public String getCustomId() {
        return customId;
    }

    public int getType() {
        return type;
    }

    public List<List<DPoint>> getPointList() {
        return pointList;
    }

    public DPoint getCenter() {
        return center;
    }

    public float getRadius() {
        return radius;
    }
}
