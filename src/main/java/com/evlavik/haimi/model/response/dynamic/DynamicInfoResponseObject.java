/*
 * Holds a single DynamicInfoResponseParam record rather than a list, plus a total count and a
 * first-query time string, on top of BaseResponseObject, and declares itself Serializable.
 */
package com.evlavik.haimi.model.response.dynamic;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;

public class DynamicInfoResponseObject extends BaseResponseObject implements Serializable {
    /**
     * A fixed version ID keeps serialized copies readable across compatible field changes. Writing
     * an instance also needs record to be serializable at runtime.
     */
    private static final long serialVersionUID = -8951965461718561997L;

    private int totalCount;
    private String firstQueryTime;

    private DynamicInfoResponseParam record;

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

    public DynamicInfoResponseParam getRecord() {
        return record;
    }

    public void setRecord(DynamicInfoResponseParam record) {
        this.record = record;
    }
}
