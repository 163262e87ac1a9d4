// Stand-in for the Baidu map SDK's TransitRouteResult (the SDK is not served here): only named by a callback.
package com.baidu.mapapi.search.route;

public class TransitRouteResult {
}
