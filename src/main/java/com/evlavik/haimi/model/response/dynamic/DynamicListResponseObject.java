/*
 * Carries a list of DynamicListResponseParam records with a total count and a first-query time
 * string. It extends BaseResponseObject and is marked Serializable, so an instance can be written
 * as a whole.
 */
package com.evlavik.haimi.model.response.dynamic;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;
import java.util.List;

public class DynamicListResponseObject extends BaseResponseObject implements Serializable {
    /**
     * The same literal appears in the other dynamic response classes. Each class's ID is checked
     * only against its own serialized form, so the shared value does not tie the classes together.
     */
    private static final long serialVersionUID = -8951965461718561997L;

    private int totalCount;
    private String firstQueryTime;

    private List<DynamicListResponseParam> recordList;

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

    public List<DynamicListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<DynamicListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
