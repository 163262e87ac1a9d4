// Stand-in for the Baidu map SDK's PriceInfo (the SDK is not served here): the ticket of one bus leg.
package com.baidu.mapapi.search.core;

public class PriceInfo {
    private final double ticketPrice;

    public PriceInfo(double ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    /** The fare in 元. */
    public double getTicketPrice() {
        return ticketPrice;
    }
}
