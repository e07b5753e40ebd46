/*
 * Response holder that adds a single CheckFriendsResponseParam record to the base response fields;
 * the record stays null until setRecord is called.
 */
package com.evlavik.haimi.joggle.object.response;

import com.evlavik.haimi.joggle.param.response.CheckFriendsResponseParam;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;

public class CheckFriendsResponseObject extends BaseResponseObject implements Serializable {

    /**
     * Fixed version id for Java serialization of this class.
     */
    private static final long serialVersionUID = -447673585014471079L;
    private CheckFriendsResponseParam record;

    public CheckFriendsResponseParam getRecord() {
        return record;
    }

    public void setRecord(CheckFriendsResponseParam record) {
        this.record = record;
    }
}
