/*
 * Response holder describing one group: creation date, groupMaster, groupNo, image url, info text,
 * label name, display name and an int groupNum, all filled by setters and read back unchanged.
 */
package com.evlavik.haimi.joggle.param.response;

import java.io.Serializable;

public class GroupInfoResponseParam implements Serializable {

    private String createDate;
    private String groupMaster;
    /**
     * groupNo is kept as a String, so leading zeros or non-digit characters survive as given,
     * while groupNum below is a primitive int that reads 0 when unset.
     */
    private String groupNo;
    private int groupNum;
    private String imgurl;
    private String info;
    /**
     * Holds a label name, while the request payloads in this package refer to labels by labelid.
     */
    private String labelName;
    private String name;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getGroupMaster() {
        return groupMaster;
    }

    public void setGroupMaster(String groupMaster) {
        this.groupMaster = groupMaster;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
