/*
 * Holds a string type, a target object id and a latitude/longitude pair. No serialVersionUID is
 * declared, so the JVM derives one from the class shape, and any field change alters it.
 */
package com.evlavik.haimi.model.request.member;

import java.io.Serializable;

public class FKRequestParam implements Serializable {

    private String type;
    private double lat;
    private double lon;
    private String objId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }
}
