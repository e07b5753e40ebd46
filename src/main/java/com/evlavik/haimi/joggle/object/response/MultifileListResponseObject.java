/*
 * Response holder for a list result, adding to the base response fields a total count, a
 * first-query-time string and a list of MultifileListResponseParam records. The fields are set
 * independently, and totalCount is stored as given without being checked against the list's size.
 */
package com.evlavik.haimi.joggle.object.response;

import com.evlavik.haimi.joggle.param.response.MultifileListResponseParam;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;
import java.util.List;

public class MultifileListResponseObject extends BaseResponseObject implements Serializable {

    private static final long serialVersionUID = -447673585014471079L;

    private int totalCount;

    private String firstQueryTime;

    /**
     * Null until setRecordList is called; the getter returns this same reference, not a copy.
     */
    private List<MultifileListResponseParam> recordList;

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

    public List<MultifileListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<MultifileListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
