// Stand-in for the AMap SDK (not served): finds a city or district by name in the editable place
// list (com.amap.api.services.core.PlaceBook); its centre is the mean of its places. Answers
// arrive on the main thread.
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceBook;

import java.util.ArrayList;
import java.util.List;

public class DistrictSearch {
    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DistrictSearchQuery query;
    private OnDistrictSearchListener listener;

    public DistrictSearch(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        }
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    /**
     * A missing or blank keyword does not throw: it gives a result whose exception carries code
     * 1901, while AMap's searchDistrict declares AMapException.
     */
    public DistrictResult searchDistrict() {
        ArrayList<DistrictItem> items = new ArrayList<>();
        if (query == null || query.getKeywords() == null || query.getKeywords().trim().isEmpty()) {
            return new DistrictResult(query, items, new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER));
        }
        String name = query.getKeywords().trim();
        List<PlaceBook.Place> all = PlaceBook.all();
        addMatch(items, name, all, true);
        addMatch(items, name, all, false);
        return new DistrictResult(query, items, new AMapException("success", AMapException.CODE_AMAP_SUCCESS));
    }

    private static void addMatch(ArrayList<DistrictItem> items, String name, List<PlaceBook.Place> all, boolean city) {
        double lat = 0;
        double lng = 0;
        int count = 0;
        PlaceBook.Place first = null;
        for (PlaceBook.Place place : all) {
            String value = city ? place.city : place.district;
            if (!value.isEmpty() && (value.equals(name) || value.startsWith(name) || name.startsWith(value))) {
                lat += place.latLng.latitude;
                lng += place.latLng.longitude;
                count++;
                if (first == null) {
                    first = place;
                }
            }
        }
        if (first != null) {
            // The city entry's adcode is the first match's adCode cut to four digits plus "00"
            // (330106 gives 330100), and its centre is the mean of all matched places.
            items.add(new DistrictItem(city ? first.city : first.district, first.cityCode,
                    city ? first.adCode.length() >= 4 ? first.adCode.substring(0, 4) + "00" : first.adCode : first.adCode,
                    new LatLonPoint(lat / count, lng / count), city ? "city" : "district"));
        }
    }

    public void searchDistrictAsyn() {
        handler.post(() -> {
            DistrictResult result = searchDistrict();
            if (listener != null) {
                listener.onDistrictSearched(result);
            }
        });
    }
}
