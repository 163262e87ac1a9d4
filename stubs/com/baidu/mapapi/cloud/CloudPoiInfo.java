// Stand-in for the Baidu map SDK's CloudPoiInfo (the SDK is not served here): one place of a reply.
package com.baidu.mapapi.cloud;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudPoiInfo {
    public String uid;
    public String title;
    public String address;
    public double longitude;
    public double latitude;

    /** "location" is [longitude, latitude]. */
    public void parseFromJSON(JSONObject json) {
        uid = json.optString("uid", null);
        title = json.optString("title", null);
        address = json.optString("address", null);
        JSONArray loc = json.optJSONArray("location");
        if (loc != null && loc.length() == 2) {
            longitude = loc.optDouble(0);
            latitude = loc.optDouble(1);
        }
    }
}
