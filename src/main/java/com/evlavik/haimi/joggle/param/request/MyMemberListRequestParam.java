/*
 * Queries a page of the logged-in user's related members, chosen by relation type, with optional
 * name search, user category and group filters. The relation and category codes are strings
 * compared with the constants at the end of the class.
 */
package com.evlavik.haimi.joggle.param.request;

import com.evlavik.haimi.model.request.PaginationBaseObject;

import java.io.Serializable;

public class MyMemberListRequestParam   implements Serializable {

    private static final long serialVersionUID = 5363368282144290085L;
    /**
     * Relation code: "0" follow, "1" fans, "2" blacklist, matching TYPE_ATTENTION, TYPE_FANS and
     * TYPE_BLACK.
     */
    private String type;//查询类型 0关注1粉丝2黑名单 关注
    private PaginationBaseObject pagination;// 分页（允许为空）
    private String name;//名称搜索(允许为空)
    private String loginUserId;//当前登录用户id
    private String queryType;//0PT用户 1YQ用户(允许为空)
    private String groupid; //分组ID（非必填）

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public static final String TYPE_ATTENTION="0";
    public static final String TYPE_FANS="1";
    public static final String TYPE_BLACK="2";

    /**
     * Codes for queryType, not type; TYPE_PT shares "0" with TYPE_ATTENTION, so pick the constant
     * by the field it is compared with.
     */
    public static final String TYPE_PT="0";
    public static final String TYPE_YQ="1";
}
