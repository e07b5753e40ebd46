/*
 * Request payload holding a type, a groupid and a name, all strings. Nothing here checks them, so
 * a null or empty value passes through unchanged to whatever reads it.
 */
package com.evlavik.haimi.joggle.param.request;

import java.io.Serializable;

public class GroupMemberListRequestParam implements Serializable {

    private static final long serialVersionUID = -212493429288106554L;

    private String type;
    private String groupid;
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
