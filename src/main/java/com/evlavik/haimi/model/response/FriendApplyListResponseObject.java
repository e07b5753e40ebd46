/*
 * Response for one page of friend applications, carrying totalCount and firstQueryTime in the same
 * three-field shape as HaiDouListResponseObject.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class FriendApplyListResponseObject extends BaseResponseObject {
    /**
     * This is an int, so a count that is never set reads as 0, not null.
     */
    private int totalCount;//，数据类型：int，说明：总记录数
    /**
     * Stored as an unparsed string; the getter returns it unchanged for use in the next request.
     */
    private String firstQueryTime;//，数据类型：string，说明：返回的第一条记录时间，下拉加载传入此参数
    private List<FriendApplyListResponseParam> recordList;//，数据类型：array[object]，说明：记录列表

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<FriendApplyListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<FriendApplyListResponseParam> recordList) {
        this.recordList = recordList;
    }

    public String getFirstQueryTime() {
        return firstQueryTime;
    }

    public void setFirstQueryTime(String firstQueryTime) {
        this.firstQueryTime = firstQueryTime;
    }
}
