/*
 * Request envelope that carries a ReportRequestParam in param, alongside the BaseRequestObject
 * members.
 */
package com.evlavik.haimi.model.request;

public class ReportRequestObject extends BaseRequestObject {

    private ReportRequestParam param;

    public ReportRequestParam getParam() {
        return param;
    }

    public void setParam(ReportRequestParam param) {
        this.param = param;
    }
}
