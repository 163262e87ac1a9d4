// Stand-in for the Baidu map SDK's DrivingRouteResult (the SDK is not served here): only named by a callback.
package com.baidu.mapapi.search.route;

public class DrivingRouteResult {
}
