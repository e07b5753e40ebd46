/*
 * Describes one invitation record. It holds a profile under memberId and a second profile under
 * beInvitedId with its invited* fields. It also holds the planned activity (time, hours, address,
 * gold, notes), two state codes, and cancellation and actual-run figures. Every field is a plain
 * bean property with no cross-field checks. For example, realGold and returnGold are not derived
 * from actGold or realHours here; whatever values are set come back unchanged.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class InviteListResponseParam implements Serializable {
    private String actId;
    private String memberId;
    private String nickName;
    private String imgUrl;
    private int sex;
    private int age;
    private String constellation;
    /**
     * beInvitedId pairs with invitedNickName, invitedImgurl, invitedSex and invitedAge. The
     * lowercase u in invitedImgurl is part of its accessor names, unlike imgUrl above.
     */
    private String beInvitedId;
    private String invitedNickName;
    private String invitedImgurl;
    private int invitedSex;
    private int invitedAge;
    /**
     * actTime is an unparsed String while actHour is an int count, and nothing here ties either to
     * realStartTime or realEndTime.
     */
    private String actTime;
    private int actHour;
    private String actAdds;
    /**
     * actGold, realGold and returnGold are floats set independently; none is computed from the
     * others in this class.
     */
    private float actGold;
    private String notes;
    /**
     * state and haiState are two separate int codes with no values defined here. Both read 0 when
     * unset, so 0 cannot be told apart from missing.
     */
    private int state;
    private int haiState;
    private String createDate;
    /**
     * cancelTime and reason are null unless set, even when state is 0.
     */
    private String cancelTime;
    private String reason;
    private String realStartTime;
    private String realEndTime;
    /**
     * realHours is a String, unlike the int actHour. Comparing the two needs a parse, which throws
     * on null or non-numeric text.
     */
    private String realHours;
    private float realGold;
    private float returnGold;

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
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

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getBeInvitedId() {
        return beInvitedId;
    }

    public void setBeInvitedId(String beInvitedId) {
        this.beInvitedId = beInvitedId;
    }

    public String getInvitedNickName() {
        return invitedNickName;
    }

    public void setInvitedNickName(String invitedNickName) {
        this.invitedNickName = invitedNickName;
    }

    public String getInvitedImgurl() {
        return invitedImgurl;
    }

    public void setInvitedImgurl(String invitedImgurl) {
        this.invitedImgurl = invitedImgurl;
    }

    public int getInvitedSex() {
        return invitedSex;
    }

    public void setInvitedSex(int invitedSex) {
        this.invitedSex = invitedSex;
    }

    public int getInvitedAge() {
        return invitedAge;
    }

    public void setInvitedAge(int invitedAge) {
        this.invitedAge = invitedAge;
    }

    public String getActTime() {
        return actTime;
    }

    public void setActTime(String actTime) {
        this.actTime = actTime;
    }

    public int getActHour() {
        return actHour;
    }

    public void setActHour(int actHour) {
        this.actHour = actHour;
    }

    public String getActAdds() {
        return actAdds;
    }

    public void setActAdds(String actAdds) {
        this.actAdds = actAdds;
    }

    public float getActGold() {
        return actGold;
    }

    public void setActGold(float actGold) {
        this.actGold = actGold;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getHaiState() {
        return haiState;
    }

    public void setHaiState(int haiState) {
        this.haiState = haiState;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRealStartTime() {
        return realStartTime;
    }

    public void setRealStartTime(String realStartTime) {
        this.realStartTime = realStartTime;
    }

    public String getRealEndTime() {
        return realEndTime;
    }

    public void setRealEndTime(String realEndTime) {
        this.realEndTime = realEndTime;
    }

    public String getRealHours() {
        return realHours;
    }

    public void setRealHours(String realHours) {
        this.realHours = realHours;
    }

    public float getRealGold() {
        return realGold;
    }

    public void setRealGold(float realGold) {
        this.realGold = realGold;
    }

    public float getReturnGold() {
        return returnGold;
    }

    public void setReturnGold(float returnGold) {
        this.returnGold = returnGold;
    }
}
