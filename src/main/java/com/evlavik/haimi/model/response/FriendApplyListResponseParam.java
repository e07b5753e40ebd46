/*
 * Carries one friend-request entry: the request id, the applicant's profile fields, a processing
 * state and a creation time. All are settable bean properties with no validation.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class FriendApplyListResponseParam implements Serializable {

    private String applyId;
    private String memberId;
    private String nickName;
    private String imgUrl;
    /**
     * sex and age default to 0 when never set, which cannot be told apart from a real 0.
     */
    private int sex;
    private int age;
    /**
     * 0 待处理 1 已同意 2 已拒绝
     */
    private String state;
    /**
     * createTime is kept as an unparsed String, so any date handling is left to the caller.
     */
    private String createTime;

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Because state is text, callers must match "0", "1" or "2" by string equality; a null state
     * matches none of the three.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
