/*
 * Response that wraps a single DIDIResponseParam under record, set and read through plain
 * accessors.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

public class DIDIResponseObject extends BaseResponseObject {

    private DIDIResponseParam record;

    public DIDIResponseParam getRecord() {
        return record;
    }

    public void setRecord(DIDIResponseParam record) {
        this.record = record;
    }
}
