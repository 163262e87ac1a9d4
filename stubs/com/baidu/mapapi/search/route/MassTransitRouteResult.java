// Stand-in for the Baidu map SDK's MassTransitRouteResult (the SDK is not served here): plans, quickest first.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class MassTransitRouteResult extends SearchResult {
    private final List<MassTransitRouteLine> routeLines;

    public MassTransitRouteResult(List<MassTransitRouteLine> routeLines) {
        super(routeLines != null && !routeLines.isEmpty());
        this.routeLines = error == ERRORNO.NO_ERROR ? routeLines : null;
    }

    public List<MassTransitRouteLine> getRouteLines() {
        return routeLines;
    }
}
