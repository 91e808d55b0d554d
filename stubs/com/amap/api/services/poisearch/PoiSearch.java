/*
 * Working replacement for the AMap POI search, whose service cannot be reached from here. It
 * searches the place table pois.tsv beside this file (title, address, type, city code, latitude,
 * longitude): the keyword in title, address or type; the type's first part among the "|"-separated
 * types; the city code; inside the bound, nearest first; then the 0-based page. The answer is
 * posted to the main thread.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Where the SDK sends each query to AMap's web service and can report error codes, this stub
 * filters a place table that is read once and shared by all instances, and always reports
 * CODE_AMAP_SUCCESS.
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int resultCode);

        void onPoiItemSearched(PoiItem item, int resultCode);
    }

    public static class Query {
        private final String keyword;
        private final String types;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String types, String city) {
            this.keyword = keyword;
            this.types = types;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private static final class Place {
        final PoiItem item;
        final String type;
        final String cityCode;

        Place(String[] columns) {
            item = new PoiItem(new LatLonPoint(Double.parseDouble(columns[4]), Double.parseDouble(columns[5])),
                    columns[0], columns[1]);
            type = columns[2];
            cityCode = columns[3];
        }
    }

    private static List<Place> table;

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is ignored in this stub, while the SDK's search uses it to reach the service.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The whole search runs on the main thread inside this posted task, unlike the
                // SDK, which does the search in the background and only hands the answer to the
                // main thread.
                PoiResult result = new PoiResult(search());
                if (listener != null) {
                    listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private ArrayList<PoiItem> search() {
        List<String> types = empty(query.types) ? null : Arrays.asList(query.types.split("\\|"));
        List<Place> found = new ArrayList<Place>();
        for (Place place : table()) {
            if (!empty(query.keyword) && !place.item.getTitle().contains(query.keyword)
                    && !place.item.getSnippet().contains(query.keyword) && !place.type.contains(query.keyword)) {
                continue;
            }
            if (types != null && !types.contains(place.type.split(";")[0])) {
                continue;
            }
            if (!empty(query.city) && !query.city.equals(place.cityCode)) {
                continue;
            }
            if (bound != null && distance(place) > bound.radius) {
                continue;
            }
            found.add(place);
        }
        if (bound != null) {
            Collections.sort(found, new Comparator<Place>() {
                @Override
                public int compare(Place a, Place b) {
                    return Double.compare(distance(a), distance(b));
                }
            });
        }
        ArrayList<PoiItem> page = new ArrayList<PoiItem>();
        int from = query.pageNum * query.pageSize;
        for (int i = from; i < found.size() && i < from + query.pageSize; i++) {
            page.add(found.get(i).item);
        }
        return page;
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Great-circle distance in metres from the bound's centre.
     */
    private double distance(Place place) {
        double lat1 = Math.toRadians(bound.center.getLatitude());
        double lat2 = Math.toRadians(place.item.getLatLonPoint().getLatitude());
        double dLng = Math.toRadians(place.item.getLatLonPoint().getLongitude() - bound.center.getLongitude());
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static synchronized List<Place> table() {
        if (table == null) {
            List<Place> places = new ArrayList<Place>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    PoiSearch.class.getResourceAsStream("pois.tsv"), StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        places.add(new Place(line.split("\t")));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("pois.tsv cannot be read", e);
            }
            table = places;
        }
        return table;
    }
}
