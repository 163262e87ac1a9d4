// Stand-in for the Baidu map SDK's BusLineResult (the SDK is not served here): one line direction, or
// RESULT_NOT_FOUND with no stations.
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Date;
import java.util.List;

public class BusLineResult extends SearchResult {
    private List<BusStation> stations;
    private float basePrice;
    private Date startTime, endTime;
    private String lineDirection;

    public BusLineResult(List<BusStation> stations, float basePrice, Date startTime, Date endTime,
                         String lineDirection) {
        super(stations != null);
        this.stations = stations;
        this.basePrice = basePrice;
        this.startTime = startTime;
        this.endTime = endTime;
        this.lineDirection = lineDirection;
    }

    public List<BusStation> getStations() {
        return stations;
    }

    public float getBasePrice() {
        return basePrice;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getLineDirection() {
        return lineDirection;
    }

    public static class BusStation {
        private final String title;
        private final LatLng location;

        public BusStation(String title, LatLng location) {
            this.title = title;
            this.location = location;
        }

        public String getTitle() {
            return title;
        }

        public LatLng getLocation() {
            return location;
        }
    }
}
