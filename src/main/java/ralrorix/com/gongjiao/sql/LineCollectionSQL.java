/*
 * LitePal model for a saved line favourite. Its fields end in 1, so the columns that DBUtils
 * queries and sorts on are starAndEnter1 and date1, while the getters and setters drop the suffix.
 */
package ralrorix.com.gongjiao.sql;

import org.litepal.crud.DataSupport;

public class LineCollectionSQL extends DataSupport{
    private String starAddress1;
    private String enterAddress1;
    /**
     * DBUtils sets this to the start and end addresses joined with no separator, and uses it as
     * the lookup and delete key.
     */
    private String starAndEnter1;
    private String city1;
    private String date1;

    public String getStarAddress() {
        return starAddress1;
    }

    public void setStarAddress(String starAddress) {
        this.starAddress1 = starAddress;
    }

    public String getEnterAddress() {
        return enterAddress1;
    }

    public void setEnterAddress(String enterAddress) {
        this.enterAddress1 = enterAddress;
    }

    public String getStarAndEnter() {
        return starAndEnter1;
    }

    public void setStarAndEnter(String starAndEnter) {
        this.starAndEnter1 = starAndEnter;
    }

    public String getCity() {
        return city1;
    }

    public void setCity(String city) {
        this.city1 = city;
    }

    public String getDate() {
        return date1;
    }

    public void setDate(String date) {
        this.date1 = date;
    }
}
