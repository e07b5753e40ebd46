/*
 * Request envelope that carries an InterviewListRequestParam in its param field, in addition to
 * what BaseRequestObject supplies.
 */
package com.evlavik.haimi.model.request;

public class InterviewListRequestObject extends BaseRequestObject {

    private InterviewListRequestParam param;

    public InterviewListRequestParam getParam() {
        return param;
    }

    public void setParam(InterviewListRequestParam param) {
        this.param = param;
    }
}
