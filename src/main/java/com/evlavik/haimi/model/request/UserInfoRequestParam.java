/*
 * Parameters for a user-info request: a member id, two integer codes and a coordinate pair. The
 * three constructors fill progressively more of these fields, and setters cover the rest.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class UserInfoRequestParam implements Serializable {

    private String memberId;
    private int fwType;
    private int loginType;
    private double lat;
    private double lon;

    public UserInfoRequestParam() {
    }

    public UserInfoRequestParam(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Takes longitude before latitude, the reverse of the field order, so check argument order at
     * call sites. fwType and loginType stay 0 here.
     */
    public UserInfoRequestParam(String memberId, double lon, double lat) {
        this.memberId = memberId;
        this.lon = lon;
        this.lat = lat;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public int getFwType() {
        return fwType;
    }

    public void setFwType(int fwType) {
        this.fwType = fwType;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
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
