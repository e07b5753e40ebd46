/*
 * Serializable filter set with a type string, an age range held as two strings, and a latitude and
 * longitude pair.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class MemberListRequestParam implements Serializable {

    private String type;
    /**
     * The ages are strings, so startAge and endAge are neither parsed nor compared here. An empty
     * or reversed range passes unchecked.
     */
    private String startAge;
    private String endAge;
    /**
     * Primitive doubles default to 0.0, so an unset position reads as 0.0, 0.0 rather than null.
     */
    private double lat;
    private double lon;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStartAge() {
        return startAge;
    }

    public void setStartAge(String startAge) {
        this.startAge = startAge;
    }

    public String getEndAge() {
        return endAge;
    }

    public void setEndAge(String endAge) {
        this.endAge = endAge;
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
}
