/*
 * Extends the imported BaseResponseObject with a list of record strings. The list is null until
 * set and is stored and returned by reference.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class CardResponseObject extends BaseResponseObject {
    private List<String> recordList;

    public List<String> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<String> recordList) {
        this.recordList = recordList;
    }
}
