/*
 * Keeps per-city search history and turns AMap input tips into distance-annotated MapMobjeTip
 * items. History is kept newest first and trimmed to five entries, then saved through PrefStore
 * under the city code. Adding a keyword moves it to the front instead of duplicating it.
 */
package com.quarero.gac.passengercar.ponit_map.search;

import android.content.Context;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.help.Tip;
import com.quarero.gac.passengercar.bean.MapMobjeTip;
import com.quarero.gac.passengercar.bean.SearchHistory;

import app.prefs.PrefStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SearchHelper {

    /**
     * Works in place on a non-null list. It reverses to oldest first, drops entries equal to
     * keyword, appends it, trims from the oldest end to five, reverses back and saves. Example:
     * [c, b, a] with keyword a becomes [a, b, c], then [b, c], then [b, c, a], saved as [a, c, b].
     */
    public void saveSearchHistory(List<SearchHistory> historyList, Context context, String keyword, String cityCode) {
        if (historyList != null && historyList.size() > 0) {
            Collections.reverse(historyList);
            Iterator<SearchHistory> iterator = historyList.iterator();
            while (iterator.hasNext()) {
                SearchHistory next = iterator.next();
                if (next.getName().equals(keyword)) {
                    iterator.remove();
                }
            }
            SearchHistory historys = new SearchHistory();
            historys.setName(keyword);
            historyList.add(historys);
        } else {
            // A null list is replaced by a local one here, so the caller's reference does not see
            // the new entry, though it is still saved.
            if (historyList == null) {
                historyList = new ArrayList<>();
            }
            SearchHistory historys = new SearchHistory();
            historys.setName(keyword);
            historyList.add(historys);
        }
        // While more than five remain, index 0 (the oldest) is removed and i is stepped back; six
        // entries lose just the oldest.
        for (int i = 0; i < historyList.size(); i++) {
            if (historyList.size() > 5) {
                historyList.remove(0);
                i--;
            }
        }
        Collections.reverse(historyList);
        PrefStore.saveSearchHistoryForKey(context, cityCode, historyList);
    }

    /**
     * targetTips must start empty, since each new item is read back with get(i) using the source
     * index.
     */
    public void fillTipsWithDistance(
            List<MapMobjeTip> targetTips,
            List<Tip> sourceTips,
            double baseLatitude,
            double baseLongitude) {

        for (int i = 0; i < sourceTips.size(); i++) {
            targetTips.add(new MapMobjeTip());
            targetTips.get(i).setAdCode(sourceTips.get(i).getAdcode());
            targetTips.get(i).setAddress(sourceTips.get(i).getAddress());
            targetTips.get(i).setDistrict(sourceTips.get(i).getDistrict());
            targetTips.get(i).setName(sourceTips.get(i).getName());
            targetTips.get(i).setPoiID(sourceTips.get(i).getPoiID());
            targetTips.get(i).setTypeCode(sourceTips.get(i).getTypeCode());
            // Tips without a point get no point and no distance set; otherwise the straight-line
            // distance in metres is truncated to int.
            if (sourceTips.get(i).getPoint() != null) {
                targetTips.get(i).setPoint(sourceTips.get(i).getPoint());
                int distance = (int) AMapUtils.calculateLineDistance(
                        new LatLng(baseLatitude, baseLongitude, true),
                        new LatLng(
                                sourceTips.get(i).getPoint().getLatitude(),
                                sourceTips.get(i).getPoint().getLongitude(), true));
                targetTips.get(i).setDistance(distance);
            }
        }
        // Sorting uses MapMobjeTip's own natural ordering.
        Collections.sort(targetTips);
    }
}
