/*
 * Wraps a page of MemberListResponseParam entries with their total count and a first-query time
 * string, beside the inherited response fields.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

/**
 * 会员列表
 *
 */
public class MemberListResponseObject extends BaseResponseObject {

    private List<MemberListResponseParam> recordList;

    private String firstQueryTime;

    /**
     * Defaults to 0 when absent; being a primitive, it can never read null.
     */
    private int totalCount;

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

    /**
     * Returns the held list itself, so a caller that edits it changes this object's data.
     */
    public List<MemberListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<MemberListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
