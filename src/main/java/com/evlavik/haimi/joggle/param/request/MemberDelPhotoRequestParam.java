/*
 * Request payload holding a single imgid string, returned as set and null until setImgid runs.
 */
package com.evlavik.haimi.joggle.param.request;

import java.io.Serializable;

public class MemberDelPhotoRequestParam implements Serializable {

    private static final long serialVersionUID = -1213082098567074580L;

    private String imgid;

    public String getImgid() {
        return imgid;
    }

    public void setImgid(String imgid) {
        this.imgid = imgid;
    }
}
