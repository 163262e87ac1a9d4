// Stand-in for the Baidu map SDK's RoutePlanSearch (the SDK is not served here): transit plans from the city
// data, delivered later on the main looper.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.CityData;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean masstransitSearch(final MassTransitRoutePlanOption option) {
        CityData.post(new Runnable() {
            @Override
            public void run() {
                PlanNode a = option.from, b = option.to;
                MassTransitRouteResult r = new MassTransitRouteResult(
                        CityData.get().route(a.city, a.name, b.city, b.name));
                if (listener != null) listener.onGetMassTransitRouteResult(r);
            }
        });
        return true;
    }

    /** Releases the search: a result still on its way is not delivered. */
    public void destroy() {
        listener = null;
    }
}
