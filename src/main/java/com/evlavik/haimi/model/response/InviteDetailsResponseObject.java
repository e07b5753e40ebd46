/*
 * Adds one invite record, an InviteListResponseParam, to the inherited response fields; it reads
 * null until setRecord stores one.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

/**
 * 邀请详情
 *
 */
public class InviteDetailsResponseObject extends BaseResponseObject {


    private InviteListResponseParam record;

    public InviteListResponseParam getRecord() {
        return record;
    }

    public void setRecord(InviteListResponseParam record) {
        this.record = record;
    }
}
