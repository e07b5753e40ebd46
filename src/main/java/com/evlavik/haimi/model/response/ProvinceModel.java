/*
 * Holds one province with an id, a name and its list of CityModel entries.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;
import java.util.List;

public class ProvinceModel implements Serializable {
    private String provinceId;
    private String name;
    /**
     * setLstCity keeps the caller's list reference, and getLstCity returns it, so edits through
     * either are shared. The list is null until set, so check for null before iterating.
     */
    private List<CityModel> lstCity;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getLstCity() {
        return lstCity;
    }

    public void setLstCity(List<CityModel> lstCity) {
        this.lstCity = lstCity;
    }
}
