/*
 * Response for one page of HaiDou records, holding the page list, the total count and the
 * first-record time used for the next load.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class HaiDouListResponseObject extends BaseResponseObject {
    /**
     * Reads as 0 when the response leaves it unset.
     */
    private int totalCount;//，数据类型：int，说明：总记录数
    /**
     * Kept as the raw string it was set to; no parsing happens here.
     */
    private String firstQueryTime;//，数据类型：string，说明：返回的第一条记录时间，下拉加载传入此参数
    private List<HaiDouListResponseParam> recordList;//，数据类型：array[object]，说明：记录列表

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<HaiDouListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<HaiDouListResponseParam> recordList) {
        this.recordList = recordList;
    }

    public String getFirstQueryTime() {
        return firstQueryTime;
    }

    public void setFirstQueryTime(String firstQueryTime) {
        this.firstQueryTime = firstQueryTime;
    }
}
