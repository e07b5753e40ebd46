/*
 * Holds a page of MemberAlbumResponseParam entries, a total count and a first-query time string
 * alongside the inherited response fields.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

/**
 * 会员相册列表
 *
 */
public class MemberAlbumResponseObject extends BaseResponseObject {

    private List<MemberAlbumResponseParam> recordList;

    /**
     * Kept as plain text; nothing in this class parses it as a time.
     */
    private String firstQueryTime;

    /**
     * An int that defaults to 0, so an unset count and an empty result read the same.
     */
    private int totalCount;


    public List<MemberAlbumResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<MemberAlbumResponseParam> recordList) {
        this.recordList = recordList;
    }

    public String getFirstQueryTime() {
        return firstQueryTime;
    }

    public void setFirstQueryTime(String firstQueryTime) {
        this.firstQueryTime = firstQueryTime;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
