/*
 * Extends BaseResponseObject with an int total count, a first-query time string and a list of
 * SystemMessageResponseParam records. An unset count reads 0 and an unset reference reads null.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class SystemMessageResponseObject extends BaseResponseObject {

    private int totalCount;
    private String firstQueryTime;
    private List<SystemMessageResponseParam> recordList;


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

    public List<SystemMessageResponseParam> getRecordList() {
        // Returns the stored list itself, which stays null until setRecordList is called.
        return recordList;
    }

    public void setRecordList(List<SystemMessageResponseParam> recordList) {
        this.recordList = recordList;
    }
}
