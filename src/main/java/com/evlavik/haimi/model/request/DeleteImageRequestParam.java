/*
 * Holds a list of imgIds; the setter keeps the caller's list itself, so later edits to it appear
 * here.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;
import java.util.List;

public class DeleteImageRequestParam implements Serializable {

    private List<String> imgIds;

    public List<String> getImgIds() {
        return imgIds;
    }

    public void setImgIds(List<String> imgIds) {
        this.imgIds = imgIds;
    }
}
