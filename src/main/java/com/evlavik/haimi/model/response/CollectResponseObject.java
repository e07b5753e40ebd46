/*
 * Response that wraps one CollectResponseParam under record, read and written through a plain
 * getter and setter.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

public class CollectResponseObject extends BaseResponseObject {
    private CollectResponseParam record;

    public CollectResponseParam getRecord() {
        return record;
    }

    public void setRecord(CollectResponseParam record) {
        this.record = record;
    }
}
