/*
 * A LitePal city row with its province and index letter. It is also Serializable, so instances can
 * go through Java serialization.
 */
package ralrorix.com.gongjiao.sql;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

public class CitySqlBean extends DataSupport implements Serializable {
    private String city;
    private String province;
    /**
     * letter has a getter but no setter here, so its value comes only from the stored row.
     */
    private String letter;
    // position in the shown list only, not a column
    private transient int index;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getLetter() {
        return letter;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
