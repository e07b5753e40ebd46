/*
 * Request envelope that adds one MoneyConfigRequestParam, held in param, to the BaseRequestObject
 * members.
 */
package com.evlavik.haimi.model.request;

public class MoneyConfigRequestObject extends BaseRequestObject {

    private MoneyConfigRequestParam param;

    public MoneyConfigRequestParam getParam() {
        return param;
    }

    public void setParam(MoneyConfigRequestParam param) {
        this.param = param;
    }
}
