/*
 * Adds an album's list of PhotoListResponseParam entries to the shared base response.
 */
package com.evlavik.haimi.model.response.member;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;
import java.util.List;

/**
 * <b>功能描述：</b>相册 <br>
 */
public class PhotoListResponseObject extends BaseResponseObject implements Serializable {


    private List<PhotoListResponseParam>  recordList;

    /**
     * Returns the held list, or null when setRecordList has not run.
     */
    public List<PhotoListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<PhotoListResponseParam> recordList) {
        this.recordList = recordList;
    }

    /**
     * The serial id value matches several sibling responses; ids only matter within one class.
     */
    private static final long serialVersionUID = -447673585014471079L;
}
