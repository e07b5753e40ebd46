/*
 * Response holder for a list result, adding to the base response fields a total count, a
 * first-query-time string and a list of MemberBuyListResponseParam records. The fields are set
 * independently, and totalCount is stored as given without being checked against the list's size.
 */
package com.evlavik.haimi.joggle.object.response;

import com.evlavik.haimi.joggle.param.response.MemberBuyListResponseParam;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;
import java.util.List;

public class MemberBuyListResponseObject extends BaseResponseObject implements Serializable {

    private static final long serialVersionUID = -447673585014471079L;

    private int totalCount;

    /**
     * Kept as raw text and null until set; nothing here parses it.
     */
    private String firstQueryTime;

    private List<MemberBuyListResponseParam> recordList;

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

    public List<MemberBuyListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<MemberBuyListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
