package com.quarero.gac.passengercar.view.map;

/**
 * 地图定位回调辅助类
 */
public final class MapLocationHelper {

    /**
     * 空实现
     */
    public static void registerLocationCallback(BaseMapCell.LocationCallback callback) {
    }

    /**
     * 空实现
     */
    public static void unregisterLocationCallback(BaseMapCell.LocationCallback callback) {
    }
}
