/*
 * Carries a page of OrderListResponseParam entries, a total count and a first-query time string,
 * beside the inherited response fields.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class OrderListResponseObject extends BaseResponseObject {

    /**
     * Primitive int: 0 when never set, which reads the same as an empty result.
     */
    private int totalCount;
    private List<OrderListResponseParam> recordList;

    private String firstQueryTime;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<OrderListResponseParam> getRecordList() {
        return recordList;
    }

    /**
     * Keeps the caller's list reference as is, with no copy.
     */
    public void setRecordList(List<OrderListResponseParam> recordList) {
        this.recordList = recordList;
    }

    public String getFirstQueryTime() {
        return firstQueryTime;
    }

    public void setFirstQueryTime(String firstQueryTime) {
        this.firstQueryTime = firstQueryTime;
    }
}
