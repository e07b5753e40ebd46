/*
 * Returns the id of a newly created group as a string, null until set.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class CreateCircleResponseParam implements Serializable {
    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
