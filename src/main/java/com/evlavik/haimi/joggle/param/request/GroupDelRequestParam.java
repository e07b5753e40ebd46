/*
 * Request payload holding a single groupid string, returned unchanged and null until setGroupid is
 * called.
 */
package com.evlavik.haimi.joggle.param.request;

import java.io.Serializable;

public class GroupDelRequestParam implements Serializable {

    private static final long serialVersionUID = -231764673253759356L;

    private String groupid;

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }
}
