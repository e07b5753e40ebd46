/*
 * Request payload describing a group by image url, name, info text and labelid, plus a list of
 * strings in memberList.
 */
package com.evlavik.haimi.joggle.param.request;

import java.io.Serializable;
import java.util.List;

public class GroupAddRequestParam implements Serializable {

    private static final long serialVersionUID = -4411110354591131516L;

    private String imgurl;
    private String name;
    private String info;
    private String labelid;
    /**
     * setMemberList stores the caller's list by reference, not as a copy, so later changes to that
     * list show up here; it may also be null or empty.
     */
    private List<String> memberList;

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

    public String getLabelid() {
        return labelid;
    }

    public void setLabelid(String labelid) {
        this.labelid = labelid;
    }

    public List<String> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<String> memberList) {
        this.memberList = memberList;
    }
}
