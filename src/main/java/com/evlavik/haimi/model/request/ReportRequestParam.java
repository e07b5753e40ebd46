/*
 * Serializable holder for an info string, an int objtype and a string objid. objtype reads 0 until
 * set, while info and objid stay null.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class ReportRequestParam implements Serializable {

    private String info;
    private int objtype;
    private String objid;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getObjtype() {
        return objtype;
    }

    public void setObjtype(int objtype) {
        this.objtype = objtype;
    }

    public String getObjid() {
        return objid;
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }
}
