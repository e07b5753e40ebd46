/*
 * Response for one page of comments, together with the values needed to ask for the next page.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class CommentListResponseObject extends BaseResponseObject {
    /**
     * As an int this defaults to 0, so an unset count reads as zero comments, not as a missing
     * value.
     */
    private int totalCount;//，数据类型：int，说明：总评论数量
    /**
     * Kept as the string it was set to; this class never parses or compares it.
     */
    private String firstQueryTime;// ， 数据类型：string，说明：返回数据的第一条评论时间，下拉加载数据时，传入该参数
    private List<CommentListResponseParam> recordList;//，数据类型：array[object]，说明：评论列表

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<CommentListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<CommentListResponseParam> recordList) {
        this.recordList = recordList;
    }

    public String getFirstQueryTime() {
        return firstQueryTime;
    }

    public void setFirstQueryTime(String firstQueryTime) {
        this.firstQueryTime = firstQueryTime;
    }
}
