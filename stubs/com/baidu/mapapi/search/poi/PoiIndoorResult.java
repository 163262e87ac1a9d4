// Stand-in for the Baidu map SDK's PoiIndoorResult (the SDK is not served here): only named by a callback.
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
