/*
 * Serializable carrier of a phone number, captch code, pwd, recCode, two open-id strings and a
 * lat/lon pair, with setters that store values unchanged.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class RegisterRequestParam implements Serializable {
    private  String  phone;
    private  String captch;
    private  String wxopenid;
    private  String qqopenid;

    private  String pwd;

    private  String recCode;
    /**
     * Primitives, so an unset position reads as 0.0 and cannot be told apart from a real 0.0.
     */
    private double lat;
    private double lon;
    /**
     * Leaves every String null and lat and lon at 0.0.
     */
    public RegisterRequestParam(){

    }

    /**
     * Sets everything except wxopenid and qqopenid, which stay null until their setters are
     * called.
     */
    public RegisterRequestParam(String phone, String captch, String pwd, String recCode, double lat, double lon) {
        this.phone = phone;
        this.captch = captch;
        this.pwd = pwd;
        this.recCode = recCode;
        this.lat = lat;
        this.lon = lon;
    }

    public String getWxopenid() {
        return wxopenid;
    }

    public void setWxopenid(String wxopenid) {
        this.wxopenid = wxopenid;
    }

    public String getQqopenid() {
        return qqopenid;
    }

    public void setQqopenid(String qqopenid) {
        this.qqopenid = qqopenid;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getRecCode() {
        return recCode;
    }

    public void setRecCode(String recCode) {
        this.recCode = recCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCaptch() {
        return captch;
    }

    public void setCaptch(String captch) {
        this.captch = captch;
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
