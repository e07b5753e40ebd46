/*
 * Pairs a record id with a name, both strings returned exactly as stored; nothing here keeps ids
 * unique across instances.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class ShopTypeResponseParam implements Serializable {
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
