/*
 * Extends BaseResponseObject with a total count, a first query time, a float total income and a
 * list of ReconciliationListResponseParam records. Each is stored as set.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class ReconciliationListResponseObject extends BaseResponseObject {
    /**
     * totalCount is set independently of recordList, so it need not equal recordList.size(); for
     * example, it may read 30 while the list holds 10.
     */
    private int totalCount;
    private String firstQueryTime;
    /**
     * totalIncome is not summed from the records here; it is whatever value is set.
     */
    private float totalIncome;
    private List<ReconciliationListResponseParam> recordList;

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

    public float getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(float totalIncome) {
        this.totalIncome = totalIncome;
    }

    public List<ReconciliationListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<ReconciliationListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
