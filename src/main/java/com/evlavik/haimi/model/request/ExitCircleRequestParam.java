/*
 * Carries a single groupId String, stored and returned exactly as set.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class ExitCircleRequestParam implements Serializable {

    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
