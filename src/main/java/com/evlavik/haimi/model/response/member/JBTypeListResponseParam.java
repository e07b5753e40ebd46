/*
 * Serializable pair of a record id and a display name. HomeJuBaoctivity uses the name both as the
 * label of each report-type button and as the start of the report text it submits.
 */
package com.evlavik.haimi.model.response.member;

import java.io.Serializable;

public class JBTypeListResponseParam implements Serializable {

    private String recordId;
    private String name;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
