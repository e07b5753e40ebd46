/*
 * Response holding a list of InterviewListResponseParam under recordList, with no paging fields;
 * the list is null until setRecordList assigns it.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class InterviewListResponseObject extends BaseResponseObject {
    private List<InterviewListResponseParam> recordList;//，数据类型：array[object]，说明：面试模板列表

    public List<InterviewListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<InterviewListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
