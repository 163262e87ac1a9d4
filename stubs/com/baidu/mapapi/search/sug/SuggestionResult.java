// Stand-in for the Baidu map SDK's SuggestionResult (the SDK is not served here): null list when not found.
package com.baidu.mapapi.search.sug;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
    private final List<SuggestionInfo> suggestions;

    public SuggestionResult(List<SuggestionInfo> suggestions) {
        // Here the error depends only on whether the list is empty, while the SDK's result carries
        // the status reported by its online search.
        super(suggestions != null && !suggestions.isEmpty());
        this.suggestions = error == ERRORNO.NO_ERROR ? suggestions : null;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    /** One suggestion: key is the name, pt its point (a line's first station). */
    public static class SuggestionInfo implements Parcelable {
        public String key, city, district, uid, address, tag;
        public LatLng pt;

        public SuggestionInfo() {
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setPt(LatLng pt) {
            this.pt = pt;
        }

        public LatLng getPt() {
            return pt;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringArray(new String[]{key, city, district, uid, address, tag});
            dest.writeParcelable(pt, flags);
        }

        public static final Creator<SuggestionInfo> CREATOR = new Creator<SuggestionInfo>() {
            @Override
            public SuggestionInfo createFromParcel(Parcel in) {
                SuggestionInfo s = new SuggestionInfo();
                String[] f = in.createStringArray();
                s.key = f[0];
                s.city = f[1];
                s.district = f[2];
                s.uid = f[3];
                s.address = f[4];
                s.tag = f[5];
                s.pt = in.readParcelable(LatLng.class.getClassLoader());
                return s;
            }

            @Override
            public SuggestionInfo[] newArray(int size) {
                return new SuggestionInfo[size];
            }
        };
    }
}
