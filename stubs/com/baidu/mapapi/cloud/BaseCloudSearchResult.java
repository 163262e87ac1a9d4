// Stand-in for the Baidu map SDK's BaseCloudSearchResult (the SDK is not served here): a reply's status and message.
package com.baidu.mapapi.cloud;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseCloudSearchResult {
    public int status;
    public String message;

    /** Reads "status" first; a reply without it throws. */
    public void parseFromJSON(JSONObject json) throws JSONException {
        status = json.getInt("status");
        message = json.optString("message", null);
    }
}
