/*
 * Holds a list of ShopTypeResponseParam entries, with no count or query time, over the inherited
 * response fields.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class ShopTypeResponseObject extends BaseResponseObject {

    private List<ShopTypeResponseParam> recordList;

    public List<ShopTypeResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<ShopTypeResponseParam> recordList) {
        this.recordList = recordList;
    }
}
