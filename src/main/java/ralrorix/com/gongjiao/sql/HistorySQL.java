/*
 * A LitePal row for a remembered search suggestion, copied field by field through plain getters
 * and setters. The map SDK's LatLng is not stored as an object. setPt splits it into latitude and
 * longitude, and getPt rebuilds a LatLng from them.
 */
package ralrorix.com.gongjiao.sql;

import com.baidu.mapapi.model.LatLng;

import org.litepal.crud.DataSupport;

/**
 * A saved search suggestion; its point is kept as two columns plus a flag saying it has one.
 */
public class HistorySQL extends DataSupport {
    private String key;
    private String city;
    private String district;
    private String uid;
    private String address;
    private String tag;
    private String date;
    /**
     * The flag is needed because 0,0 is a real coordinate, so zeros alone could not mean "no
     * point".
     */
    private boolean hasPt;
    private double latitude;
    private double longitude;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Returns a fresh LatLng on each call, or null when no point was set. For example, after
     * setPt(null) this gives null, not a point at 0,0.
     */
    public LatLng getPt() {
        return hasPt ? new LatLng(latitude, longitude) : null;
    }

    public void setPt(LatLng pt) {
        // A null point clears the flag and zeroes both coordinates, so the row keeps no stale
        // values.
        hasPt = pt != null;
        latitude = pt == null ? 0 : pt.latitude;
        longitude = pt == null ? 0 : pt.longitude;
    }
}
