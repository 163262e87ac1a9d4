package ralrorix.com.gongjiao.Ben;

import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a plan's detail list: type 0 origin, 1 walking, 2 bus leg, 3 destination. A bus leg
 * gets its stops, direction and POI result from the searches; indexType counts its retries.
 */
public class StationDetailsBen {
    /**
     * Defaults to 0, the origin row, until set.
     */
    private int type = 0;
    private String name;
    /**
     * Like station below, this starts empty, and the setter stores whatever list it is given,
     * including null.
     */
    private List<ResultData.LatLngBen> lngBens = new ArrayList<>();
    private String allName;
    private int allNumber;
    private List<String> station = new ArrayList<>();
    private String orientation;
    private PoiResult result;
    /**
     * Starts at 0 for a fresh row.
     */
    private int indexType = 0;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ResultData.LatLngBen> getLngBens() {
        return lngBens;
    }

    public void setLngBens(List<ResultData.LatLngBen> lngBens) {
        this.lngBens = lngBens;
    }

    public String getAllName() {
        return allName;
    }

    public void setAllName(String allName) {
        this.allName = allName;
    }

    public int getAllNumber() {
        return allNumber;
    }

    public void setAllNumber(int allNumber) {
        this.allNumber = allNumber;
    }

    public List<String> getStation() {
        return station;
    }

    public void setStation(List<String> station) {
        this.station = station;
    }

    /**
     * The short list a bus leg shows first: its first and last stop (the list itself when it has
     * fewer than two).
     */
    public List<String> getTwoStation() {
        // station must not be null here. With fewer than two stops, the same list instance is
        // returned, so edits to the result change station.
        if (station.size() < 2) return station;
        // For example, [A, B, C, D] gives the new list [A, D].
        List<String> two = new ArrayList<>();
        two.add(station.get(0));
        two.add(station.get(station.size() - 1));
        return two;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public PoiResult getResult() {
        return result;
    }

    public void setResult(PoiResult result) {
        this.result = result;
    }

    public int getIndexType() {
        return indexType;
    }

    public void setIndexType(int indexType) {
        this.indexType = indexType;
    }
}
