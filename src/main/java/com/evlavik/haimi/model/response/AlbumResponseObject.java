/*
 * Response holding a list of AlbumResponseParam under recordList, reached through a plain getter
 * and setter; the list is null until it is set.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class AlbumResponseObject extends BaseResponseObject {
    private List<AlbumResponseParam> recordList;

    public List<AlbumResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<AlbumResponseParam> recordList) {
        this.recordList = recordList;
    }
}
