/*
 * A LitePal model whose private fields become table columns, written through setters and read back
 * through getters. LocationUtils deletes every row before saving each new fix, so after a save the
 * table holds only that fix.
 */
package ralrorix.com.gongjiao.sql;

import org.litepal.crud.DataSupport;

/**
 * The last location fix: city, address text, coordinates and accuracy radius.
 */
public class AddressSql extends DataSupport {
    private String city;
    /**
     * Holds the full address text of the fix, while city holds only the city name.
     */
    private String str;
    private double latitude;
    private double longitude;
    /**
     * The accuracy radius as the location SDK reports it.
     */
    private float radius;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }
}
