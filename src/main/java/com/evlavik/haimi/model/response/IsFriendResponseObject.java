/*
 * Holds one IsFriendResponseParam record on top of the inherited response fields; getRecord yields
 * null until setRecord has run.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

public class IsFriendResponseObject extends BaseResponseObject {
    private IsFriendResponseParam record;

    public IsFriendResponseParam getRecord() {
        return record;
    }

    public void setRecord(IsFriendResponseParam record) {
        this.record = record;
    }

}
