/*
 * Paged response of gift notices. It carries GiftNoitceListResponseParam records, the server's
 * total count and firstQueryTime on top of BaseResponseObject. Implementing Serializable lets it
 * be put in a Bundle.
 */
package com.evlavik.haimi.joggle.object;

import com.evlavik.haimi.joggle.param.GiftNoitceListResponseParam;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;
import java.util.List;

public class GiftNoticeListResponseObject extends BaseResponseObject implements Serializable {

    private static final long serialVersionUID = -591782469024494851L;

    private String firstQueryTime;
    /**
     * Items for the requested page.
     */
    private List<GiftNoitceListResponseParam> recordList;
    /**
     * Total matching records across all pages.
     */
    private int totalCount;

    public String getFirstQueryTime() {
        return firstQueryTime;
    }

    public void setFirstQueryTime(String firstQueryTime) {
        this.firstQueryTime = firstQueryTime;
    }

    public List<GiftNoitceListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<GiftNoitceListResponseParam> recordList) {
        this.recordList = recordList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
