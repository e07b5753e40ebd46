/*
 * Request envelope that adds one InterviewEditRequestParam, held in param, to what
 * BaseRequestObject supplies.
 */
package com.evlavik.haimi.model.request;

public class InterviewEditRequestObject extends BaseRequestObject {

    private InterviewEditRequestParam param;

    public InterviewEditRequestParam getParam() {
        return param;
    }

    public void setParam(InterviewEditRequestParam param) {
        this.param = param;
    }
}
