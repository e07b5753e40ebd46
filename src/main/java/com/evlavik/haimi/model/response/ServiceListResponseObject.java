/*
 * Extends BaseResponseObject with a total count, a first query time and a list of
 * ServiceListResponseParam records. It matches ReconciliationListResponseObject except that it has
 * no totalIncome.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class ServiceListResponseObject extends BaseResponseObject {
    /**
     * totalCount is stored independently of recordList and need not equal its size.
     */
    private int totalCount;
    private String firstQueryTime;
    private List<ServiceListResponseParam> recordList;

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

    public List<ServiceListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<ServiceListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
