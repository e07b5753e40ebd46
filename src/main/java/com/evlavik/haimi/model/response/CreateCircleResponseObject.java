/*
 * Response returning one CreateCircleResponseParam under record; this type is separate from
 * CircleInfoResponseParam, though both fields carry the same comment.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

public class CreateCircleResponseObject extends BaseResponseObject {
    private CreateCircleResponseParam record;//，数据类型：object，说明：圈子实体

    public CreateCircleResponseParam getRecord() {
        return record;
    }

    public void setRecord(CreateCircleResponseParam record) {
        this.record = record;
    }
}
