// Stand-in for the Baidu map SDK's OnGetBusLineSearchResultListener (the SDK is not served here).
package com.baidu.mapapi.search.busline;

public interface OnGetBusLineSearchResultListener {
    void onGetBusLineResult(BusLineResult result);
}
