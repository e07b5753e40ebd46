/*
 * Holds the same shape for StrongholdListResponseParam records: on top of BaseResponseObject it
 * stores a total count, a first-query time string and the record list, and the setters store
 * values unchecked.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class StrongholdListResponseObject extends BaseResponseObject {

    private int totalCount;
    private String firstQueryTime;
    private List<StrongholdListResponseParam> recordList;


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

    public List<StrongholdListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<StrongholdListResponseParam> recordList) {
        // The list is stored by reference, not copied, so later changes the caller makes to it
        // show through getRecordList.
        this.recordList = recordList;
    }
}
