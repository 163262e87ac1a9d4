// Stand-in for the Baidu map SDK's DetailSearchResult (the SDK is not served here): a detail search result, its status read from the reply.
package com.baidu.mapapi.cloud;

public class DetailSearchResult extends BaseCloudSearchResult {
}
