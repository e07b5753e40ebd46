/*
 * Carries a page of ShopListResponseParam entries, a total count and a first-query time string
 * beside the inherited response fields.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class ShopListResponseObject extends BaseResponseObject {
    /**
     * Primitive: 0 when never set, so absence and an empty result look alike.
     */
    private int totalCount;
    private String firstQueryTime;
    private List<ShopListResponseParam> recordList;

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

    public List<ShopListResponseParam> getRecordList() {
        return recordList;
    }

    /**
     * Keeps the passed list reference; later edits to it show through here.
     */
    public void setRecordList(List<ShopListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
