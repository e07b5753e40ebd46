/*
 * Carries a groupId plus lat and lon doubles; unset coordinates read as 0.0, the same as a real
 * point at latitude 0, longitude 0.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class CircleInfoRequestParam implements Serializable {

    private String groupId;
    private double lat;
    private double lon;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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
