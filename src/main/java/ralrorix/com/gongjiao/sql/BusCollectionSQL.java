package ralrorix.com.gongjiao.sql;

import org.litepal.crud.DataSupport;

/**
 * A followed bus line: its name, end stops (joined as the key) and direction.
 */
public class BusCollectionSQL extends DataSupport {
    public String name;
    public String starAddress;
    public String enterAddress;
    public String starAndEnter;
    public int direction;
    private String date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getStarAndEnter() {
        return starAndEnter;
    }

    public void setStarAndEnter(String starAndEnter) {
        this.starAndEnter = starAndEnter;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
