/*
 * Reports which of two map apps are installed by searching the device's installed-package list for
 * their package names, and returns display labels.
 */
package com.quarero.gac.passengercar.view.map;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图应用工具，用于检测手机是否安装高德、百度地图。
 */
public class MapAppDetector {

    /**
     * 检查是否安装指定包名的应用
     *
     * @param packageName 要检查的应用包名
     * @return 如果已安装返回true，否则返回false
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // Flag 0 asks for basic package info only; each call fetches the full list again, so
        // getInstalledMapApps scans it twice.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                pName.add(packageInfos.get(i).packageName);
            }
        }
        //判断pName中是否有目标程序的包名，有TRUE，没有FALSE
        return pName.contains(packageName);
    }

    /**
     * 检查是否安装高德、百度地图，并返回已安装的地图应用列表
     *
     * @return 已安装地图应用的列表
     */
    public static List<String> getInstalledMapApps(Context context) {
        // Labels are added in check order, so the result is empty, one entry, or both in this
        // order.
        List<String> installedApps = new ArrayList<>();

        // 检查高德地图
        if (isPackageInstalled(context, "com.autonavi.minimap")) {
            installedApps.add("高德");
        }

        // 检查百度地图
        if (isPackageInstalled(context, "com.baidu.BaiduMap")) {
            installedApps.add("百度");
        }
        return installedApps;
    }
}
