/*
 * Carries a single recordId String, stored and returned unchanged.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class DeleteCommentRequestParam implements Serializable {

    private String recordId;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
