/*
 * Request wrapper around one AppDicInfoParam, built empty or with the param.
 */
package com.evlavik.haimi.model.request;

public class AppDicInfoRequestObject extends BaseRequestObject {
    /**
     * Declared without private, so same-package code can assign it directly without the setter.
     */
    AppDicInfoParam param;
    public AppDicInfoRequestObject() {
        super();
    }
    public AppDicInfoRequestObject(AppDicInfoParam param) {
        this.param = param;
    }
    public void setParam(AppDicInfoParam param){
        this.param = param;
    }
    public AppDicInfoParam getParam(){
        return param;
    }
}
