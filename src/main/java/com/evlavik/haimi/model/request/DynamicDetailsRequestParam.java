/*
 * Carries a recordId and a type, both Strings; unlike the int type in CommentListRequestParam,
 * this type accepts any text and defaults to null.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class DynamicDetailsRequestParam implements Serializable {

    private String recordId;
    private String type;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
