/*
 * Response for a single item that reuses DynamicListResponseParam, the element type of
 * DynamicListResponseObject, under record.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

public class DynamicDetailsResponseObject extends BaseResponseObject {
    private DynamicListResponseParam record;

    public DynamicListResponseParam getRecord() {
        return record;
    }

    public void setRecord(DynamicListResponseParam record) {
        this.record = record;
    }
}
