// Stand-in for the Baidu map SDK's CloudSearchResult (the SDK is not served here): a cloud search result, its status read from the reply.
package com.baidu.mapapi.cloud;

public class CloudSearchResult extends BaseCloudSearchResult {
}
