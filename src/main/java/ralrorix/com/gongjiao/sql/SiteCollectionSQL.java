/*
 * A LitePal record for a followed station. setJson takes text the caller has already serialized,
 * and getJson parses it back into a PoiInfo on every call, so changes to the returned object are
 * not stored.
 */
package ralrorix.com.gongjiao.sql;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;

import org.litepal.crud.DataSupport;

/**
 * A followed station; json holds its PoiInfo as Gson text.
 */
public class SiteCollectionSQL extends DataSupport {
    private String name;
    private String city;
    private String date;
    private String json;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public PoiInfo getJson() {
        // Parses anew on each call. With json null, Gson's fromJson returns null.
        return new Gson().fromJson(json, PoiInfo.class);
    }

    public void setJson(String json) {
        this.json = json;
    }
}
