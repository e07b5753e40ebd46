/*
 * Response row for a group list: image url, name, info, isGroup, recordId and groupNo, all kept as
 * strings.
 */
package com.evlavik.haimi.joggle.param.response;

import java.io.Serializable;

public class GroupListResponseParam implements Serializable {

    private String imgurl;
    private String name;
    private String info;
    /**
     * isGroup is a String, not a boolean, so callers must compare its text; null means it was
     * never set.
     */
    private String isGroup;
    /**
     * recordId is a separate field from groupNo, and nothing here keeps the two in step.
     */
    private String recordId;
    private String groupNo;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }
}
