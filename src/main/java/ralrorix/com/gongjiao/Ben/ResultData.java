package ralrorix.com.gongjiao.Ben;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * One transit plan: title, time and summary line, both ends, the bus chain and its legs.
 */
public class ResultData implements Serializable {
    /**
     * The class is passed as a Serializable Bundle argument, so every field type must stay
     * serializable.
     */
    public String title;
    public String details;
    public String date;
    private String qidian;
    private String zhongdian;
    /**
     * Starts empty but is replaced, not copied, by the setter. Passing null to setStation makes
     * getStation return null.
     */
    private List<String> station = new ArrayList<>();
    private List<TypeBen> typeBens = new ArrayList<>();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getQidian() {
        return qidian;
    }

    public void setQidian(String qidian) {
        this.qidian = qidian;
    }

    public String getZhongdian() {
        return zhongdian;
    }

    public void setZhongdian(String zhongdian) {
        this.zhongdian = zhongdian;
    }

    public List<String> getStation() {
        return station;
    }

    public void setStation(List<String> station) {
        this.station = station;
    }

    public List<TypeBen> getTypeBens() {
        return typeBens;
    }

    public void setTypeBens(List<TypeBen> typeBens) {
        this.typeBens = typeBens;
    }

    /**
     * One leg of a plan: its vehicle type (3 bus, 5 walking), name, stop count, all bus names,
     * walking distance in metres and its points.
     */
    public static class TypeBen implements Serializable {
        private int type;
        private String name;
        private int number;
        private String allBusNumber;
        private int distance;
        private List<LatLngBen> lngBens = new ArrayList<>();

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

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getAllBusNumber() {
            return allBusNumber;
        }

        public void setAllBusNumber(String allBusNumber) {
            this.allBusNumber = allBusNumber;
        }

        /**
         * The distance as text, e.g. "350米" or "1.2公里"; empty when there is no walk (same stop).
         */
        public String getDistance() {
            // Zero or negative distances show as an empty string.
            if (distance <= 0) return "";
            // DecimalFormat rounds half-even and drops a trailing zero. 1234 gives "1.2公里", 1250
            // gives "1.2公里", 1000 gives "1公里" and 1234000 gives "1,234公里". The separators follow
            // the default locale.
            if (distance >= 1000) return new DecimalFormat("#,###.#").format(distance / 1000.0) + "公里";
            return distance + "米";
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public List<LatLngBen> getLngBens() {
            return lngBens;
        }

        public void setLngBens(List<LatLngBen> lngBens) {
            this.lngBens = lngBens;
        }
    }

    /**
     * A point whose latitude is read as text with up to ten decimals, the same format that
     * StationDetailsFragment uses to match stops.
     */
    public static class LatLngBen implements Serializable {
        private double latitude;

        /**
         * Only the latitude is kept from the two arguments.
         */
        public LatLngBen(double latitude, double longitude) {
            this.latitude = latitude;
        }

        public String getLatitude() {
            // Gives up to ten decimals with trailing zeros dropped: 39.9 gives "39.9" and
            // 39.12345678901 gives "39.123456789". Matching depends on both sides using this same
            // pattern.
            return new DecimalFormat("###.##########").format(latitude);
        }
    }
}
