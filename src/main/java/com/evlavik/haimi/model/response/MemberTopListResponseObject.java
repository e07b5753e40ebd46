/*
 * Holds ranking entries as MemberTopListResponseParam, plus a total count and a first-query time
 * string, over the inherited response fields.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

/**
 * 会员排行榜列表数据
 *
 */
public class MemberTopListResponseObject extends BaseResponseObject {

    /**
     * Entries keep whatever order the list was given in; nothing here sorts them.
     */
    private List<MemberTopListResponseParam> recordList;

    /**
     * Text value only; no parsing or format check happens in this class.
     */
    private String firstQueryTime;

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

    public List<MemberTopListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<MemberTopListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
