/*
 * Pairs the inherited common request fields with one EditPwdRequestParam payload.
 */
package com.evlavik.haimi.model.request;

public class EditPwdRequestObject extends BaseRequestObject {

    private EditPwdRequestParam param;

    public EditPwdRequestParam getParam() {
        return param;
    }

    public void setParam(EditPwdRequestParam param) {
        this.param = param;
    }
}
