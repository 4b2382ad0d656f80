// Part of the AMap stand-in (not served): the place list that the stand-in search services
// (input tips, reverse geocoding, district search) and the location client answer from. It is a
// tab-separated text file that a person edits: the path in the setting "amap.places" (a Java
// system property, or the environment variable AMAP_PLACES), else stubs/amap-places.tsv under the
// working directory. One place per line; '#' starts a comment line. Columns:
// name, latitude, longitude, province, city, cityCode, district, adCode, township, streetNumber,
// address, typeCode. The file is read again on every query, so edits apply at once.
package com.amap.api.services.core;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class PlaceBook {
    public static final String SETTING = "amap.places";

    public static final class Place {
        public final String name;
        public final LatLng latLng;
        public final String province;
        public final String city;
        public final String cityCode;
        public final String district;
        public final String adCode;
        public final String township;
        public final String streetNumber;
        public final String address;
        public final String typeCode;

        Place(String[] c) {
            name = c[0];
            latLng = new LatLng(Double.parseDouble(c[1].trim()), Double.parseDouble(c[2].trim()));
            province = col(c, 3);
            city = col(c, 4);
            cityCode = col(c, 5);
            district = col(c, 6);
            adCode = col(c, 7);
            township = col(c, 8);
            streetNumber = col(c, 9);
            address = col(c, 10);
            typeCode = col(c, 11);
        }

        private static String col(String[] c, int i) {
            return i < c.length ? c[i].trim() : "";
        }

        public LatLonPoint point() {
            return new LatLonPoint(latLng.latitude, latLng.longitude);
        }
    }

    private PlaceBook() {
    }

    public static File file() {
        String path = System.getProperty(SETTING);
        if (path == null || path.trim().isEmpty()) {
            path = System.getenv("AMAP_PLACES");
        }
        if (path == null || path.trim().isEmpty()) {
            path = "stubs/amap-places.tsv";
        }
        return new File(path);
    }

    /** Every place in the file; empty when the file is missing. Lines that can't be read are skipped. */
    public static List<Place> all() {
        List<Place> places = new ArrayList<>();
        File file = file();
        if (!file.isFile()) {
            return places;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] columns = line.split("\t", -1);
                if (columns.length < 3) {
                    continue;
                }
                try {
                    places.add(new Place(columns));
                } catch (NumberFormatException ignored) {
                    // a line with no readable coordinates is no place
                }
            }
        } catch (IOException ignored) {
            // an unreadable file holds no places
        }
        return places;
    }

    public static Place nearest(LatLng point) {
        Place best = null;
        float bestDistance = Float.MAX_VALUE;
        for (Place place : all()) {
            float distance = AMapUtils.calculateLineDistance(place.latLng, point);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = place;
            }
        }
        return best;
    }

    /** Places within radius metres of the point, nearest first. */
    public static List<Place> within(LatLng point, double radius) {
        List<Place> found = new ArrayList<>();
        for (Place place : all()) {
            if (AMapUtils.calculateLineDistance(place.latLng, point) <= radius) {
                found.add(place);
            }
        }
        found.sort((a, b) -> Float.compare(AMapUtils.calculateLineDistance(a.latLng, point),
                AMapUtils.calculateLineDistance(b.latLng, point)));
        return found;
    }
}
