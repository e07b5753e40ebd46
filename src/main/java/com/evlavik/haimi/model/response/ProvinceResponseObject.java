/*
 * Holds a list of ProvinceModel entries, under the name lstProvince, alongside the inherited
 * response fields.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class ProvinceResponseObject extends BaseResponseObject {

    private List<ProvinceModel> lstProvince;

    /**
     * Null if never set.
     */
    public List<ProvinceModel> getLstProvince() {
        return lstProvince;
    }

    public void setLstProvince(List<ProvinceModel> lstProvince) {
        this.lstProvince = lstProvince;
    }
}
