/*
 * Stores a total count, a first-query time string and a list of DynamicNoticeListResponseParam
 * records beside the BaseResponseObject fields. It is Serializable with a declared version ID.
 */
package com.evlavik.haimi.model.response.dynamic;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;
import java.util.List;

public class DynamicNoticeListResponseObject extends BaseResponseObject implements Serializable {
    private static final long serialVersionUID = -8951965461718561997L;

    private int totalCount;
    private String firstQueryTime;

    /**
     * Serializing the object writes this list too, so both the list instance and each
     * DynamicNoticeListResponseParam must be serializable at runtime, or writing throws
     * NotSerializableException.
     */
    private List<DynamicNoticeListResponseParam> recordList;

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

    public List<DynamicNoticeListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<DynamicNoticeListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
