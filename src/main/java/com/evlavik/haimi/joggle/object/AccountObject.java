/*
 * Paged response holding AccentModel records, the server's total count and firstQueryTime, on top
 * of BaseResponseObject's fields. Implementing Serializable lets it be put in a Bundle.
 */
package com.evlavik.haimi.joggle.object;

import com.evlavik.haimi.model.AccentModel;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;
import java.util.List;

public class AccountObject extends BaseResponseObject implements Serializable {

    /**
     * A fixed id keeps serialized copies readable after compatible field changes.
     */
    private static final long serialVersionUID = 1615659596466767352L;

    private String firstQueryTime;
    private List<AccentModel> recordList;
    private int totalCount;

    public String getFirstQueryTime() {
        return firstQueryTime;
    }

    public void setFirstQueryTime(String firstQueryTime) {
        this.firstQueryTime = firstQueryTime;
    }

    public List<AccentModel> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<AccentModel> recordList) {
        this.recordList = recordList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
