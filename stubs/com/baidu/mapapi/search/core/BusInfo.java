// Stand-in for the Baidu map SDK's BusInfo (the SDK is not served here): the bus of one transit step.
package com.baidu.mapapi.search.core;

public class BusInfo {
    private final String name;
    private final int stopNum;

    /** stopNum counts the stations from boarding to alighting, both included. */
    public BusInfo(String name, int stopNum) {
        this.name = name;
        this.stopNum = stopNum;
    }

    public String getName() {
        return name;
    }

    public int getStopNum() {
        return stopNum;
    }
}
