/*
 * A LitePal record for a followed bus line, filled through setters only. Every field except date
 * is public, so readers access those fields directly.
 */
package ralrorix.com.gongjiao.sql;

import org.litepal.crud.DataSupport;

/**
 * A followed bus line: its name, end stops (joined as the key) and direction.
 */
public class BusCollectionSQL extends DataSupport {
    public String name;
    public String starAddress;
    public String enterAddress;
    /**
     * Set by the caller, not derived from starAddress and enterAddress, so whoever writes the
     * record keeps the three consistent.
     */
    public String starAndEnter;
    public int direction;
    /**
     * date is private and has no getter, so this class lets it be written but not read.
     */
    private String date;

    public void setName(String name) {
        this.name = name;
    }

    public void setStarAddress(String starAddress) {
        this.starAddress = starAddress;
    }

    public void setEnterAddress(String enterAddress) {
        this.enterAddress = enterAddress;
    }

    public void setStarAndEnter(String starAndEnter) {
        this.starAndEnter = starAndEnter;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
