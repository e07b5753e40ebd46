/*
 * Request envelope that adds one ServiceDetailsRequestParam, held in param, to what
 * BaseRequestObject supplies.
 */
package com.evlavik.haimi.model.request;

public class ServiceDetailsRequestObject extends BaseRequestObject {

    private ServiceDetailsRequestParam param;

    public ServiceDetailsRequestParam getParam() {
        return param;
    }

    public void setParam(ServiceDetailsRequestParam param) {
        this.param = param;
    }
}
