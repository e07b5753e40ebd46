/*
 * Filter for a stronghold listing: a shop type and a name as strings, plus latitude and longitude
 * as doubles, each stored as passed.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class StrongholdListRequestParam implements Serializable {

    private String shopType;
    private String name;
    /**
     * Coordinates default to 0.0 when not set, so an unset pair cannot be told apart from a real
     * zero coordinate.
     */
    private double lat;
    private double lon;

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
