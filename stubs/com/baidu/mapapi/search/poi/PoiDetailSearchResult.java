// Stand-in for the Baidu map SDK's PoiDetailSearchResult (the SDK is not served here): only named by a callback.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchResult {
}
