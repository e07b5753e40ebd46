/*
 * Serializable holder for a single file URL string, stored and returned exactly as given with no
 * checks.
 */
package com.evlavik.haimi.model.response.member;

import java.io.Serializable;

public class PhotoListResponseParam implements Serializable {
    private String fileurl;

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }
}
