/*
 * Adds one MemberHFResponseParam record to the shared base response; the record is null until
 * setRecord is called, and a fixed serial id keeps the serialized form stable.
 */
package com.evlavik.haimi.model.response.member;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;

/**
 * <b>功能描述：</b>注册 <br>
 */
public class MemberHFResponseObject extends BaseResponseObject implements Serializable {

    /**
     * 响应参数
     */
    private MemberHFResponseParam record;

    public MemberHFResponseParam getRecord() {
        return record;
    }

    public void setRecord(MemberHFResponseParam record) {
        this.record = record;
    }

    private static final long serialVersionUID = -8951965461718561997L;
}
