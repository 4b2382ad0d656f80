/*
 * Finds the point on a polyline nearest to a given point. The LatLng overload first looks for an
 * exact vertex match; otherwise it converts everything to DPoint and hands off to the DPoint
 * overload. That overload walks each consecutive segment, asks pointToSegDist for the closest
 * point on it and keeps the best. Distances are plain Euclidean in degrees, with latitude as x and
 * longitude as y.
 */
package com.quarero.gac.passengercar.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PointsUtil {


    /**
     * 计算最短距离点的位置。
     *
     * @param points    所有的点集合
     * @param calPoints 需要计算的点
     * @return
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng calPoints) {
        List<DPoint> dPoints = new ArrayList<>();
        // Counts vertices so that an exact match returns its own vertex index.
        int index = 0;
        for (LatLng point : points) {
            DPoint dPoint = new DPoint(point.latitude, point.longitude);
            dPoints.add(dPoint);
            if (point.equals(calPoints)) {
                return new Pair<>(index, calPoints);
            }
            index++;
        }
        Pair<Integer, DPoint> nearestOnSegment = calShortestDistancePoint(dPoints,
                new DPoint(calPoints.latitude, calPoints.longitude));
        if (nearestOnSegment != null) {
            // Here the index is the start vertex of the nearest segment, and the point is the
            // closest spot on that segment.
            return new Pair<>(nearestOnSegment.first,
                    new LatLng(nearestOnSegment.second.x, nearestOnSegment.second.y));
        }
        return null;
    }

    /**
     * 计算最短距离点的位置。
     *
     * @param points
     * @param calPoint
     * @return
     */
    public static Pair<Integer, DPoint> calShortestDistancePoint(List<DPoint> points, DPoint calPoint) {
        // Fewer than two points form no segment, so the result is null.
        if (points.size() < 2) {
            return null;
        }
        Pair<Integer, DPoint> minPair = null;
        double minDist = 0;
        DPoint a = null;
        DPoint b = null;
        for (int index = 0; index < points.size() - 1; index++) {
            if (index == 0) {
                a = points.get(index);
                // DPoint does not override equals, so these checks match only when the very same
                // instance is in the list.
                if (a.equals(calPoint)) {
                    return new Pair<>(index, calPoint);
                }
            }
            b = points.get(index + 1);
            if (b.equals(calPoint)) {
                return new Pair<>(index + 1, calPoint);
            }
            Pair<Double, DPoint> doubleDPointPair = pointToSegDist(calPoint.x, calPoint.y, a.x, a.y, b.x, b.y);
            if (minPair == null) {
                minDist = doubleDPointPair.first;
                minPair = new Pair<>(index, doubleDPointPair.second);
            } else if (minDist > doubleDPointPair.first) {
                minDist = doubleDPointPair.first;
                minPair = new Pair<>(index, doubleDPointPair.second);
            }
            a = b;
        }
        return minPair;
    }


    /**
     * 计算点到线的距离
     *
     * @param px 需要计算的点x
     * @param py 需要计算的点y
     * @param x1 线首位的点x
     * @param y1 线首位的点y
     * @param x2 线尾位的点x
     * @param y2 线尾位的点y
     * @return 弧度距离 距离 目标点
     */
    private static Pair<Double, DPoint> pointToSegDist(double px, double py, double x1, double y1, double x2,
                                                       double y2) {
        // cross is the dot product of the segment direction and the point's offset, and it selects
        // the case. At or below 0 the start is nearest; at or beyond the squared length d2 the end
        // is nearest; otherwise it is the projection at fraction r. For example, segment
        // (0,0)-(2,0) and point (1,1) give cross 2, d2 4, r 0.5, foot (1,0) and distance 1. Point
        // (-1,1) gives cross -2 and returns the start at √2. A zero-length segment gives cross 0,
        // so d2 is never zero when divided.
        double cross = (x2 - x1) * (px - x1) + (y2 - y1) * (py - y1);
        if (cross <= 0) {
            return new Pair<>(Math.sqrt((px - x1) * (px - x1) + (py - y1) * (py - y1)), new DPoint(x1, y1));
        }
        double d2 = (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1);
        if (cross >= d2) {
            return new Pair<>(Math.sqrt((px - x2) * (px - x2) + (py - y2) * (py - y2)), new DPoint(x2, y2));
        }
        double r = cross / d2;
        double px1 = x1 + (x2 - x1) * r;
        double py1 = y1 + (y2 - y1) * r;
        double as = Math.sqrt((px - px1) * (px - px1) + (py1 - py) * (py1 - py));
        return new Pair<>(as, new DPoint(px1, py1));
    }


    /**
     * Mutable x/y pair whose equality is object identity.
     */
    public static class DPoint {
        public DPoint() {
        }

        public DPoint(double x, double y) {
            this.x = x;
            this.y = y;
        }

        public double x;
        public double y;

    }
}
