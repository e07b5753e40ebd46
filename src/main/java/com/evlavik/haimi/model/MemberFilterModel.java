/*
 * Holds member filter values: type, sex, age and startH/endH bounds, an isVideo flag, and a city
 * id, name and type, all as strings that stay null when unset.
 */
package com.evlavik.haimi.model;

import java.io.Serializable;

public class MemberFilterModel implements Serializable {
    private String type;
    private String sex;
    /**
     * The age bounds are strings, so numeric checks such as startAge not above endAge need parsing
     * first; compared as text, "9" sorts after "18".
     */
    private String startAge;
    private String endAge;
    private String startH;
    private String endH;
    /**
     * isVideo is text, not a boolean, so readers must compare its value.
     */
    private String isVideo;
    /**
     * cityId, cityName and cityType are set independently, so nothing keeps them describing the
     * same city.
     */
    private String cityId;
    private String cityName;
    private String cityType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    public String getStartH() {
        return startH;
    }

    public void setStartH(String startH) {
        this.startH = startH;
    }

    public String getEndH() {
        return endH;
    }

    public void setEndH(String endH) {
        this.endH = endH;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityType() {
        return cityType;
    }

    public void setCityType(String cityType) {
        this.cityType = cityType;
    }
}
