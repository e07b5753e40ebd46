/*
 * Response that wraps a single BuyServiceResponseParam under record, read and written through a
 * plain getter and setter.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

public class BuyServiceResponseObject extends BaseResponseObject {
    private BuyServiceResponseParam record;

    public BuyServiceResponseParam getRecord() {
        return record;
    }

    public void setRecord(BuyServiceResponseParam record) {
        this.record = record;
    }
}
