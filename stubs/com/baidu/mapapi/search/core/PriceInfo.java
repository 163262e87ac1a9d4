// Stand-in for the Baidu map SDK's PriceInfo (the SDK is not served here): the ticket of one bus leg.
package com.baidu.mapapi.search.core;

public class PriceInfo {
    /** The kind of ticket: a city-bus ticket (the only kind the data has). */
    public static final int TICKET_BUS = 0;
    private final int ticketType;
    private final double ticketPrice;

    public PriceInfo(int ticketType, double ticketPrice) {
        this.ticketType = ticketType;
        this.ticketPrice = ticketPrice;
    }

    /** A kind of ticket, not a price. */
    public int getTicketType() {
        return ticketType;
    }

    /** The fare in 元. */
    public double getTicketPrice() {
        return ticketPrice;
    }
}
