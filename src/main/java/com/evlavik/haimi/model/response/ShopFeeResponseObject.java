/*
 * Pairs a ShopFeeALiParam under param with a ShopFeeResponseParam under record over the inherited
 * response fields; each is set separately and may be null.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

public class ShopFeeResponseObject extends BaseResponseObject {

    private ShopFeeALiParam param;
    private ShopFeeResponseParam record;

    public ShopFeeALiParam getParam() {
        return param;
    }

    public void setParam(ShopFeeALiParam param) {
        this.param = param;
    }

    public ShopFeeResponseParam getRecord() {
        return record;
    }

    public void setRecord(ShopFeeResponseParam record) {
        this.record = record;
    }
}
