/*
 * Response holder adding two separate parts to the base response fields: a MemberBuyResponseParam
 * record and an AlipayResponseParam param. Each has its own getter and setter, and each stays null
 * until its setter is called.
 */
package com.evlavik.haimi.joggle.object.response;

import com.evlavik.haimi.joggle.param.response.AlipayResponseParam;
import com.evlavik.haimi.joggle.param.response.MemberBuyResponseParam;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;

public class MemberBuyResponseObject extends BaseResponseObject implements Serializable {

    /**
     * Fixed serialization version id.
     */
    private static final long serialVersionUID = -447673585014471079L;
    private MemberBuyResponseParam record;

    private AlipayResponseParam param;

    public MemberBuyResponseParam getRecord() {
        return record;
    }

    public void setRecord(MemberBuyResponseParam record) {
        this.record = record;
    }

    public AlipayResponseParam getParam() {
        return param;
    }

    public void setParam(AlipayResponseParam param) {
        this.param = param;
    }
}
