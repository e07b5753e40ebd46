/*
 * Request envelope holding a SettingBgRequestParam in param, alongside the BaseRequestObject
 * members.
 */
package com.evlavik.haimi.model.request;

public class SettingBgRequestObject extends BaseRequestObject {

    private SettingBgRequestParam param;

    public SettingBgRequestParam getParam() {
        return param;
    }

    public void setParam(SettingBgRequestParam param) {
        this.param = param;
    }
}
