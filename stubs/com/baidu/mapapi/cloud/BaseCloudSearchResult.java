// Stand-in for the Baidu map SDK's BaseCloudSearchResult (the SDK is not served here): a reply's status.
package com.baidu.mapapi.cloud;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseCloudSearchResult {
    public int status;

    /** Reads "status" first; a reply without it throws. */
    public void parseFromJSON(JSONObject json) throws JSONException {
        status = json.getInt("status");
    }
}
