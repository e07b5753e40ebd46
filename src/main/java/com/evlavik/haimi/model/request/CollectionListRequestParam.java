/*
 * Carries lat and lon as doubles; left unset, both read as 0.0 rather than null.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class CollectionListRequestParam implements Serializable {

    private double lat;
    private double lon;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
