// Stand-in for the Baidu map SDK's CloudRgcResult (the SDK is not served here): the address at a point.
package com.baidu.mapapi.cloud;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudRgcResult extends BaseCloudSearchResult {
    public String formatted_address;

    @Override
    public void parseFromJSON(JSONObject json) throws JSONException {
        super.parseFromJSON(json);
        formatted_address = json.optString("formatted_address", null);
    }
}
