/*
 * Response holder that adds two parts to the base response fields: a ChargeAddResponseParam record
 * and an AlipayResponseParam param. They are separate fields with separate accessors, and each
 * stays null until its setter is called.
 */
package com.evlavik.haimi.joggle.object.response;

import com.evlavik.haimi.joggle.param.response.AlipayResponseParam;
import com.evlavik.haimi.joggle.param.response.ChargeAddResponseParam;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;

public class ChargeAddResponseObject extends BaseResponseObject implements Serializable {

    private static final long serialVersionUID = -447673585014471079L;
    private ChargeAddResponseParam record;

    private AlipayResponseParam param;

    public ChargeAddResponseParam getRecord() {
        return record;
    }

    public void setRecord(ChargeAddResponseParam record) {
        this.record = record;
    }

    public AlipayResponseParam getParam() {
        return param;
    }

    public void setParam(AlipayResponseParam param) {
        this.param = param;
    }
}
