/*
 * Serializable holder that pairs an int type and an objid with a latitude and longitude, all
 * stored as given without range checks.
 */
package com.evlavik.haimi.joggle.param;

import java.io.Serializable;

public class VisitorAndFansResponseParam implements Serializable {

    private static final long serialVersionUID = -86442411097539648L;

    private int type;
    private String objid;
    /**
     * Doubles default to 0.0, so an unset position reads as 0,0 rather than as missing.
     */
    private double lat;
    private double lon;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getObjid() {
        return objid;
    }

    public void setObjid(String objid) {
        this.objid = objid;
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
