/*
 * Pairs a RechargeALiParam under param with a RechargeResponseParam under record, both over the
 * inherited response fields.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

public class RechargeResponseObject extends BaseResponseObject {

    /**
     * The two fields are independent; either may be null while the other is set.
     */
    private RechargeALiParam param;
    private RechargeResponseParam record;

    public RechargeALiParam getParam() {
        return param;
    }

    public void setParam(RechargeALiParam param) {
        this.param = param;
    }

    public RechargeResponseParam getRecord() {
        return record;
    }

    public void setRecord(RechargeResponseParam record) {
        this.record = record;
    }
}
