/*
 * Holds a list of image strings; the setter keeps the caller's list reference, so later edits to
 * it show here.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;
import java.util.List;

public class AddImageRequestParam implements Serializable {

    private List<String> imgList;

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }
}
