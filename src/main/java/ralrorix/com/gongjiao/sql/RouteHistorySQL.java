/*
 * LitePal model for one searched route; DBUtils keys it by starAndEnter and sorts it by date,
 * which holds epoch milliseconds as text.
 */
package ralrorix.com.gongjiao.sql;

import org.litepal.crud.DataSupport;

public class RouteHistorySQL extends DataSupport {
    private String starAddress;
    private String enterAddress;
    /**
     * Holds the start and end addresses concatenated; lookups and deletes match on this value, not
     * on the two parts.
     */
    private String starAndEnter;
    private String date;

    public String getStarAndEnter() {
        return starAndEnter;
    }

    public void setStarAndEnter(String starAndEnter) {
        this.starAndEnter = starAndEnter;
    }

    public String getStarAddress() {
        return starAddress;
    }

    public void setStarAddress(String starAddress) {
        this.starAddress = starAddress;
    }

    public String getEnterAddress() {
        return enterAddress;
    }

    public void setEnterAddress(String enterAddress) {
        this.enterAddress = enterAddress;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
