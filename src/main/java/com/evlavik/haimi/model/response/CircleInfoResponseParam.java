/*
 * Details of one circle: its name, image, creator id and name, a member count, a list of member
 * strings and a list of FriendListResponseParam entries. All values are stored as given, with no
 * cross-checks between them.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;
import java.util.List;

public class CircleInfoResponseParam implements Serializable {
    private String name;
    private String imgUrl;
    private String createMemberId;
    private String createName;
    /**
     * The count is a string and is not derived from either list, so it can differ from their
     * sizes.
     */
    private String memberNum;
    /**
     * memberArr and memberList are set independently, and nothing here keeps them the same length
     * or order.
     */
    private List<String> memberArr;
    private List<FriendListResponseParam> memberList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCreateMemberId() {
        return createMemberId;
    }

    public void setCreateMemberId(String createMemberId) {
        this.createMemberId = createMemberId;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(String memberNum) {
        this.memberNum = memberNum;
    }

    public List<String> getMemberArr() {
        return memberArr;
    }

    public void setMemberArr(List<String> memberArr) {
        this.memberArr = memberArr;
    }

    public List<FriendListResponseParam> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<FriendListResponseParam> memberList) {
        this.memberList = memberList;
    }
}
