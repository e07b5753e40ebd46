/*
 * Describes one notice: id, type, member name, member image, member type, content, file link and
 * creation date, all strings stored and returned unchanged.
 */
package com.evlavik.haimi.model.response.dynamic;

import java.io.Serializable;

public class DynamicNoticeListResponseParam implements Serializable {
    private String noticeId;
    /**
     * type is free text; nothing limits it to a fixed set, so a switch over it needs a default
     * branch.
     */
    private String type;
    private String membername;
    private String memberimg;
    /**
     * The field and its accessors keep the spelling memebertype, so getMemebertype is the name
     * callers must use.
     */
    private String memebertype;
    private String content;
    private String fileurl;
    private String createDate;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMembername() {
        return membername;
    }

    public void setMembername(String membername) {
        this.membername = membername;
    }

    public String getMemberimg() {
        return memberimg;
    }

    public void setMemberimg(String memberimg) {
        this.memberimg = memberimg;
    }

    public String getMemebertype() {
        return memebertype;
    }

    public void setMemebertype(String memebertype) {
        this.memebertype = memebertype;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
