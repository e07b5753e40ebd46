/*
 * Holds a name, a list of image strings, and two video-related strings, all null until set.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;
import java.util.List;

public class MemberDynamicModel implements Serializable {
    private String name;
    /**
     * setImgList stores the caller's list reference as is, and getImgList returns that same
     * reference, so changes made through either side are shared.
     */
    private List<String> imgList;
    /**
     * vedioImg and vedioUrl keep that spelling, which is part of their accessor names.
     */
    private String vedioImg;
    private String vedioUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getVedioImg() {
        return vedioImg;
    }

    public void setVedioImg(String vedioImg) {
        this.vedioImg = vedioImg;
    }

    public String getVedioUrl() {
        return vedioUrl;
    }

    public void setVedioUrl(String vedioUrl) {
        this.vedioUrl = vedioUrl;
    }
}
