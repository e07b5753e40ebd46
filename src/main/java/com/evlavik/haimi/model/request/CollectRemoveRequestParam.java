/*
 * Holds a list of recordIds, stored by reference; an empty or null list is accepted as is.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;
import java.util.List;

public class CollectRemoveRequestParam implements Serializable {

    private List<String> recordIds;

    public List<String> getRecordIds() {
        return recordIds;
    }

    public void setRecordIds(List<String> recordIds) {
        this.recordIds = recordIds;
    }
}
