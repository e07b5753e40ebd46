/*
 * Carries a page of ShareRewardResponseParam entries with a total count and a first-query time
 * string, over the inherited response fields.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class ShareRewardResponseObject extends BaseResponseObject {
    /**
     * Same number as in MyGiftListResponseObject.
     */
    private static final long serialVersionUID = -447673585014471079L;

    private List<ShareRewardResponseParam> recordList;

    /**
     * Stored as text only.
     */
    private String firstQueryTime;

    /**
     * Defaults to 0 when unset.
     */
    private int totalCount;


    /**
     * Returns the held list by reference.
     */
    public List<ShareRewardResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<ShareRewardResponseParam> recordList) {
        this.recordList = recordList;
    }

    public String getFirstQueryTime() {
        return firstQueryTime;
    }

    public void setFirstQueryTime(String firstQueryTime) {
        this.firstQueryTime = firstQueryTime;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

}
