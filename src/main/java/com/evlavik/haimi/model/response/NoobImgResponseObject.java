/*
 * Holds a single NoobImgResponseParam record over the inherited response fields; it is null until
 * setRecord stores it.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

public class NoobImgResponseObject extends BaseResponseObject {


    private NoobImgResponseParam record;

    public NoobImgResponseParam getRecord() {
        return record;
    }

    public void setRecord(NoobImgResponseParam record) {
        this.record = record;
    }


}
