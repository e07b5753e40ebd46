/*
 * One comment entry together with a summary of the post it belongs to: the commenter's id,
 * nickname, avatar, sex and age, the comment text and date, and the post's id, author id, content,
 * image list and video fields. All values are stored exactly as given, with no parsing or checks.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;
import java.util.List;

public class CommentListResponseParam implements Serializable {
    private String recordId;
    private String memberId;
    private String nickName;
    private String imgUrl;
    /**
     * sex and age are ints that read 0 when absent, so 0 cannot mark an unknown value apart from a
     * real zero.
     */
    private int sex;
    private int age;
    private String info;
    /**
     * The date stays a string, so sorting by it compares text, which matches time order only if
     * every value has the same fixed-width format.
     */
    private String createDate;
    private String newsId;
    private String newsMemberId;
    private String content;
    /**
     * Stored by reference and may be null, so readers must handle null as well as an empty list.
     */
    private List<String> newsImgList;
    private String vedioImg;
    private String vedioUrl;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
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

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsMemberId() {
        return newsMemberId;
    }

    public void setNewsMemberId(String newsMemberId) {
        this.newsMemberId = newsMemberId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getNewsImgList() {
        return newsImgList;
    }

    public void setNewsImgList(List<String> newsImgList) {
        this.newsImgList = newsImgList;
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
