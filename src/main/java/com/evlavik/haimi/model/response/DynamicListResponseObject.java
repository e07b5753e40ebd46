/*
 * Response for one page of list items and the paging data that goes with it;
 * DynamicDetailsResponseObject reuses the same element type for a single item.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class DynamicListResponseObject extends BaseResponseObject {

    /**
     * Reads as 0 when the value is never set.
     */
    private int totalCount;//，数据类型：int，说明：总记录数
    /**
     * Held as the raw string it was set to; nothing in this class parses or compares it.
     */
    private String  firstQueryTime;//，数据类型：string，说明：返回数据的第一条时间，下拉加载数据时，传入该参数
    private List<DynamicListResponseParam> recordList;//，数据类型：array[object]，说明：记录列表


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
