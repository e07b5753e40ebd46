/*
 * Carries a response that adds an int total count, a first-query time string and a list of
 * SongListResponseParam records to the fields of BaseResponseObject. Each field is read and
 * written through a plain getter and setter with no checks.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class SongListResponseObject extends BaseResponseObject {

    private int totalCount;
    private String firstQueryTime;
    private List<SongListResponseParam> recordList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public void setErrorCode(String errorCode) {
        // The override only forwards to the superclass, so error-code handling stays exactly as
        // BaseResponseObject defines it.
        super.setErrorCode(errorCode);
    }

    public String getFirstQueryTime() {
        return firstQueryTime;
    }

    public void setFirstQueryTime(String firstQueryTime) {
        this.firstQueryTime = firstQueryTime;
    }

    public List<SongListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<SongListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
