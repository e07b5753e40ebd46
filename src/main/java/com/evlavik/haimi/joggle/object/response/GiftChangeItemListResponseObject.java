/*
 * Response holder for a list result, adding to the base response fields a list of
 * GiftChangeItemListResponseParam records, a total count and a first-query-time string. The getter
 * hands back the same List reference it was given, so changes made through it alter this object's
 * list.
 */
package com.evlavik.haimi.joggle.object.response;

import com.evlavik.haimi.joggle.param.response.GiftChangeItemListResponseParam;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;
import java.util.List;

public class GiftChangeItemListResponseObject extends BaseResponseObject implements Serializable {

    private static final long serialVersionUID = -447673585014471079L;
    private List<GiftChangeItemListResponseParam> recordList;

    /**
     * Defaults to 0, so an unset count reads as zero.
     */
    private int totalCount;

    private String firstQueryTime;

    public List<GiftChangeItemListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<GiftChangeItemListResponseParam> recordList) {
        this.recordList = recordList;
    }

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
}
