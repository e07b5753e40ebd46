/*
 * Holds a total count, a first-query time string and a list of DynamicVisitorListResponseParam
 * records on top of BaseResponseObject. It has plain getters and setters and a declared
 * serialization version.
 */
package com.evlavik.haimi.model.response.dynamic;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;
import java.util.List;

public class DynamicVisitorListResponseObject extends BaseResponseObject implements Serializable {
    private static final long serialVersionUID = -8951965461718561997L;

    private int totalCount;
    private String firstQueryTime;

    private List<DynamicVisitorListResponseParam> recordList;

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
        // Stored as the string it was given; nothing here parses or validates it.
        this.firstQueryTime = firstQueryTime;
    }

    public List<DynamicVisitorListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<DynamicVisitorListResponseParam> recordList) {
        // Keeps the caller's list reference, so a null argument makes getRecordList return null
        // too.
        this.recordList = recordList;
    }
}
