// Stand-in for the Baidu map SDK's PoiInfo (the SDK is not served here): a line direction, station or place;
// plain fields, as it travels as a Parcelable and is stored with Gson.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo implements Parcelable {
    public String name;
    public String uid;
    /** For a station: its lines joined with ';'. */
    public String address;
    /** Empty for a bus line, the uid for a station or place. */
    public String street_id;
    public LatLng location;

    public PoiInfo() {
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{name, uid, address, street_id});
        dest.writeParcelable(location, flags);
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel in) {
            PoiInfo p = new PoiInfo();
            String[] f = in.createStringArray();
            p.name = f[0];
            p.uid = f[1];
            p.address = f[2];
            p.street_id = f[3];
            p.location = in.readParcelable(LatLng.class.getClassLoader());
            return p;
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };
}
