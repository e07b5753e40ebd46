/*
 * Holds a list of MySongModel entries under the name tuneList, a total count and a first-query
 * time string, over the inherited response fields.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class MySongListResponseObject extends BaseResponseObject {

    private List<MySongModel> tuneList;



    private int  totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Just forwards to the parent setter; the behaviour is the inherited one.
     */
    @Override
    public void setErrorCode(String errorCode) {
        super.setErrorCode(errorCode);
    }

    /**
     * Declared below the methods, yet an ordinary instance field like the others.
     */
    private String firstQueryTime;

    public String getFirstQueryTime() {
        return firstQueryTime;
    }

    public void setFirstQueryTime(String firstQueryTime) {
        this.firstQueryTime = firstQueryTime;
    }

    public List<MySongModel> getTuneList() {
        return tuneList;
    }

    public void setTuneList(List<MySongModel> tuneList) {
        this.tuneList = tuneList;
    }
}
