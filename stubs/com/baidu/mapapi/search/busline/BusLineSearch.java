// Stand-in for the Baidu map SDK's BusLineSearch (the SDK is not served here): a line direction by uid,
// from the city data, delivered later on the main looper.
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.search.core.CityData;

public class BusLineSearch {
    private OnGetBusLineSearchResultListener listener;

    public static BusLineSearch newInstance() {
        return new BusLineSearch();
    }

    public void setOnGetBusLineSearchResultListener(OnGetBusLineSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchBusLine(final BusLineSearchOption option) {
        CityData.post(new Runnable() {
            @Override
            public void run() {
                CityData data = CityData.get();
                BusLineResult r = data.inCity(option.city) ? data.busLine(option.uid) : null;
                if (r == null) r = new BusLineResult(null, 0, null, null, null);
                if (listener != null) listener.onGetBusLineResult(r);
            }
        });
        return true;
    }

    /** Releases the search: a result still on its way is not delivered. */
    public void destroy() {
        listener = null;
    }
}
