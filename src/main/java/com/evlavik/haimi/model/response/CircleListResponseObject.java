/*
 * Despite its list name, holds a single CircleListResponseParam under record, not a
 * java.util.List.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

public class CircleListResponseObject extends BaseResponseObject {
    private CircleListResponseParam record;

    public CircleListResponseParam getRecord() {
        return record;
    }

    public void setRecord(CircleListResponseParam record) {
        this.record = record;
    }
}
