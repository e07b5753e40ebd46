/*
 * Carries a name and imgUrl plus two separate lists, memberIds and phones; nothing here merges,
 * deduplicates or cross-checks the two lists.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;
import java.util.List;

public class CreateCircleRequestParam implements Serializable {

    private String name;
    private String imgUrl;
    private List<String> memberIds;
    /**
     * Both list setters keep the caller's reference, not a copy, so changes made to a list after
     * setting are carried along.
     */
    private List<String> phones;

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

    public List<String> getMemberIds() {
        return memberIds;
    }

    public void setMemberIds(List<String> memberIds) {
        this.memberIds = memberIds;
    }

    public List<String> getPhones() {
        return phones;
    }

    public void setPhones(List<String> phones) {
        this.phones = phones;
    }
}
