/*
 * Response holding a list of UpdateMemberResponseParam records on top of BaseResponseObject.
 * Implementing Serializable lets it be put in a Bundle.
 */
package com.evlavik.haimi.joggle.object;

import com.evlavik.haimi.joggle.param.UpdateMemberResponseParam;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;
import java.util.List;

public class UpdateMemberResponseObject extends BaseResponseObject implements Serializable {

    private static final long serialVersionUID = 475004330062964735L;

    private List<UpdateMemberResponseParam> recordList;

    public List<UpdateMemberResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<UpdateMemberResponseParam> recordList) {
        this.recordList = recordList;
    }
}
