/*
 * Selects photos by a type, an object type and an object id, all strings stored as given.
 * GZRequestParam in this package uses the same objtype and objid field names.
 */
package com.evlavik.haimi.model.request.member;

import java.io.Serializable;

public class PhotoListRequestParam implements Serializable {

    private String type;
    private String objtype;
    private String objid;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getObjtype() {
        return objtype;
    }

    public void setObjtype(String objtype) {
        this.objtype = objtype;
    }

    public String getObjid() {
        return objid;
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }
}
