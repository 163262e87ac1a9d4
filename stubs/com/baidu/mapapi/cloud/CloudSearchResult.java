// Stand-in for the Baidu map SDK's CloudSearchResult (the SDK is not served here): a page of places.
package com.baidu.mapapi.cloud;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudSearchResult extends BaseCloudSearchResult {
    public int total;
    public int size;
    public List<CloudPoiInfo> poiList = new ArrayList<CloudPoiInfo>();

    @Override
    public void parseFromJSON(JSONObject json) throws JSONException {
        super.parseFromJSON(json);
        total = json.optInt("total");
        size = json.optInt("size");
        JSONArray contents = json.optJSONArray("contents");
        for (int i = 0; contents != null && i < contents.length(); i++) {
            CloudPoiInfo poi = new CloudPoiInfo();
            poi.parseFromJSON(contents.getJSONObject(i));
            poiList.add(poi);
        }
    }
}
