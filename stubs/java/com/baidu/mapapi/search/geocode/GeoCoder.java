// Stand-in for the Baidu search SDK's GeoCoder. It answers from the place table that the server
// replacement's geocoders read, stubs/server-data/places.txt (one place per line,
// "name|province|city|district|lat|lng"; '#' starts a comment). geocode gives the point of the place
// whose name is the address (or contains it, or is contained in it) within the asked province or city;
// reverseGeoCode names the nearest place. No place answers RESULT_NOT_FOUND. Answers come on the main
// thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private static class Place {
        String name;
        String city;
        LatLng point;
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        if (destroyed) {
            return false;
        }
        Place found = null;
        String address = option.address == null ? "" : option.address.trim();
        if (!address.isEmpty()) {
            // An exact name match wins at once. Otherwise the first place in file order whose name
            // overlaps the address is used, while the SDK looks names up on its servers.
            for (Place place : places()) {
                if (!inCity(place, option.city)) {
                    continue;
                }
                if (place.name.equals(address)) {
                    found = place;
                    break;
                }
                if (found == null && (place.name.contains(address) || address.contains(place.name))) {
                    found = place;
                }
            }
        }
        GeoCodeResult result = found == null
                ? new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null)
                : new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR, found.point);
        handler.post(() -> {
            if (listener != null) {
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed) {
            return false;
        }
        Place nearest = null;
        double best = Double.MAX_VALUE;
        if (option.location != null) {
            for (Place place : places()) {
                double d = metres(place.point, option.location);
                if (d < best) {
                    best = d;
                    nearest = place;
                }
            }
        }
        ReverseGeoCodeResult result;
        if (nearest == null) {
            result = new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, null);
        } else {
            long m = Math.round(best);
            // The address is the place's province, city and district run together with its name,
            // and a distance that rounds to 0 m gives the bare name.
            result = new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, nearest.city + nearest.name,
                    m < 1 ? nearest.name : nearest.name + "附近" + m + "米");
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    /** Answers not yet delivered are dropped, later requests refused. */
    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static boolean inCity(Place place, String city) {
        return city == null || place.city.contains(city);
    }

    private static double metres(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static List<Place> places() {
        List<Place> places = new ArrayList<>();
        List<String> lines;
        try {
            // The table is read anew on each request, from a path relative to the working
            // directory. An unreadable file gives no places, so every search answers not found.
            lines = Files.readAllLines(Paths.get("stubs/server-data/places.txt"), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return places;
        }
        for (String line : lines) {
            String[] f = line.split("\\|");
            if (line.startsWith("#") || f.length < 6) {
                continue;
            }
            Place place = new Place();
            place.name = f[0];
            place.city = f[1] + f[2] + f[3];
            place.point = new LatLng(Double.parseDouble(f[4]), Double.parseDouble(f[5]));
            places.add(place);
        }
        return places;
    }
}
