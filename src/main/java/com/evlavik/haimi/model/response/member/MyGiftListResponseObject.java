/*
 * Returns two lists of gift entries of the same type alongside a total count and a query time
 * string, all on top of the shared base response.
 */
package com.evlavik.haimi.model.response.member;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

/**
 * <b>功能描述：</b>我的礼品形象列表
 */
public class MyGiftListResponseObject extends BaseResponseObject {

    /**
     * 总记录数
     */
    private int totalCount;

    /**
     * 查询时间（用于时间戳查询）
     */
    private String firstQueryTime;

    /**
     * 收益图象
     */
    private List<MyGiftListResponseParam> recordList;

    /**
     * Second list of the same entry type as recordList; nothing here relates the two, and either
     * may be null on its own.
     */
    private List<MyGiftListResponseParam> recordList2;

    public List<MyGiftListResponseParam> getRecordList2() {
        return recordList2;
    }

    public void setRecordList2(List<MyGiftListResponseParam> recordList2) {
        this.recordList2 = recordList2;
    }

    /**
     * totalCount is stored on its own and is not derived from either list's size.
     */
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

    public List<MyGiftListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<MyGiftListResponseParam> recordList) {
        this.recordList = recordList;
    }

}
