/*
 * Carries comment text, an objid, an orderId and a type, all as unvalidated Strings, plus a list
 * of image strings.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;
import java.util.List;

public class AddCommentRequestParam implements Serializable {

    private String content;
    private String objid;
    private String orderId;
    private String type;
    /**
     * setImgArr keeps the caller's list itself, not a copy, so edits made to that list afterwards
     * are visible here; null is stored as given.
     */
    private List<String> imgArr;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getObjid() {
        return objid;
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getImgArr() {
        return imgArr;
    }

    public void setImgArr(List<String> imgArr) {
        this.imgArr = imgArr;
    }
}
