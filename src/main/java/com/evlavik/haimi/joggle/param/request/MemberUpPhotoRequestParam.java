/*
 * Request payload carrying a list of strings in imglist; the setter stores the caller's list by
 * reference, without copying it.
 */
package com.evlavik.haimi.joggle.param.request;

import java.io.Serializable;
import java.util.List;

public class MemberUpPhotoRequestParam implements Serializable {

    private static final long serialVersionUID = 3038328502589843020L;

    private List<String> imglist;

    public List<String> getImglist() {
        return imglist;
    }

    public void setImglist(List<String> imglist) {
        this.imglist = imglist;
    }
}
