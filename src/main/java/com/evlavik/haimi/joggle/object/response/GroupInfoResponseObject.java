/*
 * Response holder adding one GroupInfoResponseParam record to the base response fields, with a
 * plain getter and setter; the record is null until set.
 */
package com.evlavik.haimi.joggle.object.response;

import com.evlavik.haimi.joggle.param.response.GroupInfoResponseParam;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;

public class GroupInfoResponseObject extends BaseResponseObject implements Serializable {

    /**
     * Fixed serialization version id.
     */
    private static final long serialVersionUID = -447673585014471079L;
    private GroupInfoResponseParam record;

    public GroupInfoResponseParam getRecord() {
        return record;
    }

    public void setRecord(GroupInfoResponseParam record) {
        this.record = record;
    }
}
