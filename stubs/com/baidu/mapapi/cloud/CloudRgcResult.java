// Stand-in for the Baidu map SDK's CloudRgcResult (the SDK is not served here): the reverse-geocode result, its status read from the reply.
package com.baidu.mapapi.cloud;

public class CloudRgcResult extends BaseCloudSearchResult {
}
