/*
 * Holds two independent lists of MyGiftListResponseParam and a total count over the inherited
 * response fields; both lists are stored and returned by reference.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

/**
 * 我的礼品列表
 */
public class MyGiftListResponseObject extends BaseResponseObject {
    /**
     * The same value appears in ShareRewardResponseObject.
     */
    private static final long serialVersionUID = -447673585014471079L;

    private List<MyGiftListResponseParam> recordList;

    /**
     * Same element type as recordList but a separate field; setting one leaves the other
     * untouched.
     */
    private List<MyGiftListResponseParam> recordList2;

    private int totalCount;


    public List<MyGiftListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<MyGiftListResponseParam> recordList) {
        this.recordList = recordList;
    }

    public List<MyGiftListResponseParam> getRecordList2() {
        return recordList2;
    }

    public void setRecordList2(List<MyGiftListResponseParam> recordList2) {
        this.recordList2 = recordList2;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
