// Stand-in for the Baidu map SDK's PlanNode (the SDK is not served here): a route end named by city and place.
package com.baidu.mapapi.search.route;

public class PlanNode {
    final String city, name;

    private PlanNode(String city, String name) {
        this.city = city;
        this.name = name;
    }

    public static PlanNode withCityNameAndPlaceName(String city, String placeName) {
        return new PlanNode(city, placeName);
    }
}
