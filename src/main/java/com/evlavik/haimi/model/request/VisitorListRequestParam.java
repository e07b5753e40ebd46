/*
 * Filter for a visitor listing: a record id, a string type and a latitude/longitude pair. The
 * coordinates default to 0.0 and the strings to null when not set, and nothing is validated.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class VisitorListRequestParam implements Serializable {

    private String recordId;
    private double lat;
    private double lon;
    private String type;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
