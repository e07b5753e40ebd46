/*
 * Response that wraps one InterviewEditResponseParam under record; setRecord writes it and
 * getRecord reads it.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

public class InterviewEditResponseObject extends BaseResponseObject {
    private InterviewEditResponseParam record;

    public InterviewEditResponseParam getRecord() {
        return record;
    }

    public void setRecord(InterviewEditResponseParam record) {
        this.record = record;
    }
}
