/*
 * Extends BaseResponseObject with a total count, a firstQueryTime string and a list of
 * VisitorListResponseParam records, each with plain accessors.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class VisitorListResponseObject extends BaseResponseObject {
    /**
     * totalCount is set independently of recordList, so it need not equal recordList.size(); a
     * list of 20 records can sit beside a totalCount of 150.
     */
    private int totalCount;
    private String firstQueryTime;
    private List<VisitorListResponseParam> recordList;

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

    public List<VisitorListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<VisitorListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
