// Stand-in for the Baidu map SDK's MassTransitRouteLine (the SDK is not served here): one transit plan.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.BusInfo;
import com.baidu.mapapi.search.core.PriceInfo;

import java.util.List;

public class MassTransitRouteLine {
    private final int duration;
    private final List<List<TransitStep>> newSteps;
    private final List<PriceInfo> priceInfo;

    public MassTransitRouteLine(int duration, List<List<TransitStep>> newSteps, List<PriceInfo> priceInfo) {
        this.duration = duration;
        this.newSteps = newSteps;
        this.priceInfo = priceInfo;
    }

    public int getDuration() {
        return duration;
    }

    public List<List<TransitStep>> getNewSteps() {
        return newSteps;
    }

    public List<PriceInfo> getPriceInfo() {
        return priceInfo;
    }

    /** A walking or bus leg: start point, way points, distance in metres, the bus for a bus leg. */
    public static class TransitStep {
        public enum StepVehicleInfoType {
            ESTEP_BUS(3), ESTEP_WALK(5);

            private final int value;

            StepVehicleInfoType(int value) {
                this.value = value;
            }

            public int getInt() {
                return value;
            }
        }

        private final StepVehicleInfoType type;
        private final LatLng startLocation;
        private final List<LatLng> wayPoints;
        private final BusInfo busInfo;
        private final int distance;

        public TransitStep(StepVehicleInfoType type, LatLng startLocation, List<LatLng> wayPoints,
                           BusInfo busInfo, int distance) {
            this.type = type;
            this.startLocation = startLocation;
            this.wayPoints = wayPoints;
            this.busInfo = busInfo;
            this.distance = distance;
        }

        public StepVehicleInfoType getVehileType() {
            return type;
        }

        public LatLng getStartLocation() {
            return startLocation;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }

        /** Null for a walking leg. */
        public BusInfo getBusInfo() {
            return busInfo;
        }

        public int getDistance() {
            return distance;
        }
    }
}
