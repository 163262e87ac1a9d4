// Stand-in for the Baidu map SDK's PoiResult (the SDK is not served here): null list when not found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    private final List<PoiInfo> pois;

    public PoiResult(List<PoiInfo> pois) {
        super(pois != null && !pois.isEmpty());
        this.pois = error == ERRORNO.NO_ERROR ? pois : null;
    }

    public List<PoiInfo> getAllPoi() {
        return pois;
    }
}
