/*
 * Response holder adding a list of MyGiftItemListResponseParam records and a first-query-time
 * string to the base response fields. It carries no total count, so callers only get the records
 * and the time string.
 */
package com.evlavik.haimi.joggle.object.response;

import com.evlavik.haimi.joggle.param.response.MyGiftItemListResponseParam;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;
import java.util.List;

public class MyGiftItemListResponseObject extends BaseResponseObject implements Serializable {

    private static final long serialVersionUID = -447673585014471079L;
    private List<MyGiftItemListResponseParam> recordList;

    /**
     * Kept as raw text and null until set; nothing here parses it.
     */
    private String firstQueryTime;

    public String getFirstQueryTime() {
        return firstQueryTime;
    }

    public void setFirstQueryTime(String firstQueryTime) {
        this.firstQueryTime = firstQueryTime;
    }

    public List<MyGiftItemListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<MyGiftItemListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
