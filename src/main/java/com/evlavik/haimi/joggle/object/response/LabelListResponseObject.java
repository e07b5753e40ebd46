/*
 * Response holder for a list result, adding to the base response fields a total count, a
 * first-query-time string and a list of LabelListResponseParam records. The fields are set
 * independently, and totalCount is stored as given without being checked against the list's size.
 */
package com.evlavik.haimi.joggle.object.response;

import com.evlavik.haimi.joggle.param.response.LabelListResponseParam;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;
import java.util.List;

public class LabelListResponseObject extends BaseResponseObject implements Serializable {

    private static final long serialVersionUID = -447673585014471079L;

    /**
     * An int, so an unset count reads as 0.
     */
    private int totalCount;

    private String firstQueryTime;

    private List<LabelListResponseParam> recordList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getFirstQueryTime() {
        return firstQueryTime;
    }

    public void setFirstQueryTime(String firstQueryTime) {
        this.firstQueryTime = firstQueryTime;
    }

    public List<LabelListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<LabelListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
