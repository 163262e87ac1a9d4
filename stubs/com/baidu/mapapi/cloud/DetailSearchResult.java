// Stand-in for the Baidu map SDK's DetailSearchResult (the SDK is not served here): one place.
package com.baidu.mapapi.cloud;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailSearchResult extends BaseCloudSearchResult {
    public CloudPoiInfo poiInfo;

    /** The place is "content", or the first of "contents". */
    @Override
    public void parseFromJSON(JSONObject json) throws JSONException {
        super.parseFromJSON(json);
        JSONObject content = json.optJSONObject("content");
        JSONArray contents = json.optJSONArray("contents");
        if (content == null && contents != null && contents.length() > 0) {
            content = contents.getJSONObject(0);
        }
        if (content != null) {
            poiInfo = new CloudPoiInfo();
            poiInfo.parseFromJSON(content);
        }
    }
}
