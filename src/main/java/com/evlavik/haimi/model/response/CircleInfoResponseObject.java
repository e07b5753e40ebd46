/*
 * Response that wraps one CircleInfoResponseParam under record; record is null until setRecord
 * assigns it.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

public class CircleInfoResponseObject extends BaseResponseObject {
    private CircleInfoResponseParam record;//，数据类型：object，说明：圈子实体

    public CircleInfoResponseParam getRecord() {
        return record;
    }

    public void setRecord(CircleInfoResponseParam record) {
        this.record = record;
    }
}
