/*
 * Adds a list of JBTypeListResponseParam records to the shared base response; unlike its siblings
 * it declares no serial id.
 */
package com.evlavik.haimi.model.response.member;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class JBTypeListResponseObject extends BaseResponseObject {
     
    private List<JBTypeListResponseParam> recordList;

    public List<JBTypeListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<JBTypeListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
