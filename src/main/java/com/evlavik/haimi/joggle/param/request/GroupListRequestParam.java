/*
 * Request payload holding a name and a labelid string; either one stays null if its setter is
 * never called.
 */
package com.evlavik.haimi.joggle.param.request;

import java.io.Serializable;

public class GroupListRequestParam implements Serializable {

    private static final long serialVersionUID = 281830344253891739L;

    private String name;
    private String labelid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabelid() {
        return labelid;
    }

    public void setLabelid(String labelid) {
        this.labelid = labelid;
    }
}
