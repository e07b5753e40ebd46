/*
 * Response holding a list of EaseUserResponseParam under recordList, with no count or time fields
 * for paging; the list is null until set.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class EaseUserResponseObject extends BaseResponseObject {
    private List<EaseUserResponseParam> recordList;//，数据类型：array[object]，说明：记录列表

    public List<EaseUserResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<EaseUserResponseParam> recordList) {
        this.recordList = recordList;
    }
}
