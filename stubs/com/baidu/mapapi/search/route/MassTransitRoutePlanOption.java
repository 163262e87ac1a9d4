// Stand-in for the Baidu map SDK's MassTransitRoutePlanOption (the SDK is not served here): from and to.
package com.baidu.mapapi.search.route;

public class MassTransitRoutePlanOption {
    PlanNode from, to;

    public MassTransitRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public MassTransitRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
