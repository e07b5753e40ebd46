/*
 * Response holding a plain list of FriendListResponseParam under recordList, without the count and
 * time fields that FriendApplyListResponseObject adds.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class FriendListResponseObject extends BaseResponseObject {
    private List<FriendListResponseParam> recordList;

    public List<FriendListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<FriendListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
