// Stand-in for the Baidu map SDK's PoiSearch (the SDK is not served here): in-city and nearby search from the
// city data, delivered later on the main looper.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityData;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        return search(false, option.city, option.keyword, null, 0);
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        return search(true, null, option.keyword, option.location, option.radius);
    }

    private boolean search(final boolean nearby, final String city, final String keyword, final LatLng location,
                           final int radius) {
        CityData.post(new Runnable() {
            @Override
            public void run() {
                CityData data = CityData.get();
                PoiResult r = new PoiResult(nearby ? data.searchNearby(keyword, location, radius)
                        : data.searchInCity(city, keyword));
                if (listener != null) listener.onGetPoiResult(r);
            }
        });
        return true;
    }

    /** Releases the search: a result still on its way is not delivered. */
    public void destroy() {
        listener = null;
    }
}
