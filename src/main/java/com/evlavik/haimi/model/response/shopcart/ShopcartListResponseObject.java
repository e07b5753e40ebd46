/*
 * Adds a list of ShopcartInfo entries to the shared base response; the list stays null until
 * setRecordList is called.
 */
package com.evlavik.haimi.model.response.shopcart;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;
import java.util.List;

public class ShopcartListResponseObject extends BaseResponseObject implements Serializable{
    
    
    private List<ShopcartInfo> recordList;

    public List<ShopcartInfo> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<ShopcartInfo> recordList) {
        this.recordList = recordList;
    }

    /**
     * Reuses the cart add response's serial id value; each class is checked on its own.
     */
    private static final long serialVersionUID = -7548901365357463190L;
    
}
