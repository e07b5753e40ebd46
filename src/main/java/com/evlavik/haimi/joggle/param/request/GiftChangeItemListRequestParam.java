/*
 * Requests one page of gift change items for a given logged-in user, and pagination may be left
 * null per its field note.
 */
package com.evlavik.haimi.joggle.param.request;

import com.evlavik.haimi.model.request.PaginationBaseObject;

import java.io.Serializable;

public class GiftChangeItemListRequestParam implements Serializable {

    /**
     * Serialization id; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 3445993320730066159L;
    private PaginationBaseObject pagination;// 分页（允许为空）
    /**
     * Plain string with no default, left null unless a caller sets it.
     */
    private String loginUserId;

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
}
