/*
 * Adds an int total count, a first-query time string and a list of PLunListResponseParam records
 * to BaseResponseObject. Unlike the dynamic classes beside it, it is not declared Serializable
 * here.
 */
package com.evlavik.haimi.model.response.dynamic;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class PLunListResponseObject extends BaseResponseObject {

    private int totalCount;
    private String firstQueryTime;
    private List<PLunListResponseParam> recordList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        // Stored as given, and totalCount is independent of the record list's size, since nothing
        // here compares them.
        this.totalCount = totalCount;
    }

    public List<PLunListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<PLunListResponseParam> recordList) {
        this.recordList = recordList;
    }

    public String getFirstQueryTime() {
        return firstQueryTime;
    }

    public void setFirstQueryTime(String firstQueryTime) {
        this.firstQueryTime = firstQueryTime;
    }
}
