/*
 * Response holder adding a list of MemberGiftListResponseParam records to the base response
 * fields; the list is null until setRecordList is called and is returned as the same reference it
 * was given.
 */
package com.evlavik.haimi.joggle.object.response;

import com.evlavik.haimi.joggle.param.response.MemberGiftListResponseParam;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class MemberGiftListResponseObject extends BaseResponseObject {

    private List<MemberGiftListResponseParam> recordList;

    public List<MemberGiftListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<MemberGiftListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
