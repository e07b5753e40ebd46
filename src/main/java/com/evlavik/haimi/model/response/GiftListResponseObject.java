/*
 * Response for gift records that carries two lists of GiftListResponseParam, recordList and
 * recordList2, plus totalCount and firstQueryTime for paging.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class GiftListResponseObject extends BaseResponseObject {
    private List<GiftListResponseParam> recordList;//，数据类型：array[object]，说明：记录列表
    private String firstQueryTime;//， 数据类型：string，说明：返回数据的第一条帖子时间，下拉加载数据时，传入该参数
    /**
     * As an int this reads 0 when never set; this class does not fix whether it counts recordList,
     * recordList2 or both.
     */
    private int totalCount;
    /**
     * Has the same element type as recordList, so entries from the two lists can be handled by the
     * same code.
     */
    private List<GiftListResponseParam> recordList2;
    public List<GiftListResponseParam> getRecordList2() {
        return recordList2;
    }

    public void setRecordList2(List<GiftListResponseParam> recordList2) {
        this.recordList2 = recordList2;
    }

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

    public List<GiftListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<GiftListResponseParam> recordList) {
        this.recordList = recordList;
    }


}
