/*
 * Response holder for a list result, adding to the base response fields a total count, a
 * first-query-time string and a list of GroupMemberListResponseParam records. Each field is set
 * independently, and totalCount is not compared with the list's size.
 */
package com.evlavik.haimi.joggle.object.response;

import com.evlavik.haimi.joggle.param.response.GroupMemberListResponseParam;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;
import java.util.List;

public class GroupMemberListResponseObject extends BaseResponseObject implements Serializable {

    private static final long serialVersionUID = -447673585014471079L;

    private int totalCount;

    private String firstQueryTime;

    /**
     * Null until setRecordList is called; the getter returns the stored reference itself, not a
     * copy.
     */
    private List<GroupMemberListResponseParam> recordList;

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

    public List<GroupMemberListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<GroupMemberListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
