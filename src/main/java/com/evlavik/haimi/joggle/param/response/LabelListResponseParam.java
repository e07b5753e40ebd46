/*
 * Response row pairing a label name with its recordId, both plain strings that stay null until
 * set.
 */
package com.evlavik.haimi.joggle.param.response;

import java.io.Serializable;

public class LabelListResponseParam implements Serializable {

    private String name;
    private String recordId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
