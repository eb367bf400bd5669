// Stand-in for AMap search's com.amap.api.services.route.TruckPath (the served search 7.9.0 asks AMap's online
// route service, which cannot be reached here): one planned truck path: length in metres, time in seconds, steps.
package com.amap.api.services.route;

import java.io.Serializable;
import java.util.List;

public class TruckPath implements Serializable {
    private final float distance;
    private final long duration;
    private final List<TruckStep> steps;

    TruckPath(float distance, long duration, List<TruckStep> steps) {
        this.distance = distance;
        this.duration = duration;
        this.steps = steps;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public List<TruckStep> getSteps() {
        return steps;
    }
}
