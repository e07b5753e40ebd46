/*
 * Request payload holding one objid string, kept as given and null until setObjid runs.
 */
package com.evlavik.haimi.joggle.param.request;

import java.io.Serializable;

public class GroupInfoRequestParam implements Serializable {

    private static final long serialVersionUID = -1918362038707116498L;

    private String objid;

    public String getObjid() {
        return objid;
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }
}
